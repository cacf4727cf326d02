package com.amap.lbs.nearbycar.core;

/**
 * Stand-in for an obfuscated internal class of AMap's nearby-car SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no cars).
 */
public class e {
    public int a(int value) { return 0; }
    public int a(String string) { return 0; }
    public int a(com.amap.lbs.nearbycar.NearCarResult nearCarResult) { return 0; }
    public int a() { return 0; }
    public String b() { return null; }
    public com.amap.lbs.nearbycar.NearCarResult dX() { return null; }
}
