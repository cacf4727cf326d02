/*
 * Request that asks, before password login, whether the number has a password and whether it has
 * logged in on this device, identified by deviceToken.
 */
package com.lorvalix.businesscomponent.account.login.mapi.secretlogincheck;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 密码登录校验（是否设置过密码，是否在本设备登录过）
 * @field mobile:手机号
 * @field deviceToken:设备号
 */
public class SecretLoginCheckHttpRequest extends HttpMapiRequest {
    public String mobile;
    public String deviceToken;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/password/check";
    }
}
