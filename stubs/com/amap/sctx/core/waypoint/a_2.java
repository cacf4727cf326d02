package com.amap.sctx.core.waypoint;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a via point the
 * passenger asked for (name, POI id, position, type and type code), as the route controller fills
 * it and RouteCalcTask sends it.
 */
public class a_2 {
    private String name;
    private String poiId;
    private com.amap.api.maps.model.LatLng position;
    private int type;
    private String typeCode;

    public com.amap.sctx.core.waypoint.a_2 a(String name) { this.name = name; return this; }
    public com.amap.sctx.core.waypoint.a_2 b(String poiId) { this.poiId = poiId; return this; }
    public com.amap.sctx.core.waypoint.a_2 a(com.amap.api.maps.model.LatLng position) { this.position = position; return this; }
    public com.amap.api.maps.model.LatLng gg() { return position; }
    public int a() { return type; }
    public String b() { return name; }
    public String c() { return poiId; }
    public String d() { return typeCode; }
}
