/*
 * Static helpers that read device and app facts from Android system services, package data,
 * bundled assets and reflection, plus a click-debounce check. Each method stands alone; the only
 * shared state is the last accepted click time used by isFastClick. Many lookups swallow their
 * failures and return a fallback such as false, null, an empty string or -1, so callers must check
 * those values.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

public class DeviceUtils {

    /**
     * Moves only on accepted clicks, so a burst of taps is measured from its first click.
     */
    private static long lastClickTime;

    /**
     * Clicks less than 800 ms after the last accepted one are reported as fast and leave
     * lastClickTime alone. Example: accepted at 1000, a click at 1500 gives 500 and returns true,
     * and one at 1900 gives 900, is accepted and stores 1900. A zero or negative gap, as when the
     * clock moves back, counts as not fast.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void dialPhone(BaseActivity context, String phoneNum) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            // The dialer is only started when some activity handles ACTION_DIAL, so devices
            // without one skip it; the number is filled in but no call is placed.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getWifiMacAddress(Context context) {
        // A null context falls back to the SDK's application; an empty string is returned only
        // when there is no connection info.
        WifiManager wifiMan = (WifiManager) (context == null ? Sdk.getApplication() : context).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        return wifiInfo.getMacAddress();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getChannelId(Context context) {
        return getChannelIdFromAssets(context);
    }


    public static int getMusicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }


    public static boolean isSilentMode(Context context) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Vibrate and silent ringer modes both count as silent; only normal mode returns false.
        return (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || audioManager
                .getRingerMode() == AudioManager.RINGER_MODE_SILENT) ? true
                : false;
    }




    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static String getChannelIdFromAssets(Context context) {
        InputStream inputStream = null;
        try {
            String strContent = "";
            // Reads from the application singleton's assets, not from the context argument.
            inputStream = PilotApp.getInstance().getAssets().open("tdconfig.json");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            strContent = new String(buffer, Charset.forName("UTF-8"));
            JSONObject jsonObject = new JSONObject(strContent);
            // optString gives an empty string for a missing key, and any read or JSON error also
            // falls through to the empty string below; the finally block closes the stream in
            // every case.
            return jsonObject.optString("td_channel_id");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ObjectUtils.closeQuietly(inputStream);
        }
        return "";
    }

    public static boolean isAppInstalled(Context context, String uri) {
        // A null context or empty package name counts as not installed without asking the package
        // manager.
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Any exception, including a missing package or a null context, means not installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo info;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    public static boolean isExternalStorageUsable() {
        try {
            boolean mExternalStorageAvailable;
            // Mounted storage counts as usable; otherwise built-in (not removable) storage still
            // counts, and only unmounted removable storage is rejected. Exceptions are sent to the
            // monitor and give false.
            if (isExternalStorageMounted()) {
                mExternalStorageAvailable = true;
            } else {
                mExternalStorageAvailable = !isExternalStorageRemovable();
            }
            return mExternalStorageAvailable;
        } catch (Exception e) {
            e.printStackTrace();
            //监控异常
            MonitorManager.getInstance().logException("ExternalStorageError", e);
        }
        return false;

    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state != null && state.equals(Environment.MEDIA_MOUNTED);
    }

    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        // Before Gingerbread the platform call doesn't exist, so storage is assumed removable,
        // which makes unmounted storage unusable there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    public static int getResourceId(Context context, String resName, String defType) {
        String pkgName = context.getPackageName();
        PackageManager pkgManager = context.getPackageManager();
        // -1 means the package resources could not be loaded; getIdentifier itself returns 0 for
        // an unknown name, so callers see two different not-found values.
        int resId = -1;
        try {
            Resources resources = pkgManager.getResourcesForApplication(pkgName);
            resId = resources.getIdentifier(resName, defType, pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
        // An empty or missing process list means this process can't be confirmed as the main one.
        if (null == runningAppProcessInfoList || runningAppProcessInfoList.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (null == appProcess) {
                continue;
            }
            // The main process is the entry with this pid whose name equals the package name;
            // secondary processes carry a suffixed name and fail the check.
            if (appProcess.pid == pid) {
                String packageName = context.getPackageName();
                if (!TextUtils.isEmpty(packageName) && packageName.equals(appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getDeviceBrand() {
        return  Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * A failed reflective lookup appends the text null for its field, as StringBuffer does for a
     * null string.
     */
    public static String getDeviceInfo() {
        return new StringBuffer().append("Model:").append(getDeviceModel()).append(",")
                .append("DeviceBrand:").append(getDeviceBrand()).append(",")
                .append("Android Version:").append(getOsVersion()).append(",")
                .append("osBandName:").append(getOsBrand()).append(",")
                .append("harmonyOsv:").append(getHarmonyOsVersion()).toString();
    }

    private static String getOsBrand() {
        String osBand = null;
        try {
            // The getter is static, so the receiver passed to invoke is ignored; where the class
            // is absent the Throwable is printed and null returned.
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            osBand = (String) buildExClass.getMethod("getOsBrand").invoke(buildExClass);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return osBand;
    }

    private static String getHarmonyOsVersion() {
        String harmonyOsv = getSystemProperty("hw_sc.build.platform.version");
        return harmonyOsv;
    }

    private static String getSystemProperty(String property) {
        String propertyValue = null;
        try {
            // android.os.SystemProperties is a hidden platform class reached only through
            // reflection; any failure leaves the result null.
            Class clzProperties = Class.forName("android.os.SystemProperties");
            propertyValue = (String)clzProperties.getDeclaredMethod("get", String.class).invoke(clzProperties, property);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return propertyValue;
    }


}
