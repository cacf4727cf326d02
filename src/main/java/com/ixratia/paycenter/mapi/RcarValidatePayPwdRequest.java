/*
 * Carries a payment-password value and a touch-status int as an HttpRapiRequest with a fixed path.
 * It adds no logic beyond field access and the path.
 */
package com.ixratia.paycenter.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

public class RcarValidatePayPwdRequest extends HttpRapiRequest {

    private String payPwd;
    private int touchStatus;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public int getTouchStatus() {
        return touchStatus;
    }

    public void setTouchStatus(int touchStatus) {
        this.touchStatus = touchStatus;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/pay/validatePayPwd";
    }
}
