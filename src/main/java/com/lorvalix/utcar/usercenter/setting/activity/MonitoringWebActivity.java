/*
 * Embedded web page for trip safety monitoring that registers two JS bridge handlers with the
 * shared BridgeManager each time it resumes. The setting-completed handler only answers success.
 * The order-now handler runs the registered create-order callback, closes the page and then
 * answers success. Callbacks in CallbackRegistry are cleared when the page is destroyed, so the
 * create-order callback is reachable only while the page is alive.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;

import unnamed.BridgeManager;
import unnamed.CallbackRegistry;
import unnamed.JsCallback;
import unnamed.OrderNowItem;
import com.ixratia.ucar.pilot.R;
import unnamed.ResponseBuilder;
import unnamed.SettingCompletedItem;

/**
 * 行程安全内嵌H5页面
 */
public class MonitoringWebActivity extends CommonCanGoBackWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.trip_safety_monitoring);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration runs on every resume, so the handlers are in place whenever the page comes
        // back to the foreground.
        registerJsHandlers3();
    }

    private void registerJsHandlers3() {
        BridgeManager.getInstance().register(new SettingCompletedItem() {
            @Override
            public void handle(Context context, String callbackId, JsCallback callback) {
                //空实现，不做任何操作，直接回调
                callback.respond(ResponseBuilder.build(true, null));
            }
        });

        BridgeManager.getInstance().register(new OrderNowItem() {
            @Override
            public void handle(Context context, String callbackId, JsCallback callback) {
                // 退出监测页面
                stopMonitoringAndFinish();
                callback.respond(ResponseBuilder.build(true, null));
            }
        });
    }

    private void stopMonitoringAndFinish() {
        // 通知上层监测页面关闭
        CallbackRegistry.Callback callback = CallbackRegistry.getCreateOrderCallback();
        // With no callback registered, the page simply closes.
        if (callback != null) {
            callback.execute();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallbackRegistry.clearCallbacks();
    }
}
