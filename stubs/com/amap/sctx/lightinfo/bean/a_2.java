package com.amap.sctx.lightinfo.bean;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class a_2 {
    public int a;
    public double c;
    public double b_3;
    public java.util.ArrayList h;
    public long d;
    public long e;
    public int f;
    public int g;
}
