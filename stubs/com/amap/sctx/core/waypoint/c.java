package com.amap.sctx.core.waypoint;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c {
    public boolean d() { return false; }
    public java.util.List a() { return null; }
    public com.amap.api.maps.model.Poi gj() { return null; }
    public com.amap.api.maps.model.Poi gi() { return null; }
    public com.amap.sctx.core.waypoint.c a(java.util.List list) { return null; }
    public void b(com.amap.api.maps.model.Poi poi) {}
    public com.amap.sctx.core.waypoint.c a(com.amap.api.maps.model.Poi poi) { return null; }
}
