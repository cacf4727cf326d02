package com.amap.sctx.request.push.exchange;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class b {
    public Object a;
    public Object f;
    public com.amap.sctx.request.push.exchange.b c;
    public Object h;
    public Object g;
    public Object d;
    public Object b;
    public java.util.List e;
    public Object i;
}
