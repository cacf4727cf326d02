/*
 * Request built on BaseMapiHttpRequest that targets the alipayoauth success path. It carries one
 * authCode field, and getHeadValue returns null.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 功能描述：通过支付宝授权码，获取合作方用户授权令牌
 **/
public class InvoiceBackAuthCodeRequest extends BaseMapiHttpRequest {
    public InvoiceBackAuthCodeRequest(AndroidContextProvider contextHolder) {
        super(contextHolder);
    }
    /**
     * The constructor does not set this. It stays null until the caller assigns it before sending.
     */
    public String authCode;

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/alipayoauth/success";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
