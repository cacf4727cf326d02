package com.lorvalix.utcar.im.dispose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;

import java.util.HashMap;
import java.util.Map;

import com.orhanobut.logger.Logger;
import unnamed.ImPushDispatcher;
import unnamed.SocketManager;

/**
 * The IM's side of the app-wide broadcasts (registered by UCarNewApp): an IM message that came as
 * a push (UcarPushReceiver, "com.ixratia.ACTION_IM_PUSH") goes to ImPushDispatcher like one from
 * the IM connection, and is kept; a call to (re)connect (PilotApp.notifyImConnect,
 * "com.ixratia.ACTION_IM_IS_CONNECT") or a log-in ("login_refresh") opens the IM connection
 * (EnvConfig.IM_URL) for the account logged in, or closes it when nobody is.
 */
public class PushEventReceiver extends BroadcastReceiver {

    public static final String ACTION_IM_PUSH = "com.ixratia.ACTION_IM_PUSH";
    public static final String ACTION_IM_IS_CONNECT = "com.ixratia.ACTION_IM_IS_CONNECT";
    public static final String ACTION_LOGIN_REFRESH = "login_refresh";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_IM_PUSH.equals(action)) {
            String message = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(message)) {
                ImPushDispatcher.dispatchEvent("message", JSON.parseObject(message), true);
            }
        } else if (ACTION_IM_IS_CONNECT.equals(action) || ACTION_LOGIN_REFRESH.equals(action)) {
            connect();
        }
    }

    private void connect() {
        PilotApp app = PilotApp.getInstance();
        if (!app.isLogin() || app.getAccount() == null || TextUtils.isEmpty(EnvConfig.IM_URL)) {
            Logger.d("im: no account logged in, no connection");
            SocketManager.getInstance().disconnect();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", EnvConfig.IM_URL);
        params.put("memberId", app.getAccount().id);
        params.put("clientId", app.getClientId());
        SocketManager.getInstance().connect(params);
    }
}
