package com.amap.sctx.request.trsearch;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c {
    public com.amap.sctx.trace.SCTXTraceResult f;
    public int a;
    public String b;
    public String c;
}
