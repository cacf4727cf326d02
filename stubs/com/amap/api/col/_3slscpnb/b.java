package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class b {
    public void b() throws org.json.JSONException {}
    public com.amap.api.col._3slscpnb.b a(int value) { return null; }
    public com.amap.api.col._3slscpnb.b a() { return null; }
    public static com.amap.api.col._3slscpnb.b a(String string, String string2, String string3, android.content.Context context, com.amap.api.col._3slscpnb.c value, com.amap.api.col._3slscpnb.d value2, com.amap.api.col._3slscpnb.e value3, com.amap.api.col._3slscpnb.f value4, com.amap.api.col._3slscpnb.rx rxValue) { return null; }
}
