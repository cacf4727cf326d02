package com.amap.sctx.request.track.query;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 {
    public String a() { return null; }
    public int h() { return 0; }
    public boolean g() { return false; }
    public long f() { return 0; }
    public com.amap.sctx.request.track.query.a_2 a(String string) { return null; }
}
