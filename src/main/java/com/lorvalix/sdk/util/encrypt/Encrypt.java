/*
 * Declares native byte-array transforms and a channel lookup, backed by a library loaded once at
 * class initialization.
 */
package com.lorvalix.sdk.util.encrypt;

public final class Encrypt {
    static {
        System.loadLibrary("taobao_sdk");
    }

    public native static byte[] decode(byte[] b);

    public native static byte[] sign(byte[] b);

    public native static byte[] encode(byte[] b);

    public native static String getChannel(String c);
}
