/*
 * Request built on BaseMapiHttpRequest for the getAlipayAuthInfo path, with no fields of its own.
 * The constructor passes the context provider to the base class.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 功能描述：支付宝是否是授权用户
 **/
public class InvoiceIsAuthInfoRequest extends BaseMapiHttpRequest {
    public InvoiceIsAuthInfoRequest(AndroidContextProvider contextHolder) {
        super(contextHolder);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/invoice/getAlipayAuthInfo";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
