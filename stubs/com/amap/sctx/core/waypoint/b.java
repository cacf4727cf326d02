package com.amap.sctx.core.waypoint;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class b {
    public b(int value, String string, com.amap.api.maps.model.LatLng latLng, int value2) {
    }
    public boolean e() { return false; }
    public boolean d() { return false; }
    public com.amap.sctx.core.waypoint.b c() { return null; }
    public boolean f() { return false; }
    public boolean g() { return false; }
    public com.amap.sctx.core.waypoint.b fZ() { return null; }
    public int getType() { return 0; }
    public Object getPosition() { return null; }
    public Object gh() { return null; }
    public com.amap.sctx.core.waypoint.b a() { return null; }
    public com.amap.sctx.core.waypoint.b b(int value) { return null; }
    public com.amap.sctx.core.waypoint.b b() { return null; }
    public com.amap.sctx.core.waypoint.b a(boolean value) { return null; }
    public com.amap.sctx.core.waypoint.b a(String string) { return null; }
    public com.amap.sctx.core.waypoint.b a(int value) { return null; }
}
