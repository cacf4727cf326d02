package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (no track).
 */
public class po {
    public void a(String string) {}
    public void b(String string) {}
    public void f() {}
    public void b() {}
    public void a(com.amap.api.col.trace.kc kcValue) {}
    public void c(String string) {}
}
