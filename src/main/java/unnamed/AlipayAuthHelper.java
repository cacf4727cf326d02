package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Asks Alipay to authorise the member with the server's auth info, on a worker thread, and tells
 * the listener whether it was authorised and the auth code Alipay gave ("9000" with a result
 * carrying auth_code=...).
 */
public class AlipayAuthHelper {

    private final Activity activity;
    private final String authInfo;
    private final AuthResultListener listener;
    /**
     * Bound to the looper of the thread that makes the helper; the listener is told on that thread.
     */
    private final Handler handler = new Handler();

    public AlipayAuthHelper(Activity activity, String authInfo, AuthResultListener listener) {
        this.activity = activity;
        this.authInfo = authInfo;
        this.listener = listener;
    }

    public void startAlipayAuth() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                final boolean success = result != null && "9000".equals(result.get("resultStatus"));
                final String authCode = success ? authCode(result.get("result")) : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAuthResult(success, authCode);
                    }
                });
            }
        }).start();
    }

    private static String authCode(String result) {
        if (result == null) {
            return null;
        }
        for (String part : result.split("&")) {
            if (part.startsWith("auth_code=")) {
                return part.substring("auth_code=".length());
            }
        }
        return null;
    }

    /**
     * Told whether Alipay authorised the member, and the auth code it gave (or null).
     */
    public interface AuthResultListener {
        void onAuthResult(boolean isSuccess, String authCode);
    }
}
