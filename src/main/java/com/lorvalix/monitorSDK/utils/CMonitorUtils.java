/*
 * Reads the active network from Android's ConnectivityManager, either to label its kind or to tell
 * whether it is connected. Both methods accept a null context and log through CMonitorLog.
 */
package com.lorvalix.monitorSDK.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 工具类
 */
public class CMonitorUtils {
    //获取当前的网络类型
    public static String getCurrentNetType(Context ctx) {
        // "default" also covers a null context, no active network, networks that are neither Wi-Fi
        // nor mobile, and mobile subtypes not listed below, such as HSPA.
        String type = "default";
        if (ctx == null) {
            CMonitorLog.d("网络类型：" + "context is null");
            return type;
        }
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo == null) {
            type = "default";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = networkInfo.getSubtype();
            // CDMA is reported under the GPRS label.
            if (subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_CDMA) {
                type = "GPRS";
            } else if (subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                type = "EDGE";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                type = "3G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                type = "4G";
            }
        }
        CMonitorLog.d("网络类型：" + type);
        return type;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            CMonitorLog.d("isNetworkAvailable：context is null");
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Requires both the connected flag and the CONNECTED state before reporting the
                // network as available.
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            CMonitorLog.e("isNetworkAvailable exception ", e);
            // On an exception the network is assumed available, so callers still try to send
            // rather than treating the error as being offline.
            return true;
        }
    }
}
