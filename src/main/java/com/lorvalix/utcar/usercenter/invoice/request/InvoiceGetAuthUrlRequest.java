/*
 * Request built on BaseMapiHttpRequest for the alipayoauth getOauthUrl path, with no fields of its
 * own. getHeadValue returns null instead of a header map.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 功能描述：获取支付宝绑定电子发票授权跳转URL
 **/
public class InvoiceGetAuthUrlRequest extends BaseMapiHttpRequest {
    public InvoiceGetAuthUrlRequest(AndroidContextProvider contextHolder) {
        super(contextHolder);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/alipayoauth/getOauthUrl";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
