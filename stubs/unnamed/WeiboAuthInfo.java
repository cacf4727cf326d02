package unnamed;

import android.content.Context;

/**
 * Stand-in for Weibo's SDK (sign-in, not rebuilt), under the name its callers use: the app's
 * identity at Weibo.
 */
public class WeiboAuthInfo {
    public final String appKey;
    public final String redirectUrl;

    public WeiboAuthInfo(Context context, String appKey, String appSecret, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }
}
