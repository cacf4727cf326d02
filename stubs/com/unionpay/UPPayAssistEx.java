package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for UnionPay's payment SDK (billing, not rebuilt): a payment opens the SDK's pay
 * screen (PayActivity), which answers the caller's onActivityResult with "pay_result" cancel, or
 * success when a test made the billing stand-ins answer paid. No device wallet is there.
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode), REQUEST_CODE);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return startPay(activity, spId, sysProvider, orderInfo, mode);
    }

    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError("", "", "01", "not available"));
        return 0;
    }
}
