package com.amap.sctx.request.trsearch;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a query of the
 * points of a recorded track (key, service and track ids, time range, recoup, gap, points wanted,
 * correction settings), as SctxUtil fills it and TrsearchTask sends it.
 */
public class a_2 {
    public String a;
    public String b;
    public String d;
    public long f;
    public long g;
    public int h;
    public int i;
    public int j;
    public int m;
    public int n;
    public int o;
    public int p;
}
