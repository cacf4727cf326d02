package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class lh {
    public static com.amap.api.col._3slscpnb.lh c(Throwable throwable, String string, String string2) { return null; }
    public static com.amap.api.col._3slscpnb.lh a(android.content.Context context, com.amap.api.col.trace.kc kcValue) { return null; }
    public static com.amap.api.col._3slscpnb.lh a(android.content.Context context, com.amap.api.col._3slscpnb.kc kcValue) { return null; }
}
