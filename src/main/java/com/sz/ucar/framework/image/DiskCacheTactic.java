/*
 * Four named disk caching choices; this type defines no behavior.
 */
package com.sz.ucar.framework.image;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public enum DiskCacheTactic {
    ALL, NONE, SOURCE, RESULT;

    public static ChangeQuickRedirect changeQuickRedirect;
}
