package com.lorvalix.push.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The push SDK's device id and its settings from the host's manifest.
 */
public class DeviceIdUtil {

    /**
     * A new id for this device: its Android id, or a random one where the device has none.
     * PushEngine.getDeviceId keeps it, so it is made once.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        return androidId;
    }

    /**
     * The application meta-data of this name in the host's manifest (e.g. pushHost, appName,
     * appVersion, debug), or defaultValue when it has none.
     */
    public static String getConfig(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            CLog.error("DeviceIdUtil.getConfig " + key, e);
        }
        return defaultValue;
    }
}
