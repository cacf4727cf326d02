package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: an HTTP request to
 * the SDK's server, as its subclasses describe it (URL, body, parameters).
 */
public class jx extends mm {
    public String getURL() { return null; }
    public byte[] getEntityBytes() { return null; }
    public java.util.Map<String, String> getParams() { return null; }
    public java.util.Map<String, String> getRequestHead() { return null; }
    public String getSDKName() { return null; }
}
