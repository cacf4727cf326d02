package com.amap.sctx.request.track.query;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a query of the
 * driver's track for one order (order, its type and state, the route, traffic and navi update
 * times, the track time, whether past traces are wanted, the sub-order id), as the route
 * controller builds it and TrackQueryTask sends it.
 */
public class a_2 {
    private final String orderId;
    private final int orderType;
    private final String routeUpdateTime;
    private final String trafficUpdateTime;
    private final long trackTime;
    private final boolean withTraces;
    private final int orderState;
    private final String naviUpdateTime;
    private String subId;

    public a_2(String orderId, int orderType, String routeUpdateTime, String trafficUpdateTime, long trackTime,
               boolean withTraces, int orderState, String naviUpdateTime) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.routeUpdateTime = routeUpdateTime;
        this.trafficUpdateTime = trafficUpdateTime;
        this.trackTime = trackTime;
        this.withTraces = withTraces;
        this.orderState = orderState;
        this.naviUpdateTime = naviUpdateTime;
    }

    public String a() { return orderId; }
    public int b() { return orderType; }
    public String c() { return withTraces ? "1" : "0"; }
    public String d() { return routeUpdateTime; }
    public String e() { return trafficUpdateTime; }
    public long f() { return trackTime; }
    public boolean g() { return withTraces; }
    public int h() { return orderState; }
    public String i() { return naviUpdateTime; }
    public String j() { return subId; }
    public com.amap.sctx.request.track.query.a_2 a(String subId) { this.subId = subId; return this; }
}
