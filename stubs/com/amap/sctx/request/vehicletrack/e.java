package com.amap.sctx.request.vehicletrack;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class e {
    public com.amap.sctx.request.vehicletrack.e a(String string) { return null; }
    public void b(String string) {}
    public com.amap.sctx.request.vehicletrack.e a(long value) { return null; }
    public void b(long value) {}
    public void c(String vehicleId) {}
}
