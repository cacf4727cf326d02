/*
 * Request that asks for the bind flow's SMS code to be sent again, carrying the phone number and
 * country code to the endpoint that apiPath returns.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.resendcode;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 绑定账户时重新发送短信验证码
 * @field mobile:手机号
 * @field countryCode:国家代码
 */
public class ReSendValidCodeRequest extends HttpMapiRequest {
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
        return "/resource/m/ucar/crm/bind/reSendValidCode";
    }
}
