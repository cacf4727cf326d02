package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: one log entry
 * (order id and content) for the log writer (kn), as an error (a) or an info entry (b).
 */
public class km {
    private final String orderId;
    private final String content;

    private km(String orderId, String content) {
        this.orderId = orderId;
        this.content = content;
    }

    public static km a(String orderId, String content) { return new km(orderId, content); }
    public static km b(String orderId, String content) { return new km(orderId, content); }
}
