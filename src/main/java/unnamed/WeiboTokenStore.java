/*
 * Saves a WeiboSession's uid, access token, refresh token and expiry time to one named
 * SharedPreferences file and reads them back into a new session. readToken reads exactly the four
 * keys that saveToken writes, so the two key lists must stay the same.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class WeiboTokenStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveToken(Context context, WeiboSession weiboSession) {
        if (PatchProxy.proxy(new Object[]{context, weiboSession}, null, changeQuickRedirect, true, 7707, new Class[]{Context.class, WeiboSession.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or session writes nothing.
        if (context == null || weiboSession == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
        edit.putString("uid", weiboSession.getUid());
        edit.putString("access_token", weiboSession.getToken());
        edit.putString("refresh_token", weiboSession.getRefreshToken());
        // The value from getExpiresTime is stored as is under expires_in, and readToken passes it
        // back to setExpiresTime unchanged.
        edit.putLong("expires_in", weiboSession.getExpiresTime());
        // apply exists from API 9 and writes to disk asynchronously; older versions use the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= 9) {
            edit.apply();
        } else {
            edit.commit();
        }
    }

    public static WeiboSession readToken(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7708, new Class[]{Context.class}, WeiboSession.class);
        if (proxy.isSupported) {
            return (WeiboSession) proxy.result;
        } else if (context == null) {
            return null;
        } else {
            // Missing keys give empty strings and an expiry of 0, so a session is returned even if
            // nothing was saved; only a null context gives null.
            WeiboSession weiboSession = new WeiboSession();
            SharedPreferences sharedPreferences = context.getSharedPreferences("com_weibo_sdk_android", 32768);
            weiboSession.setUid(sharedPreferences.getString("uid", ""));
            weiboSession.setToken(sharedPreferences.getString("access_token", ""));
            weiboSession.setRefreshToken(sharedPreferences.getString("refresh_token", ""));
            weiboSession.setExpiresTime(sharedPreferences.getLong("expires_in", 0L));
            return weiboSession;
        }
    }
}
