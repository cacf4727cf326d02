package com.amap.lbs.nearbycar;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class Vehicle {
    public String getVehicleID() { return null; }
    public int getVehicleType() { return 0; }
    public java.util.List dW() { return null; }
    public com.amap.api.maps.model.LatLng getPosition() { return null; }
    public void setVehicleID(String string) {}
    public void setVehicleType(int value) {}
    public void setPosition(com.amap.api.maps.model.LatLng latLng) {}
    public void g(long value) {}
}
