/*
 * What PatchProxy.proxy returns: isSupported says whether result came from a patch.
 */
package com.ixratia.ucar.robust;

public class PatchProxyResult {
    public boolean isSupported;

    public Object result;
}
