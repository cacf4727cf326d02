package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the proxy the
 * device's network asks for; there is none here.
 */
public class kb {
    public static kb a(android.content.Context context) { return null; }
}
