/*
 * Runs an Alipay payment for a prepared order string and reports the outcome to a PayFlow callback
 * as 0 or -1. pay() shows the loading view, then hands payInfo to the SDK's PayTask.payV2 on a new
 * thread. The returned resultStatus is kept in a field, and handleResult is posted through
 * mHandler so that the status check, the toast and the callback run on the thread that built the
 * helper. An empty payInfo only hides the loading view and never calls back.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;

import com.orhanobut.logger.Logger;
import java.util.Map;

public class AliPayHelper {

    private BaseActivity activity;
    private String payInfo;
    private PayFlow.PayResultCallback callback;
    /**
     * Binds to the Looper of the constructing thread, so the helper must be built on a thread that
     * has one; handleResult relies on this to run there.
     */
    private Handler mHandler = new Handler();

    public AliPayHelper(BaseActivity activity, String payInfo, PayFlow.PayResultCallback callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    public void pay() {
        activity.showLoading(true);
        if (!TextUtils.isEmpty(payInfo)) {
            Thread payThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Logger.d("payinfo:" + payInfo);
                    activity.showLoading(false);
                    try {
                        // Blocks this background thread until the payment screen returns.
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Logger.d("pay_result:" + result);
                        // A null map or a map without resultStatus ends the thread silently, so
                        // the callback is not invoked.
                        if (result == null || !result.containsKey("resultStatus")) {
                            return;
                        }
                        resultStatus = result.get("resultStatus");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleResult();
                            }
                        });
                    } catch (SecurityException e) {
                        MonitorManager.getInstance().logException("ZFB_SecurityException", e);
                        // A SecurityException is logged and shown as a toast, and the callback is
                        // not invoked in this case either.
                        activity.showToast(activity.getString(R.string.pay_zfb_error_des));
                    }
                }
            });

            payThread.start();
        } else {
            activity.showLoading(false);
        }
    }

    // 支付宝
    private String resultStatus;

    private void handleResult() {
        boolean isSuccess = false;
        String msg = "";
        // Only 9000 counts as success. Both 8000 and 6002 show the confirming message but still
        // report -1, and any other status reports -1 with no toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            isSuccess = true;
        } else if (TextUtils.equals(resultStatus, "8000")) {
            msg = activity.getString(R.string.pay_result_confirming);
        } else if (TextUtils.equals(resultStatus, "6002")) {
            msg = activity.getString(R.string.pay_result_confirming);
        }

        try {
            // 回调结果：0 成功，-1 失败
            if (isSuccess) {
                activity.setResult(Activity.RESULT_OK);
                if (!TextUtils.isEmpty(msg)) {
                    activity.showToast(msg);
                }
                callback.onResult(0);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    activity.showToast(msg);
                }
                callback.onResult(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
