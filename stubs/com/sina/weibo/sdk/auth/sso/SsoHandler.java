package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Weibo's SDK (sign-in, not rebuilt): Weibo sign-in is not available here, so
 * authorising starts nothing and no answer comes back.
 */
public class SsoHandler {
    public SsoHandler(Activity activity, Object authInfo) {
    }

    /** Authorises with Weibo: not available. */
    public void a(Object listener) {
    }

    /** Hands Weibo's activity result on: there is none. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
