package com.amap.sctx.core.waypoint;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: one point of the
 * order's route (start 0, end 1, via point 2) as SctxUtil reads it from a track answer: its id,
 * position, POI id, whether it was reached, distance and time to it, and its own marker icon
 * when it has one.
 */
public class b {
    private final int type;
    private final String id;
    private final com.amap.api.maps.model.LatLng position;
    private final int index;
    private boolean arrived;
    private String poiId;
    private int distance;
    private int time;
    private com.amap.api.maps.model.BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    public b(int type, String id, com.amap.api.maps.model.LatLng position, int index) {
        this.type = type;
        this.id = id;
        this.position = position;
        this.index = index;
    }

    public com.amap.sctx.core.waypoint.b a(boolean arrived) { this.arrived = arrived; return this; }
    public com.amap.sctx.core.waypoint.b a(String poiId) { this.poiId = poiId; return this; }
    public com.amap.sctx.core.waypoint.b b(int distance) { this.distance = distance; return this; }
    public com.amap.sctx.core.waypoint.b a(int time) { this.time = time; return this; }
    public int getType() { return type; }
    public com.amap.api.maps.model.LatLng getPosition() { return position; }
    /** The point's id, kept on its marker. */
    public Object gh() { return id; }
    public String a() { return poiId; }
    public int b() { return distance; }
    /** Time to the point; 0 once it is reached. */
    public int c() { return arrived ? 0 : time; }
    public boolean f() { return arrived; }
    /** Start or end point (drawn by the route itself). */
    public boolean d() { return type == 0 || type == 1; }
    public boolean e() { return position == null; }
    /** Whether the point has its own marker icon. */
    public boolean g() { return icon != null; }
    public com.amap.sctx.core.waypoint.b fZ() { return this; }
    public com.amap.api.maps.model.BitmapDescriptor getIcon() { return icon; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
}
