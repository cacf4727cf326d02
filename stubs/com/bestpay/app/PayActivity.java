package com.bestpay.app;

import android.app.Activity;
import android.os.Bundle;

import standin.Billing;

/**
 * Stand-in for BestPay's pay screen: finishes at once as cancelled, or paid (RESULT_OK) when a
 * test made the billing stand-ins answer paid (standin.Billing).
 */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Billing.isPaid() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
