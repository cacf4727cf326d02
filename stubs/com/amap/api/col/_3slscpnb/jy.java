package com.amap.api.col._3slscpnb;

/**
 * Stand-in for an obfuscated internal class of AMap's track SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the MD5 digest of
 * a text, as lower-case hex (the SDK signs its keys with it).
 */
public class jy {
    public static String c(String text) {
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
