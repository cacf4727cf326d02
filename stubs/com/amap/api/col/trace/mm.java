package com.amap.api.col.trace;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the base of an HTTP
 * request to the SDK's server (time-outs and proxy kept, nothing sent by itself).
 */
public class mm {
    private int soTimeout;
    private int connectionTimeout;
    private kb proxy;

    public void setSoTimeout(int soTimeout) { this.soTimeout = soTimeout; }
    public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }
    public void setProxy(kb proxy) { this.proxy = proxy; }
}
