package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for JVerification: told of a click on a view the app added to the log-in page.
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
