package com.amap.sctx.overlay.carmarker;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class b {
    public b(com.amap.api.maps.model.BasePointOverlay basePointOverlay) {
    }
    public com.amap.sctx.overlay.carmarker.b a(int value) { return null; }
    public com.amap.api.maps.model.BasePointOverlay gV() { return null; }
    public com.amap.api.maps.model.LatLng gg() { return null; }
    public int f() { return 0; }
    public com.amap.sctx.overlay.carmarker.b c() { return null; }
    public com.amap.sctx.overlay.carmarker.b a() { return null; }
    public com.amap.sctx.overlay.carmarker.b a(boolean value) { return null; }
    public com.amap.sctx.overlay.carmarker.b a(com.amap.api.maps.model.LatLng latLng) { return null; }
    public com.amap.sctx.overlay.carmarker.b b() { return null; }
    public com.amap.sctx.overlay.carmarker.b a(java.util.List list) { return null; }
    public void g() {}
    public com.amap.sctx.overlay.carmarker.b a(Object object) { return null; }
    public interface a_2 {
        void a();
    }
}
