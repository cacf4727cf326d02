/*
 * Loads the native library "key" when the class is first used, and exposes two native methods that
 * each return a string.
 */
package com.ixratia.ucar.key;

/**
 * 密钥
 */
public class UcarKey {

    static
    {
        System.loadLibrary("key");
    }

    //签名密钥
    public static native String getSignkey();


    /**
     * 门卫密钥
     */
    public static native String getGateKeeperKey();
}
