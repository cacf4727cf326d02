package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.Billing;

/**
 * Stand-in for PayPal's pay screen (billing, not rebuilt): finishes at once as cancelled, or,
 * when a test made the billing stand-ins answer paid (standin.Billing), approved with a
 * confirmation whose id is made from the payment's invoice number.
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Billing.isPaid()) {
            PayPalPayment payment = getIntent().getParcelableExtra("com.paypal.android.sdk.payment");
            String id = "PAY-" + (payment != null && payment.getInvoiceNumber() != null ? payment.getInvoiceNumber() : System.currentTimeMillis());
            setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", new PaymentConfirmation(id)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
