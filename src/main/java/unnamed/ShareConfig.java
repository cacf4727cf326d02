package unnamed;

import android.content.Context;

/**
 * The app's identities at the share channels: its QQ app id and its WeChat app id. Like the other
 * screens that name them, they are placeholders here.
 */
public final class ShareConfig {

    private ShareConfig() {
    }

    /** The QQ app id. */
    public static String getAppId(Context context) {
        return "YOUR_QQ_APP_ID";
    }

    public static String getWxAppId(Context context) {
        return "YOUR_WECHAT_APP_ID";
    }
}
