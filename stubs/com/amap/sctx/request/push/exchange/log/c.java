package com.amap.sctx.request.push.exchange.log;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a log reply (code,
 * subject, content), as PushClient fills it and ReplyRequest sends it.
 */
public class c {
    public int a;
    public String b;
    public String c;
}
