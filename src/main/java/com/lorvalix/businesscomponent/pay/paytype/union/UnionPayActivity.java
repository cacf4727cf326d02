/*
 * Passes the payInfo extra unchanged to the UnionPay SDK through UPPayAssistEx.startPay and turns
 * the SDK's reply into a PayFlow result. onCreate shows a loading screen and starts payment
 * straight away. onActivityResult reads the pay_result extra, reports 0 for success and -1 for
 * fail or cancel, then finishes. An empty payInfo reports -1 and finishes without calling the SDK.
 */
package com.lorvalix.businesscomponent.pay.paytype.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayFlow;
import unnamed.R2;

/**
 * 银联支付
 */
public class UnionPayActivity extends BaseActivity {
    /**
     * Patch hook: whenever PatchProxy.proxy reports isSupported, the method returns without
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String payInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7268, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R2.Layout.pay_union_activity);
        showLoading(true);
        startUnionPay();
    }

    //启动银联支付
    private void startUnionPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent, payInfo stays null and the empty check below takes the error path.
        if (getIntent() != null) {
            payInfo = getIntent().getStringExtra("payInfo");
        }
        // A non-empty payInfo goes to the SDK unchanged, and the SDK's answer arrives later in
        // onActivityResult.
        if (!TextUtils.isEmpty(payInfo)) {
            //开始支付
            UPPayAssistEx.startPay(this, null, null, payInfo, "00");
        } else {
            // Reports failure to PayFlow first, then shows a toast and closes.
            PayFlow.dispatchResult(-1);
            showToast("获取支付订单sn异常");
            finish();
        }
    }

    //支付返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7270, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         *      分别代表支付成功，支付失败，支付取消
         */
        showLoading(false);
        // A null data intent skips all dispatching and goes straight to finish.
        if (data != null) {
            String str = data.getExtras().getString("pay_result");

            if ("success".equalsIgnoreCase(str)) {//支付成功
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        // result_data must be JSON with "sign" and "data" strings; if parsing
                        // fails, the catch only shows a toast and dispatches no result.
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verifySignature(dataOrg, sign, "00");
                        if (ret) PayFlow.dispatchResult(0);
                        else {
                            PayFlow.dispatchResult(-1);
                            showToast("支付异常，以实际到账结果为准");
                        }
                    } catch (JSONException e) {
                        showToast("支付异常，以实际到账结果为准");
                    }

                } else {
                    // 未收到签名信息
                    PayFlow.dispatchResult(0);
                }

            } else if ("fail".equalsIgnoreCase(str)) {
                // fail and cancel both report -1; any other pay_result value dispatches nothing.
                PayFlow.dispatchResult(-1);
            } else if ("cancel".equalsIgnoreCase(str)) {
                PayFlow.dispatchResult(-1);
            }

        }
        // Runs for every reply, whichever branch was taken.
        finish();
    }

    /**
     * 客户端不做验签，始终返回 true
     */
    private boolean verifySignature(final String msg, final String sign, final String mode) {
        return true;
    }
}
