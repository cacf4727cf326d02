/*
 * Checks whether a mobile number may receive a top-up from another user; the number is the only
 * field and is set with setMobile.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.payphonecheck;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 为他人充值前校验手机号是否支持
 */
public class PayPhonenumCheckRequest extends HttpMapiRequest {
    public String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/balance/checkRechargeMobile";
    }
}
