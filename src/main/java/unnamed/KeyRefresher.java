/*
 * Keeps a flag that says whether a dynamic or static key is in use, and fetches it from the server
 * when it is missing. refreshKey uses the refreshing flag under BLOCK to stop overlapping
 * requests, then sends RefreshKeyMapiHttpRequest through HttpRequester. On success it stores the
 * flag in memory and in PrefsStore, passes the same choice to NativeCipher and broadcasts the
 * result. A failure resets refreshing and posts another refreshKey 500 ms later. clearKeyFlag
 * removes both copies of the flag, so the next refreshKey sends a request.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.kittmapi.RefreshKeyMapiHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;

import java.util.HashMap;

public class KeyRefresher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lock held only while a refresh starts, so the check of refreshing and valid() and the
     * setting of refreshing happen as one step.
     */
    private static final Object BLOCK = new Object();
    private static Boolean refreshing = false;
    /**
     * Counts failed refresh attempts; it is incremented in onRefreshFinished and never reset by
     * code here.
     */
    public static int retryCount = 0;
    /**
     * In-memory copy of the flag; it is null until saveKeyFlag runs and null again after
     * clearKeyFlag.
     */
    private static String keyFlag;

    /**
     * Created on the first retry with new Handler(), so it binds to the looper of the thread that
     * makes that first call.
     */
    private static Handler retryHandler;

    public static boolean valid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3648, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A flag held in memory makes the key valid, and any process other than the main one is
        // always valid, so only the main process refreshes. Only the field is checked, not the
        // preference that getKeyFlag falls back to.
        return !TextUtils.isEmpty(keyFlag) || !DeviceUtils.isMainProcess(PilotApp.getInstance());
    }

    /**
     * 刷新秘钥标记
     */
    public static void refreshKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3649, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized (BLOCK) {
            // Returns early when a request is already in flight or a flag is held; otherwise
            // refreshing is set before the lock is released, so a second caller returns here.
            if (refreshing || valid()) {
                return;
            }
            refreshing = true;
        }

        final RefreshKeyMapiHttpRequest request = new RefreshKeyMapiHttpRequest(Sdk.getApplication());

        HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<Boolean>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<Boolean> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3655, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                // Null content saves no flag and is handled like a failure, so a retry is
                // scheduled.
                if (response.getContent() != null) {
                    if (response.getContent()) {
                        // true maps to "dynamicKey" and false to "staticKey"; NativeCipher.setFlag gets the same
                        // boolean.
                        saveKeyFlag("dynamicKey");
                        NativeCipher.setFlag(true);
                        HashMap<String, String> param = new HashMap<>();
                        param.put("uuid", response.getUid());
                        MonitorManager.getInstance().recordEventWithParams(Sdk.getApplication(), "MY_dtmy", param);
                    } else {
                        saveKeyFlag("staticKey");
                        NativeCipher.setFlag(false);
                        HashMap<String, String> param = new HashMap<>();
                        param.put("uuid", response.getUid());
                        MonitorManager.getInstance().recordEventWithParams(Sdk.getApplication(), "MY_jtmy", param);
                    }

                    // The uid is stored under key_uuid only when it is non-empty, so an empty uid
                    // keeps any earlier value.
                    if (!TextUtils.isEmpty(response.getUid())) {
                        PrefsStore.putString("key_uuid", response.getUid());
                    }

                    onRefreshFinished(true);
                } else {
                    onRefreshFinished(false);
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean throwError, Object error) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(throwError ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 3656, new Class[]{boolean.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                // Only thrown errors are reported, with the request's event id and URL, and the
                // error is cast to VolleyError for that report. Both branches end the refresh as
                // failed.
                if (throwError) {
                    MonitorManager.getInstance().reportNetworkEvent(false, "refreshKey_Exception",
                            (VolleyError) error, request.getEventId(), request.getRequestUrl(), "");
                    onRefreshFinished(false);
                } else {
                    onRefreshFinished(false);
                }
                return false;
            }
        });
    }

    /**
     * On success, broadcasts com.lorvalix.action.refreshKey with result=true. On failure, counts the
     * attempt and schedules a retry; retryCount has no upper bound here.
     */
    private static void onRefreshFinished(boolean result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3650, new Class[]{boolean.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Cleared before a retry is scheduled, so the retried refreshKey is not stopped by the
        // in-flight check.
        refreshing = false;
        if (result) {
            Intent intent = new Intent("com.lorvalix.action.refreshKey");
            intent.putExtra("result", result);
            PilotApp.getInstance().sendBroadcast(intent);
        } else {
            retryCount++;
            scheduleRetry();
        }
    }

    /**
     * 获取秘钥标记
     */
    public static String getKeyFlag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3651, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty in-memory flag falls back to the stored key_flag, or "" when none is stored;
        // the value read is not cached back into keyFlag.
        if (TextUtils.isEmpty(keyFlag)) {
            return PrefsStore.getString("key_flag", "");
        }
        return keyFlag;
    }

    /**
     * 保存秘钥标志。
     */
    private static void saveKeyFlag(String flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 3652, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The preference is written first and memory second; valid() sees the change only once
        // keyFlag is set.
        PrefsStore.putString("key_flag", flag);
        keyFlag = flag;
    }

    /**
     * 清除秘钥标志。
     */
    public static void clearKeyFlag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3653, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Clearing keyFlag makes valid() false in the main process, which lets the next refreshKey
        // send a request.
        keyFlag = null;
        PrefsStore.removeKey("key_flag");
    }

    private static void scheduleRetry() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3654, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (retryHandler == null) {
            retryHandler = new Handler();
        }
        // Each failure posts one retry 500 ms later. The retried refreshKey passes through the
        // same guard, so it does nothing if a flag was obtained in the meantime.
        retryHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3658, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                refreshKey();
            }
        }, 500);
    }

}
