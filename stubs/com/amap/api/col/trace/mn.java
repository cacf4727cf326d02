package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: an answer of the
 * SDK's server: its body and the server's and client's session ids.
 */
public class mn {
    public byte[] a;
    public String c;
    public String d;
}
