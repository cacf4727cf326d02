package cn.wh.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

/**
 * Stand-in for the identity-authentication SDK (cn.wh.auth, sign-in, not rebuilt): the
 * authentication app is not available here. The answer, a failure code with "not available",
 * comes to the callback, or, asked for through the intent, back to the activity as a new intent
 * with resultCode and resultDesc.
 */
public class WAuthService {
    public static final String CODE_NOT_AVAILABLE = "C0412001";
    private final Activity activity;

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
    }

    public void getAuthResult(final OnCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new Result(CODE_NOT_AVAILABLE, "not available", null)));
    }

    public void getAuthFromIntent() {
        activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("resultCode", CODE_NOT_AVAILABLE).putExtra("resultDesc", "not available"));
    }
}
