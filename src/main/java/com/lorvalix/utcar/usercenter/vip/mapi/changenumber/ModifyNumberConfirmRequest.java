/*
 * Last request in the change-number flow: it carries the new number as a country code plus a
 * mobile string, with the code the user typed. It goes to the confirm endpoint that apiPath
 * returns.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 改号: 用新号码和验证码确认修改
 */
public class ModifyNumberConfirmRequest extends HttpMapiRequest {

    /**
     * Kept apart from mobile, so the two fields together name the number.
     */
    private String countryCode;
    private String mobile;
    private String verifyCode;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/confirm";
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
