package com.amap.lbs.nearbycar;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class NearestVehicleInfo {
    public void setDistance(int value) {}
    public com.amap.lbs.nearbycar.NearestVehicleInfo setTime(int value) { return null; }
}
