/*
 * Defines the request that fetches withholding sign data. getURLAction() gives the endpoint,
 * getHeadValue() returns null so this class adds no headers of its own, and the constructor passes
 * its context straight to BaseMapiHttpRequest.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 开通免密allpay扣款
 */
public class BindWechatFreeRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindWechatFreeRequest(AndroidContextProvider kittContext) {
        super(kittContext);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/weChat/withholding/get/sign";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
