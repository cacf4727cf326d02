package com.amap.pickupspot.core;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class b extends RuntimeException {
    private final int code;

    public b(String message) {
        this(-1, message);
    }

    public b(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The error code. */
    public int b() { return code; }
    /** The error message. */
    public String a() { return getMessage(); }
}
