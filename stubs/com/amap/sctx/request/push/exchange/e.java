package com.amap.sctx.request.push.exchange;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the exchange
 * request around one message (b), which ExchangeRequest sends.
 */
public class e {
    private final com.amap.sctx.request.push.exchange.b message;

    public e(com.amap.sctx.request.push.exchange.b message) {
        this.message = message;
    }

    public com.amap.sctx.request.push.exchange.b hm() { return message; }
}
