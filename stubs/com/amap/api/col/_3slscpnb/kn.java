package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the SDK's log
 * writer for one SDK description, with the members the app's files call; the logs go nowhere
 * and there is no log directory.
 */
public class kn {
    private static final kn INSTANCE = new kn();

    public static com.amap.api.col._3slscpnb.kn a(com.amap.api.col._3slscpnb.kc kcValue) { return INSTANCE; }
    public static com.amap.api.col._3slscpnb.kn a() { return INSTANCE; }
    public void a(android.content.Context context, boolean value, boolean value2, boolean value3, boolean value4, java.util.List list) {}
    public void a(boolean value, boolean value2, boolean value3, boolean value4, java.util.List list) {}
    public void a(android.content.Context context) {}
    public void a(boolean uploadEnabled) {}
    public void a(com.amap.api.col._3slscpnb.km entry) {}
    public void b() {}
    /** The directory the SDK writes its log files to; "" as there is none. */
    public String c() { return ""; }
}
