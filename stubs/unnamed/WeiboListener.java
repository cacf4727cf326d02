package unnamed;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for Weibo's SDK (sign-in and share, not rebuilt), under the name its callers use: the
 * listener of an authorisation or a share.
 */
public interface WeiboListener {
    void onAuthorized(Bundle values);

    void onAuthFailed(WeiboException e);

    void onCancel();
}
