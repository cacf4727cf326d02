package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for Weibo's SDK (sign-in, not rebuilt), under the name its callers use: an access
 * token. It is valid while it has a token; the expiry is kept as the stores wrote it.
 */
public class WeiboSession {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /** Reads the answer of an authorisation: uid, access_token, refresh_token, expires_in (s). */
    public static WeiboSession fromBundle(Bundle values) {
        WeiboSession session = new WeiboSession();
        if (values != null) {
            session.uid = values.getString("uid", "");
            session.token = values.getString("access_token", "");
            session.refreshToken = values.getString("refresh_token", "");
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
                session.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            }
        }
        return session;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
