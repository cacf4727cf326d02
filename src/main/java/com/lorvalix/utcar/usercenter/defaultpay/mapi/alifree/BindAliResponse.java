/*
 * Serializable result of the sign request: a parameter string for the payment SDK, a status code
 * and a message to show. Only status 2 has a named constant, BIND_FAIL; no other status value is
 * defined here.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BindAliResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compare this with getStatus(); a status that was never set stays 0, which is not BIND_FAIL.
     */
    public static final int BIND_FAIL = 2;

    public String getAlipaySDKParam() {
        return alipaySDKParam;
    }

    public void setAlipaySDKParam(String alipaySDKParam) {
        this.alipaySDKParam = alipaySDKParam;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    /**
     * 支付宝签约需要的参数
     */
    private String alipaySDKParam ;
    /**
     * 签约处理状态
     * 2：签约失败
     */
    private int status;
    /**
     * 提示内容
     */
    private String pointContent;

}
