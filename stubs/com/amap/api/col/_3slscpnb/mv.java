package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them (the licence check refuses, statistics go nowhere).
 */
public class mv {
    public mv(android.content.Context context, String sdk, String version, String type) {
    }

    public mv a(String content) {
        return this;
    }
}
