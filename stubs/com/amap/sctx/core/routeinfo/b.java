package com.amap.sctx.core.routeinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a navi path of a
 * track answer, a route as NaviPathInfo describes it plus whether it is the main route and its
 * traffic segments.
 */
public class b extends com.amap.sctx.NaviPathInfo {
    private boolean main;
    private java.util.List<com.amap.sctx.core.routeinfo.d> segments;

    public com.amap.sctx.core.routeinfo.b a(boolean main) { this.main = main; return this; }
    public boolean b() { return main; }
    public com.amap.sctx.core.routeinfo.b a(java.util.List<com.amap.sctx.core.routeinfo.d> segments) { this.segments = segments; return this; }
    public java.util.List<com.amap.sctx.core.routeinfo.d> a() { return segments; }
}
