/*
 * Answer to whether a credit card can be unbound while orders are unpaid.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import java.io.Serializable;

/**
 * 解绑信用卡前查询未支付订单
 * @field status:1 可解绑（statusDesc 为"标题\n内容"的确认提示） 0 不可解绑
 * @field statusDesc:提示
 */
public class UnpaidOrderResponse implements Serializable {
    /**
     * This is an int, so a value never set reads 0, the "cannot unbind" code.
     */
    private int status;
    /**
     * When status is 1, split on the first "\n" to get the title and the body; text without "\n"
     * has no body.
     */
    private String statusDesc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
