package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the HTTP client of
 * the SDK. The SDK's server (tsapi.amap.com) is not here: a request gets no answer (null).
 */
public class ml {
    public static void c() {}
    public static mn a(mm request, boolean post) throws jp { return null; }
    public static mn f(mm request, boolean post) throws jp { return null; }
}
