/*
 * Request sent before login that asks whether a phone number must pass real-name certification
 * first, carrying the number and its area code.
 */
package com.lorvalix.businesscomponent.account.login.mapi.auth;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 登录前校验手机号是否需要实名认证
 * @field mobile:手机号
 * @field countryCode:国际区号
 */
public class CheckAuthHttpRequest extends HttpMapiRequest {
    public String mobile;
    public String countryCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/auth/checkAuth";
    }
}
