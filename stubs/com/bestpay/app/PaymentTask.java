package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for BestPay's payment SDK (billing, not rebuilt): a payment opens the SDK's pay
 * screen (PayActivity), which answers the caller's onActivityResult as cancelled, or paid when a
 * test made the billing stand-ins answer paid.
 */
public class PaymentTask {
    public static final int REQUEST_CODE = 1000;
    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo, String key) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("orderInfo", orderInfo), REQUEST_CODE);
    }
}
