package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a failed request
 * to the SDK's server, with its error text (a) and detail (b).
 */
public class jp extends Exception {
    private final String error;
    private final String detail;

    public jp(String error, String detail) {
        super(error);
        this.error = error;
        this.detail = detail;
    }

    public String a() { return error; }
    public String b() { return detail; }
}
