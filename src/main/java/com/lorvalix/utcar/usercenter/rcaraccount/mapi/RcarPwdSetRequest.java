/*
 * Sets a new rental service password, also through HttpRapiRequest, after verification passes.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * 租车服务密码: 设置新密码（校验通过之后）
 */
public class RcarPwdSetRequest extends HttpRapiRequest {

    /**
     * Held as a plain String in this object.
     */
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/user/payPwd/set";
    }
}
