/*
 * Defines the check sent before cancelling withholding, which asks whether cancelling is allowed.
 * Like BindWechatFreeRequest, it returns null from getHeadValue() and passes the context to
 * BaseMapiHttpRequest; it differs only in the endpoint getURLAction() returns.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 关闭免密allpay-校验是否支持关闭
 */
public class UnbindWeChatFreeCheckRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnbindWeChatFreeCheckRequest(AndroidContextProvider kittContext) {
        super(kittContext);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/weChat/withholding/cancel/check";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
