package com.amap.pickupspot;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class RecommendSpotOptions {
    public void P(int value) {}
    public void n(float value) {}
    public Object R(int value) { return null; }
    public Object Q(int value) { return null; }
    public boolean ep() { return false; }
    public int getTextColor() { return 0; }
    public int ev() { return 0; }
    public int ew() { return 0; }
    public int eq() { return 0; }
    public float getTextSize() { return 0; }
    public int er() { return 0; }
    public com.amap.api.maps.model.BitmapDescriptor eu() { return null; }
    public int et() { return 0; }
    public int es() { return 0; }
    public void c(Object object) {}
    public void O(int value) {}
}
