package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for JVerification (one-tap sign-in by the carrier, not rebuilt): one-tap log-in is
 * not available here. Start-up, fetching the number and log-in all fail ("not available"), on
 * the main thread, so the app's own SMS-code log-in runs.
 */
public class JVerificationInterface {
    /** Start-up failed. */
    public static final int CODE_INIT_FAILED = 8004;
    /** The number couldn't be fetched. */
    public static final int CODE_PRELOGIN_FAILED = 7001;
    /** The log-in token couldn't be had. */
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_FAILED, "not available"));
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_PRELOGIN_FAILED, "not available"));
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener, AuthPageEventListener events) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, "not available", ""));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void clearPreLoginCache() {
    }
}
