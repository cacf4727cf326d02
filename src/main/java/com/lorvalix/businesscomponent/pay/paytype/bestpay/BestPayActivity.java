/*
 * Starts a BestPay payment from the payInfo string in the launching intent and reports the outcome
 * through PayFlow. onCreate shows a loading indicator and calls startPayment, which hands payInfo
 * and paymentKey to PaymentTask. When payInfo is empty, startPayment instead reports -1 and
 * closes. The outcome comes back in onActivityResult, which hides the indicator, logs the returned
 * result text and maps the result code to a PayFlow code before finishing.
 */
package com.lorvalix.businesscomponent.pay.paytype.bestpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.bestpay.app.PaymentTask;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.LogUtil;
import unnamed.PayFlow;
import unnamed.R2;

public class BestPayActivity extends BaseActivity {
    /*===robust==start*/
    public static ChangeQuickRedirect changeQuickRedirect;
    private String paymentKey = "YOUR_BESTPAY_PAYMENT_KEY";
    /*===robust==end*/
    private String payInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7224, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R2.Layout.pay_bestpay_activity);
        showLoading(true);
        startPayment();
    }

    /**
     * 支付
     */
    private void startPayment() {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        if (getIntent() != null) {
            payInfo = getIntent().getStringExtra("payInfo");
        }
        // A null or empty payInfo is treated as a broken order: PayFlow gets -1, a toast explains
        // it and the activity closes without launching payment.
        if (!TextUtils.isEmpty(payInfo)) {
            new PaymentTask(this).pay(payInfo, paymentKey);
        } else {
            PayFlow.dispatchResult(-1);
            showToast("获取支付订单异常");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7226, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        showLoading(false);
        if (data != null) {
            String json = data.getStringExtra("result");
            LogUtil.d("BESTPAY", json);
        }
        // RESULT_OK (-1) reports 0, and codes 1 and 0 (RESULT_CANCELED) report -1. Any other code
        // reports nothing, but the activity closes in every case.
        if (resultCode == RESULT_OK) {
            PayFlow.dispatchResult(0);
        } else if (resultCode == 1 || resultCode == 0) {
            PayFlow.dispatchResult(-1);
        }
        finish();
    }
}
