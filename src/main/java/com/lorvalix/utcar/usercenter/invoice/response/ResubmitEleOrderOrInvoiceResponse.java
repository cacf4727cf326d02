/*
 * Carries the message text returned after resubmitting an order or invoice, stored and read
 * through a plain getter and setter.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 重新推送订单或发票
 *
 */
public class ResubmitEleOrderOrInvoiceResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 再次提交结果提示文字
     */
    private String reSendMsg;

    public String getReSendMsg() {
        return reSendMsg;
    }

    public void setReSendMsg(String reSendMsg) {
        this.reSendMsg = reSendMsg;
    }
}
