package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's map SDKs (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: plain members, as
 * far as the app's files call them, that hand back nothing (the licence check refuses, tasks and logs go nowhere).
 */
public class kd {
    public static com.amap.api.col._3slscpnb.kd b(java.util.Map map) { return null; }
    /** The bytes gzip-compressed (as the SDK compresses a request body before encrypting it). */
    public static byte[] b(byte[] data) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return data;
        }
    }
}
