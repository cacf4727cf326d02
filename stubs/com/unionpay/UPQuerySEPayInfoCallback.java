package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for UnionPay's payment SDK: told which device wallet (Samsung Pay, Huawei Pay...) can pay.
 */
public interface UPQuerySEPayInfoCallback {
    void onResult(String name, String type, int count, Bundle extras);

    void onError(String name, String type, String errorCode, String errorDesc);
}
