package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.Billing;

/**
 * Stand-in for UnionPay's pay screen: finishes at once with "pay_result" cancel, or success when
 * a test made the billing stand-ins answer paid (standin.Billing).
 */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", Billing.isPaid() ? "success" : "cancel"));
        finish();
    }
}
