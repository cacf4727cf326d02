package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class kn {
    public static com.amap.api.col._3slscpnb.kn a(com.amap.api.col.trace.kc kcValue) { return null; }
    public static com.amap.api.col._3slscpnb.kn a(android.content.Context context, boolean value, boolean value2, boolean value3, boolean value4, java.util.List list) { return null; }
    public static com.amap.api.col._3slscpnb.kn a(boolean value, boolean value2, boolean value3, boolean value4, java.util.List list) { return null; }
    public static com.amap.api.col._3slscpnb.kn a() { return null; }
    public void b() {}
}
