package com.amap.sctx.core.routeinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c {
    public com.amap.api.maps.model.LatLng gb() { return null; }
    public java.util.List c() { return null; }
    public java.util.List a() { return null; }
    public int g() { return 0; }
    public int k() { return 0; }
    public java.util.List b() { return null; }
    public int r() { return 0; }
    public boolean s() { return false; }
    public float e() { return 0; }
    public java.util.List ge() { return null; }
    public void d(int value) {}
    public com.amap.sctx.core.routeinfo.c a(int value) { return null; }
    public void f() {}
    public com.amap.sctx.core.routeinfo.c a(java.util.ArrayList arrayList) { return null; }
    public com.amap.sctx.core.routeinfo.c a(com.amap.api.maps.model.LatLng latLng) { return null; }
    public com.amap.sctx.core.routeinfo.c b(Object object) { return null; }
    public com.amap.sctx.core.routeinfo.c a(java.util.List list) { return null; }
    public void c(java.util.List list) {}
    public com.amap.sctx.core.routeinfo.c c(java.util.ArrayList arrayList) { return null; }
    public long h() { return 0; }
    public com.amap.sctx.core.routeinfo.c a(long value) { return null; }
    public java.util.List gf() { return null; }
    public long gd() { return 0; }
    public int i() { return 0; }
    public int j() { return 0; }
    public int o() { return 0; }
    public int p() { return 0; }
    public String q() { return null; }
    public java.util.List w(java.util.List list) { return null; }
    public void x(Object object) {}
    public void c(int value) {}
    public com.amap.sctx.core.routeinfo.c a(float value) { return null; }
    public void e(Object object) {}
    public void f(Object object) {}
}
