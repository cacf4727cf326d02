package unnamed;

import android.content.Context;

/**
 * Stand-in for the one-tap sign-in SDK's manager (the operator's "log in with this phone's number"
 * service, under a lost name; not served), which LoginFlow, ChuangLanLoginManager and
 * PidLoginHelper call. Sign-in services are not rebuilt: this one answers that one-tap sign-in is
 * not available (never the SDK's success code 1022), so the app goes on to its own log-in with a
 * code by SMS.
 */
public class CertifyManager {

    /** The answer of every call: the service is not available here. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE = "one-tap sign-in is not available";
    private static final CertifyManager INSTANCE = new CertifyManager();

    public static CertifyManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, CertifyCallback callback) {
        if (callback != null) {
            callback.onInitResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void prefetch(PreCertifyCallback callback) {
        if (callback != null) {
            callback.onPrefetchResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void openLoginAuth(boolean fullScreen, OpenLoginAuthListener openListener, OneKeyLoginStatusListener loginListener) {
        if (openListener != null) {
            openListener.onOpenLoginAuthStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void setUiConfig(LoginPageBuilder portrait, LoginPageBuilder landscape) {
    }

    public void setAuthEnabled(boolean enabled) {
    }

    public void finishAuthPage() {
    }

    public void dismissPages() {
    }

    public void removeListeners() {
    }

    public void clearState() {
    }
}
