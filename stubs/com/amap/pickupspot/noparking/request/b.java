package com.amap.pickupspot.noparking.request;

/**
 * Stand-in for an obfuscated internal class of AMap's pick-up spot SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no recommended spots).
 */
public class b {
    public b(java.util.List list) {
    }
}
