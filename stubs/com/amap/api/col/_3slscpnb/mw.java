package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class mw {
    public static com.amap.api.col._3slscpnb.mw a(boolean value, int value2) { return null; }
    public static void a(com.amap.api.col._3slscpnb.mv statistics, android.content.Context context) {}
}
