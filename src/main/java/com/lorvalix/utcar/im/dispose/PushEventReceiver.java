package com.lorvalix.utcar.im.dispose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvalix.base.application.PilotApp;

import unnamed.ImPushDispatcher;

/**
 * The IM broadcasts of the app (registered by the application): an IM message that came by push
 * (com.ixratia.ACTION_IM_PUSH, the message JSON in "msg") is handled and stored like one from the
 * IM socket; a log-in (login_refresh) or a request to reconnect (com.ixratia.ACTION_IM_IS_CONNECT)
 * connects the IM socket for the account now logged in.
 */
public class PushEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.ixratia.ACTION_IM_PUSH".equals(action)) {
            String message = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(message)) {
                ImPushDispatcher.dispatchEvent("message", JSON.parseObject(message), true);
            }
        } else if ("login_refresh".equals(action) || "com.ixratia.ACTION_IM_IS_CONNECT".equals(action)) {
            PilotApp.getInstance().notifyImConnect();
        }
    }
}
