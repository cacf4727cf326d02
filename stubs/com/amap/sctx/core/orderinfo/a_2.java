package com.amap.sctx.core.orderinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 {
    public void j(com.amap.api.maps.model.LatLng latLng) {}
    public com.amap.sctx.core.orderinfo.a_2 a(com.amap.api.maps.model.LatLng latLng) { return null; }
    public java.util.List c() { return null; }
    public com.amap.sctx.core.orderinfo.a_2 a(java.util.List list) { return null; }
    public com.amap.api.maps.model.LatLng eC() { return null; }
    public com.amap.api.maps.model.LatLng ga() { return null; }
}
