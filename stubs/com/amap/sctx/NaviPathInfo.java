package com.amap.sctx;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class NaviPathInfo {
    public String getLabel() { return null; }
    public int eI() { return 0; }
    public float getDistance() { return 0; }
    public Object eK() { return null; }
    public String getRouteId() { return null; }
    public void setRouteId(Object object) {}
    public void ak(Object object) {}
    public void setDistance(Object object) {}
    public void ai(Object object) {}
    public void setPoints(java.util.List list) {}
}
