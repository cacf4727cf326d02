package unnamed;

import android.content.Context;

/**
 * The app's identity at Weibo: its app key and secret. Like the other channels' ids, they are
 * placeholders here.
 */
public final class WeiboConfig {

    private WeiboConfig() {
    }

    public static String getAppId(Context context) {
        return "YOUR_WEIBO_APP_KEY";
    }

    public static String getAppSecret(Context context) {
        return "YOUR_WEIBO_APP_SECRET";
    }
}
