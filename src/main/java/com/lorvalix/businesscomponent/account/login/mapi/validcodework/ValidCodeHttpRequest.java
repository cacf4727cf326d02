/*
 * Request for upstream SMS verification, sending only the phone number, so the user can be told
 * which number to text and what code to send.
 */
package com.lorvalix.businesscomponent.account.login.mapi.validcodework;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 上行短信验证：获取用户需发送的短信通道号与验证码
 * @field mobile:手机号
 */
public class ValidCodeHttpRequest extends HttpMapiRequest {
    public String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/getUpSmsValidCode";
    }
}
