package unnamed;

import android.content.Context;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: makes the share
 * API of an app key.
 */
public final class WeiboApiFactory {

    private WeiboApiFactory() {
    }

    public static WeiboShareApi createApi(Context context, String appKey) {
        return new WeiboShareApi();
    }
}
