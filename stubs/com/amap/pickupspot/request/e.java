package com.amap.pickupspot.request;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class e {
    public e(com.amap.api.maps.model.LatLng latLng, int value, int value2) {
    }
    public com.amap.api.maps.model.LatLng eC() { return null; }
    public String d() { return null; }
}
