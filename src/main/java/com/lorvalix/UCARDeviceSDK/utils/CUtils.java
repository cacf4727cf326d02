/*
 * Reports the device's network state in three ways: a coarse label for the active connection,
 * whether that connection is up, and the first non-loopback IPv4 address found on any interface.
 * Each method first passes its arguments to PatchProxy with the shared changeQuickRedirect and
 * returns the proxied result when it reports isSupported. The two Context methods read the active
 * NetworkInfo from ConnectivityManager. getPhoneIp needs no Context and walks the java.net
 * interfaces instead. Outcomes and errors go through CLog, so they appear only in debug mode.
 */
package com.lorvalix.UCARDeviceSDK.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class CUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCurrentNetType(Context context) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2889, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // "default" is also what comes back for a null context, for no active network, for a
        // connection that is neither Wi-Fi nor mobile, and for any mobile subtype not listed
        // below.
        String type = "default";
        if (context == null) {
            CLog.d("网络类型：context is null");
            return type;
        }

        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo == null) {
            // 未链接
            type = "default";
        } else {
            int nType = mNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                // wifi
                type = "wifi";
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = mNetworkInfo.getSubtype();
                // UMTS, HSDPA and the EVDO variants map to "3G", GPRS and CDMA to "GPRS", EDGE to
                // "EDGE" and LTE to "4G". There is no default branch, so a subtype such as HSPA or
                // NR leaves type at "default".
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        // 3G
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        // GPRS
                        type = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        // EDGE
                        type = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        // 4G
                        type = "4G";
                        break;
                }
            }
        }
        CLog.d("网络类型：" + type);
        return type;
    }

    public static boolean isNetworkAvailable(Context context) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2890, new Class[]{Context.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (context == null) {
            CLog.d("isNetworkAvailable：context is null");
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Both the isConnected flag and an explicit CONNECTED state are required, so a
                // network that is still connecting or is suspended counts as unavailable.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            CLog.e("isNetworkAvailable exception ", e);
            // A failure while querying is logged and then reported as available rather than
            // unavailable.
            return true;
        }
    }

    public static String getPhoneIp() {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2891, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            Enumeration<NetworkInterface> enNetI =
                    NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are scanned in enumeration order, and the first IPv4
            // address that is not loopback wins. IPv6 addresses are skipped, and when several
            // adapters qualify the result depends on that order.
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no interface has a qualifying address, or when the scan throws, since the
        // exception is swallowed.
        return "NONE";
    }
}
