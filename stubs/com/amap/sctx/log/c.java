package com.amap.sctx.log;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c {
    public static Object CREATOR;
    public boolean f() { return false; }
    public String e() { return null; }
    public boolean a() { return false; }
    public boolean b() { return false; }
    public boolean c() { return false; }
    public boolean d() { return false; }
}
