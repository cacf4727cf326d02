package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: the share API.
 * Weibo is not installed here, so a post is not sent: the listener hears a cancel, and an intent
 * carries no Weibo answer.
 */
public class WeiboShareApi {

    public void init() {
    }

    public void handleIntent(Intent intent, ShareResponseHandler.ResponseCallback callback) {
    }

    public void sendRequest(Activity activity, WeiboRequest request, WeiboAuthInfo authInfo, String accessToken,
                            WeiboListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
