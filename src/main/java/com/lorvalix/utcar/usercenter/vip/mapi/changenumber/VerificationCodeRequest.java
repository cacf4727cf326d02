/*
 * Request that asks for a code to be sent to the new number, given as country code plus mobile;
 * ModifyNumberConfirmRequest carries the same pair together with that code.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 改号: 给新号码发验证码
 */
public class VerificationCodeRequest extends HttpMapiRequest {

    private String countryCode;
    private String mobile;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/sendCode";
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
