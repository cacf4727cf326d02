package com.amap.sctx.request.push;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class e {
    public com.amap.sctx.request.push.e a(String string) { return null; }
    public com.amap.sctx.request.push.e a(int value) { return null; }
    public Object b(String string) { return null; }
    public void c(String string) {}
    public com.amap.sctx.request.push.e a() { return null; }
    public Object b() { return null; }
    public Object c() { return null; }
    public Object e() { return null; }
    public java.util.List d() { return null; }
}
