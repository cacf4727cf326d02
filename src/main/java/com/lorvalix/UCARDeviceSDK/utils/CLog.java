/*
 * Writes debug, info and error messages to Android's Log under the single tag "UCAR", but only
 * while CMonitorClient.isDebug() returns true, so with that flag off every call does nothing. Each
 * method first hands its arguments to PatchProxy along with the shared changeQuickRedirect and its
 * own constant, and returns without logging when the result reports isSupported.
 */
package com.lorvalix.UCARDeviceSDK.utils;

import android.util.Log;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;

public class CLog {

    private static final String TAG = "UCAR";
    /**
     * Shared by all four methods as the redirect passed to PatchProxy before any logging happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void d(String message) {
        //robust哨兵变量
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2885, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CMonitorClient.isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        //robust哨兵变量
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2886, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CMonitorClient.isDebug()) {
            Log.i(TAG, message);
        }
    }

    public static void e(String message) {
        //robust哨兵变量
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2887, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CMonitorClient.isDebug()) {
            Log.e(TAG, message);
        }
    }

    /**
     * Passing the exception on to Log.e also prints its stack trace under the message.
     */
    public static void e(String message, Exception e) {
        //robust哨兵变量
        if (PatchProxy.proxy(new Object[]{message, e}, null, changeQuickRedirect, true, 2888, new Class[]{String.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CMonitorClient.isDebug()) {
            Log.e(TAG, message, e);
        }
    }
}
