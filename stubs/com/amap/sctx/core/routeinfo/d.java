package com.amap.sctx.core.routeinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class d {
    public Object a;
    public java.util.List b;
    public com.amap.sctx.core.routeinfo.d c;
    public d(int value, int value2, int value3) {
    }
    public d(int value, Integer integer, Integer integer2) {
    }
}
