package com.amap.lbs.nearbycar;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class NearCarRequest {
    public NearCarRequest(int[] ints, String string, com.amap.api.maps.model.LatLng latLng) {
    }
    public int[] dS() { return null; }
    public int getCarType() { return 0; }
    public com.amap.api.maps.model.LatLng dR() { return null; }
    public int dQ() { return 0; }
    public com.amap.api.maps.model.BitmapDescriptor dP() { return null; }
    public Object getRadius() { return null; }
    public Object dT() { return null; }
    public com.amap.lbs.nearbycar.NearCarRequest a(com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor) { return null; }
    public void setRadius(int value) {}
    public void A(int value) {}
    public void z(int value) {}
}
