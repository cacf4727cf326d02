/*
 * Defines the pre-payment check request: it targets the checkPrePay action on the base HTTP
 * request and carries an order id and an amount as public string fields.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class PrePayCheckRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    public String needPayMoney;

    public PrePayCheckRequest(AndroidContextProvider provider) {
        super(provider);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/checkPrePay";
    }

    @Override
    public Map<String, String> getHeadValue() {
        // Null here means this request adds no headers of its own.
        return null;
    }
}
