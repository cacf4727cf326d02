package com.amap.sctx.request.track.query;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class d {
    public com.amap.api.maps.model.LatLng a;
    public float b_3;
    public java.util.List c;
    public String i;
    public String t;
    public String n;
    public java.util.List e;
    public java.util.List r;
    public java.util.List d;
    public String w;
    public int g;
    public int h;
    public String k;
    public String l;
    public String m;
    public long f;
    public Object s;
    public Object u;
    public Object v;
    public Object p;
    public Object j;
    public Object x;
    public boolean hp() { return false; }
    public int d() { return 0; }
    public String e() { return null; }
    public com.amap.api.maps.model.LatLng hq() { return null; }
    public java.util.List b() { return null; }
    public String c() { return null; }
}
