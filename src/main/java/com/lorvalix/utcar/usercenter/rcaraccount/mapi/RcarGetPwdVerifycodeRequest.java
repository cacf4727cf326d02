/*
 * Asks for a verification code to the account phone for the rental service password, extending
 * HttpRapiRequest rather than HttpMapiRequest.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * 租车服务密码: 给账户手机号发验证码
 */
public class RcarGetPwdVerifycodeRequest extends HttpRapiRequest {

    /**
     * The phone number the code is sent to, as a String.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/user/payPwd/sendCode";
    }
}
