package com.amap.pickupspot.request;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class e {
    private final com.amap.api.maps.model.LatLng center;
    private final int radius;
    private final int count;

    public e(com.amap.api.maps.model.LatLng center, int radius, int count) {
        this.center = center;
        this.radius = radius;
        this.count = count;
    }

    public com.amap.api.maps.model.LatLng eC() { return center; }
    /** The search radius in metres. */
    public int b() { return radius; }
    /** The largest number of spots. */
    public int c() { return count; }
    public String d() { return null; }
}
