package com.amap.sctx.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class SCTXTraceResult {
    public java.util.List<com.amap.sctx.trace.SCTXTrace> tracks;
    public int counts;
}
