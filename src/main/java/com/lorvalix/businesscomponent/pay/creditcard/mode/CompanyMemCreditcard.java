/*
 * A credit card bound by a company member, held as four private strings with getters and setters.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import java.io.Serializable;

/**
 * 企业会员绑定的信用卡
 * @field bindId:绑卡ID
 * @field bankAbbr:银行简称
 * @field bankName:银行名称
 * @field cardNo:卡号（脱敏）
 */
public class CompanyMemCreditcard implements Serializable {
    /**
     * bindId is the only field that names the binding. CheckIdentityRequest also takes a bindId
     * string.
     */
    private String bindId;
    private String bankAbbr;
    private String bankName;
    /**
     * This holds a masked number, fit for display rather than for requests that take a full
     * cardNo, such as QueryCardInfoRequest.
     */
    private String cardNo;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
