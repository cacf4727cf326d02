package com.amap.sctx.core.waypoint;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 {
    public com.amap.api.maps.model.LatLng gg() { return null; }
    public com.amap.sctx.core.waypoint.a_2 a(String string) { return null; }
    public com.amap.sctx.core.waypoint.a_2 b(String string) { return null; }
    public com.amap.sctx.core.waypoint.a_2 a(com.amap.api.maps.model.LatLng latLng) { return null; }
    public com.amap.sctx.core.waypoint.a_2 a(Object object) { return null; }
}
