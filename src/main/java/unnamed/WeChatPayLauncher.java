/*
 * Starts a WeChat payment for a prepared PayReq and reports the outcome through
 * PayFlow.PayResultCallback. launchWeChatPay checks that WeChat is installed and new enough,
 * registers a local broadcast receiver, logs the request fields and sends the request. The result
 * arrives later as a local broadcast. The receiver passes it to the callback and then unregisters
 * itself, so each launcher handles one payment result.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ixratia.ucar.pilot.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvalix.base.activity.BaseActivity;

/**
 * 类功能描述：微信支付逻辑
 */
public class WeChatPayLauncher {

    /**
     * Must be a BaseActivity, because the error paths cast it to show a toast.
     */
    private Context context;
    private PayReq payReq;
    private PayFlow.PayResultCallback callback;
    /**
     * Set when the receiver is registered and cleared after the first result, so later unregister
     * calls do nothing.
     */
    private LocalBroadcastManager localBroadcastManager;

    public WeChatPayLauncher(Context context, PayReq payReq, PayFlow.PayResultCallback callback) {
        this.context = context;
        this.payReq = payReq;
        this.callback = callback;
    }

    public void launchWeChatPay() {
        // The appId from the request is used both to create the API and to register the app before
        // sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, payReq.appId, true);
        if (!api.isWXAppInstalled()) {
            MonitorManager.getInstance().recordSimpleEvent(context, "CZ_wx_not_install");
            ((BaseActivity) context).showToast(context.getString(R.string.pay_not_installed_wx));
            // Each early return leaves no receiver registered, so the callback is never called for
            // that attempt.
            return;
        }

        // 微信客户端支持支付的最低 SDK 版本
        if (api.getWXAppSupportAPI() < 570425345) {
            MonitorManager.getInstance().recordSimpleEvent(context, "CZ_wx_api_low");
            ((BaseActivity) context).showToast(context.getString(R.string.pay_not_wx_low));
            return;
        }

        // Registered before sendReq so the result broadcast cannot arrive before anything listens
        // for it.
        registerFinishReceiver();

        // Fields are joined as key=value pairs separated by semicolons for the log event below.
        String param = "appId=" + payReq.appId +
                ";nonceStr=" + payReq.nonceStr +
                ";packageValue=" + payReq.packageValue +
                ";prepayId=" + payReq.prepayId +
                ";partnerId=" + payReq.partnerId +
                ";sign=" + payReq.sign +
                ";timeStamp=" + payReq.timeStamp;

        MonitorManager.getInstance().recordSimpleEvent(context, "weixinParams--:" + param);
        MonitorManager.getInstance().recordSimpleEvent(context, "CZ_wx_sdk");
        api.registerApp(payReq.appId);
        api.sendReq(payReq);
    }

    private void registerFinishReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        // Only broadcasts with this exact action on the app-local bus reach finishReceiver.
        IntentFilter filter = new IntentFilter("com.lorvalix.basecommon.pay.paytype.weixin.ACTION_WEIXIN_PAY_FINISH");
        localBroadcastManager.registerReceiver(finishReceiver, filter);
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result extra yields -100, so the callback always receives an int.
            int payResult = intent.getIntExtra("result",
                    -100);
            callback.onResult(payResult);
            // Unregistered after the first result, so later broadcasts with the same action are
            // ignored.
            unregisterFinishReceiver();
        }
    };

    private void unregisterFinishReceiver() {
        // Both fields are null after a first unregister, so a second call returns here.
        if (localBroadcastManager == null || finishReceiver == null) {
            return;
        }
        localBroadcastManager.unregisterReceiver(finishReceiver);
        localBroadcastManager = null;
        finishReceiver = null;
    }

}
