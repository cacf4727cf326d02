package com.amap.sctx.core.routeinfo;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a traffic segment of
 * a route, from point index a up to b, with status c.
 */
public class d {
    public int a;
    public int b;
    public int c;

    public d(int start, int end, int status) {
        this.a = start;
        this.b = end;
        this.c = status;
    }

    public d(int start, Integer end, Integer status) {
        this(start, end == null ? 0 : end.intValue(), status == null ? 0 : status.intValue());
    }
}
