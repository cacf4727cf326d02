/*
 * Wraps a single SharedPreferences file named after the package name plus "_monitorSDK", opened by
 * init and held in a static field. Until init has run, putInt and putLong do nothing. getLong
 * returns the default instead, because its call on the null field throws and the exception is
 * caught. Every write commits synchronously. The patch proxy can replace any call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 用于存储 eventId 的 SharedPreferences
 */
public class MonitorPreferences {

    public static ChangeQuickRedirect changeQuickRedirect;
    /* 用于存储eventId的SP文件，文件名为包名+_monitorSDK  */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8936, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Later calls keep the first file, even when they pass a different Context.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_monitorSDK", Context.MODE_PRIVATE);
        }
    }


    public static void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true, 8940, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            // commit writes to disk before returning and blocks the caller until then.
            editor.commit();
        }
    }

    public static void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 8941, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static long getLong(String key, long def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(def)}, null, changeQuickRedirect, true, 8946, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        try {
            // Reading a key that was stored with putInt as a long throws ClassCastException, which
            // this catch also turns into def.
            return sharedPreferences.getLong(key, def);
        } catch (Exception e) {  //读取失败时返回默认值
        }
        return def;
    }

}
