package com.amap.pickupspot.request.regeo;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class b {
    private final com.amap.api.maps.model.LatLng center;
    private final com.amap.api.services.geocoder.RegeocodeAddress address;

    public b(com.amap.api.maps.model.LatLng center, com.amap.api.services.geocoder.RegeocodeAddress address) {
        this.center = center;
        this.address = address;
    }

    public com.amap.api.services.geocoder.RegeocodeAddress eD() { return address; }
    public com.amap.api.maps.model.LatLng eC() { return center; }
}
