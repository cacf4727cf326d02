package com.amap.sctx.request.waypoints.upload;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 {
    /** The order id. */
    public String a;
    public a_2(Object object) {
    }
    public com.amap.sctx.request.waypoints.upload.a_2 hu() { return this; }
}
