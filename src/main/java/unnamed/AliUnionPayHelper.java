/*
 * Starts a payment through PayEngine with mode "04" and waits for its result as a local broadcast.
 * pay() submits the request and then registers payResultReceiver for actionName. Whoever completes
 * the payment calls sendResultBroadcast, whose "paySuccess" or "payFail" extra the receiver turns
 * into 0 or -1 for the callback. After passing on a result, the receiver unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lorvalix.base.activity.BaseActivity;

public class AliUnionPayHelper {

    private BaseActivity activity;
    private String payInfo;
    private PayFlow.PayResultCallback callback;

    public AliUnionPayHelper(BaseActivity activity, String payInfo,
                             PayFlow.PayResultCallback callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    public void pay() {
        PayRequest2 payRequest = new PayRequest2();
        payRequest.mode = "04";
        payRequest.payInfo = payInfo;
        PayEngine.getInstance(activity).pay(payRequest);
        registerReceiver();
    }

    /**
     * 发送支付结果广播
     *
     * @param success 成功或失败的标识
     * @method sendResultBroadcast
     */
    public static void sendResultBroadcast(Context context, boolean success) {
        Intent intent = new Intent();
        // The application context lets a static caller send without an activity; this action
        // string is also the one registerReceiver filters on.
        intent.setAction(actionName);
        intent.putExtra("payResult", success ? "paySuccess" : "payFail");
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(intent);
    }

    private LocalBroadcastManager broadcastManager;
    public static final String actionName = AliUnionPayHelper.class.getName() + "_aliunionpay";

    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        IntentFilter intentFilter = new IntentFilter(actionName);
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        // Both fields are nulled after unregistering, so later calls do nothing.
        if (broadcastManager != null && payResultReceiver != null) {
            broadcastManager.unregisterReceiver(payResultReceiver);
            broadcastManager = null;
            payResultReceiver = null;
        }
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // 回调结果：0 成功，-1 失败
                int result = "paySuccess".equals(intent.getStringExtra("payResult")) ? 0
                        : -1;
                callback.onResult(result);
                unregisterReceiver();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
