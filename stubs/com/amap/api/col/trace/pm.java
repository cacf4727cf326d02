package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no track).
 */
public class pm {
    public pm(android.content.Context context, com.amap.api.col.trace.po poValue) {
    }
    public void a(String string) {}
    public boolean c() { return false; }
    public String a(int value, String string) { return null; }
    public void d() {}
    public void a(com.amap.api.col.trace.pn pnValue) {}
    public void a() {}
    public void b() {}
}
