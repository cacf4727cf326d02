package com.amap.sctx.request.push;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: what the push
 * connection of one order is opened with (app name, user type, order id, device token, user id),
 * as PushClient fills it and PushUrls and the exchange requests read it.
 */
public class e {
    private String appName;
    private int userType;
    private String orderId;
    private String token;
    private String userId;

    public com.amap.sctx.request.push.e a(String appName) { this.appName = appName; return this; }
    public com.amap.sctx.request.push.e a(int userType) { this.userType = userType; return this; }
    public void b(String orderId) { this.orderId = orderId; }
    public void c(String token) { this.token = token; }
    public String a() { return appName; }
    public String b() { return orderId; }
    public String c() { return token; }
    public int d() { return userType; }
    public String e() { return userId; }
}
