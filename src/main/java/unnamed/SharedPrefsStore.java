/*
 * Stores and reads string values in one private SharedPreferences file named by sharedPrefsName,
 * using the Context passed to the constructor. A value written by putString is returned by
 * getString2 under the same key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SharedPrefsStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String TAG = "PushSharePreference";
    private String sharedPrefsName = "YueSuoPing";
    private Context ctx;

    public SharedPrefsStore(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Passing a null value through SharedPreferences.Editor.putString removes the key, so a later
     * getString2 returns null.
     */
    public void putString(String sKey, String sValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sKey, sValue}, this, changeQuickRedirect, false, 8184, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(sharedPrefsName,
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sKey, sValue);
            // commit writes synchronously and blocks the calling thread until the value is stored.
            // Its boolean result is not used here.
            editor.commit();
        }

    }

    //获取数据
    public String getString2(String sKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sKey}, this, changeQuickRedirect, false, 8185, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(sharedPrefsName,
                    Activity.MODE_PRIVATE);
            // Returns null when the key has never been stored or has been removed.
            String s = sharedPreferences.getString(sKey, null);
            return s;
        }

    }
}
