package com.amap.sctx.request.push.exchange;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a message for the
 * other side of the order (app, user id, order id, sdk type, user type, message type, reliable,
 * receiver, data), as PushClient fills it and ExchangeMessageJson writes it.
 */
public class b {
    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public String f;
    public int g;
    public int h;
    public String i;
}
