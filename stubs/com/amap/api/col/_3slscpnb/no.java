package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class no {
    public void runTask() {}
    public void cancelTask() {}
}
