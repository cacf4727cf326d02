package com.amap.sctx.request.userinfo.upload;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class b {
    public com.amap.sctx.request.userinfo.upload.b b(String string) { return null; }
    public com.amap.sctx.request.userinfo.upload.b c(String string) { return null; }
    public com.amap.sctx.request.userinfo.upload.b a(float value) { return null; }
    public com.amap.sctx.request.userinfo.upload.b a(String string) { return null; }
    public com.amap.sctx.request.userinfo.upload.b a(com.amap.api.maps.model.LatLng latLng) { return null; }
    public void g() {}
    public void j(com.amap.api.maps.model.LatLng latLng) {}
    public void d(String string) {}
    public void q(com.amap.api.maps.model.LatLng latLng) {}
    public void e(String string) {}
    public com.amap.sctx.request.userinfo.upload.b a(int value) { return null; }
}
