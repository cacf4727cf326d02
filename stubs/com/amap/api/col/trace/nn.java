package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no track).
 */
public class nn {
    public static com.amap.api.col.trace.nn a() { return null; }
    public void a(com.amap.api.col.trace.no task) {}
}
