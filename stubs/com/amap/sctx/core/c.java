package com.amap.sctx.core;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no route, no order data).
 */
public class c extends RuntimeException {
    public c(String string) {
    }
    public c(Object object, Object object2) {
    }
    public String a() { return null; }
    public int b() { return 0; }
    public void printStackTrace() {}
    public String getMessage() { return null; }
}
