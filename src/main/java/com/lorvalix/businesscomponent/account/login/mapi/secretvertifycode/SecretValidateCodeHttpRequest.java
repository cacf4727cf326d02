/*
 * Request that asks for an SMS code in the password flows, carrying the phone number, its area
 * code and which flow it serves.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 密码登录获取短信验证码
 * @field mobile:手机号
 * @field countryCode:国际区号
 * @field type:1 未设置密码 2 修改密码 3 忘记密码 4 设置了密码但未在本设备登录
 */
public class SecretValidateCodeHttpRequest extends HttpMapiRequest {
    public String mobile;
    public String countryCode;
    /**
     * The type stays 0 if setType is never called, and 0 is not one of the four listed flows.
     */
    public int type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/sendValidateCode";
    }
}
