package com.amap.sctx.request.track.query;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the driver's track
 * as SctxUtil.parseTrackQuery reads it from an answer (position, direction, route points and id,
 * distance, time, tolls, lights, the other passengers or via points, update times, order state,
 * navi paths, the end of the main order).
 */
public class d {
    public com.amap.api.maps.model.LatLng a;
    public float b_3;
    public java.util.List<com.amap.api.maps.model.LatLng> c;
    /** The points the car has passed. */
    public java.util.List<com.amap.api.maps.model.LatLng> d;
    public java.util.List<com.amap.sctx.UserInfo> e;
    public com.amap.sctx.core.waypoint.c f;
    public int g;
    public int h;
    public String i;
    public int j;
    public String k;
    public String l;
    public String m;
    public String n;
    public String p;
    public java.util.List<com.amap.sctx.core.routeinfo.b> r;
    public java.util.List<com.amap.sctx.core.routeinfo.b> s;
    public String t;
    public int u;
    public int v;
    public String w;
    public com.amap.api.maps.model.LatLng x;

    public float hp() { return b_3; }
    public int d() { return j; }
    public String e() { return k; }
    public com.amap.api.maps.model.LatLng hq() { return x; }
    public java.util.List<com.amap.api.maps.model.LatLng> b() { return c; }
    public String c() { return m; }
}
