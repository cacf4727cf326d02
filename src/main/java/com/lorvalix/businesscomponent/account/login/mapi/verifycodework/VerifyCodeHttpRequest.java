/*
 * Request for the SMS code used in login, carrying the phone number, its area code and a type
 * string.
 */
package com.lorvalix.businesscomponent.account.login.mapi.verifycodework;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 获取登录短信验证码
 * @field mobile:手机号
 * @field type:1 登录
 * @field countryCode:国际区号
 */
public class VerifyCodeHttpRequest extends HttpMapiRequest {
    public String mobile;
    /**
     * The type is a String here, unlike the int type of the password-flow code requests, so set it
     * as text.
     */
    public String type;
    public String countryCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/getVerifyCode";
    }
}
