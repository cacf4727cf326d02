/*
 * Request built on BaseMapiHttpRequest for the alipayoauth unbindOauth path, with no fields of its
 * own. The constructor only passes the context provider on to the base class.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 功能描述：支付宝电子发票解绑
 **/
public class InvoiceCancleAuthRequest extends BaseMapiHttpRequest {
    public InvoiceCancleAuthRequest(AndroidContextProvider contextHolder) {
        super(contextHolder);
    }
    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/alipayoauth/unbindOauth";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
