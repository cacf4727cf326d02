package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.Billing;

/**
 * Stand-in for Alipay's payment SDK (billing, not rebuilt): the payment is cancelled by the user
 * ("6001"), unless a test made the billing stand-ins answer paid (standin.Billing), then "9000".
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (Billing.isPaid()) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
