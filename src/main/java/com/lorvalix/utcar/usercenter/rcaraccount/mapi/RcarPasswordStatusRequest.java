/*
 * Request for the payment password status, identified solely by its API path and carrying no
 * fields.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * 查询支付密码的状态
 */
public class RcarPasswordStatusRequest extends HttpRapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/user/payPwd/status";
    }
}
