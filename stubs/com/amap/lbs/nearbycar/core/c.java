package com.amap.lbs.nearbycar.core;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class c extends RuntimeException {
    public c(Object object) {
    }
    public c(int code, String message) {
    }
    public void printStackTrace() {}
    public int b() { return 0; }
    public String a() { return null; }
}
