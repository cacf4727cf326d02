package com.lorvalix.push.utils;

import android.util.Log;

/**
 * Logging of the push SDK: everything under the "UPUSH" tag, and nothing unless the push config
 * turned debugging on (PushEngine.initConfig calls setIsDebug on every start).
 */
public class CLog {

    private static final String TAG = "UPUSH";
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void debug(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (isDebug) {
            Log.e(TAG, message);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (isDebug) {
            Log.e(TAG, message, throwable);
        }
    }
}
