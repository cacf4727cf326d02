package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorvalix.UCARDeviceSDK.application.UCarApplication;

import java.util.UUID;

/**
 * 设备信息: what the requests and the device report say about this device, read from the system
 * and, for the ids the app makes itself, from the app's preferences. An id the system does not
 * give (no permission, no SIM) is "".
 */
public class DeviceInfo {

    private static final String KEY_DEVICE_ID = "key_device_id";

    private static final String KEY_IMEI = "key_imei";

    private DeviceInfo() {
    }

    private static Context context() {
        return UCarApplication.getContext();
    }

    /**
     * The app's id for this device: "android_" followed by the IMEI and a random UUID, made once
     * and kept in the preferences.
     */
    public static synchronized String getStoredDeviceId() {
        String deviceId = PrefsStore.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId) || !deviceId.startsWith("android_")) {
            deviceId = "android_" + getImei() + UUID.randomUUID();
            PrefsStore.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * The IMEI, read once and kept in the preferences.
     */
    public static String getImei() {
        String imei = PrefsStore.getString(KEY_IMEI, "");
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = nullToEmpty(telephony().getDeviceId());
            } catch (RuntimeException e) {
                imei = "";
            }
            if (!TextUtils.isEmpty(imei)) {
                PrefsStore.putString(KEY_IMEI, imei);
            }
        }
        return imei;
    }

    /**
     * The IMSI of the SIM.
     */
    public static String getSubscriberId() {
        try {
            return nullToEmpty(telephony().getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidID() {
        return nullToEmpty(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * The id the location SDK knows this device by (the Android id).
     */
    public static String getLocationDeviceId() {
        return getAndroidID();
    }

    public static boolean isRooted() {
        return RootChecker.isRooted();
    }

    public static String getBoardId() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMobileType() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getBuildTime() {
        return String.valueOf(Build.TIME);
    }

    /**
     * The Android version, e.g. "10".
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The CPU: its hardware name first.
     */
    public static String[] getCpuInfo() {
        return new String[]{Build.HARDWARE};
    }

    /**
     * Model, brand and system versions, as DeviceUtils.getDeviceInfo gives them.
     */
    public static String getDeviceInfo() {
        return DeviceUtils.getDeviceInfo();
    }

    /**
     * Whether the system is HarmonyOS (the vendor's build class says so).
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getCarrier() {
        return getCarrierName(context());
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : nullToEmpty(manager.getNetworkOperatorName());
    }

    /**
     * The network operator's MCC and MNC, e.g. "46000".
     */
    public static String getMccMnc() {
        TelephonyManager manager = telephony();
        return manager == null ? "" : nullToEmpty(manager.getNetworkOperator());
    }

    /**
     * The kind of the active network: "wifi", "mobile", or "" with none.
     */
    public static String getNetwork() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * The subtype of the active network, e.g. "LTE".
     */
    public static String getNetworkSubtype() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : nullToEmpty(info.getSubtypeName());
    }

    public static String getWifiMacAddress() {
        return nullToEmpty(DeviceUtils.getWifiMacAddress(context()));
    }

    public static int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics().heightPixels;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static DisplayMetrics displayMetrics() {
        return context().getResources().getDisplayMetrics();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
