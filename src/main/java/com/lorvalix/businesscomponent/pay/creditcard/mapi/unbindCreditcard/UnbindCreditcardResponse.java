/*
 * Result of unbinding a bank card: a status code held as text, and a message.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard;

import java.io.Serializable;

/**
 * 解绑银行卡结果
 * @field status:状态码（文本）
 * @field statusDesc:提示
 */
public class UnbindCreditcardResponse implements Serializable {
    /**
     * This is a String, unlike the int status of UnpaidOrderResponse, so compare it with equals,
     * not ==.
     */
    private String status;
    private String statusDesc;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
