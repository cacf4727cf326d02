package com.amap.sctx.core.routeinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class b {
    public String getRouteId() { return null; }
    public void setRouteId(String string) {}
    public com.amap.sctx.core.routeinfo.b a(boolean value) { return null; }
    public void ap(String string) {}
    public int setDistance(int value) { return 0; }
    public int ai(int value) { return 0; }
    public void aj(int value) {}
    public void ak(int value) {}
    public void setPoints(java.util.List list) {}
    public com.amap.sctx.core.routeinfo.b a(java.util.List list) { return null; }
    public int getDistance() { return 0; }
    public int eI() { return 0; }
    public int eK() { return 0; }
    public com.amap.sctx.core.routeinfo.b a() { return null; }
    public void eJ() {}
    public void getLabel() {}
    public java.util.List getPoints() { return null; }
}
