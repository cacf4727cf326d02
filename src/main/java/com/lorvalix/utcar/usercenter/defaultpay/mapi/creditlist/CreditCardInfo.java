/*
 * One bound credit card, built on BaseEntry, with the disStatus codes declared as string constants
 * on the class. The codes are the strings "1" to "6", so they must be compared as text with
 * equals, not as numbers.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 绑定的一张信用卡: 卡号、银行、是否默认，以及它能用于哪项业务（disStatus: 专车已授权、
 * 租车待授权等，见下面的常量）。
 */
public class CreditCardInfo extends BaseEntry {

    /** 专车已授权，租车待授权 */
    public static final String AUTH_RCAR = "1";
    /** 租车已授权，专车待授权 */
    public static final String AUTH_UCAR = "2";
    /** 专车和租车都已授权 */
    public static final String AUTHED_ALL = "3";
    /** 只能用于专车 */
    public static final String ONLY_UCAR = "4";
    /** 只能用于租车 */
    public static final String ONLY_RCAR = "5";
    /** 专车已授权，不能用于租车 */
    public static final String NO_BIND_RCAR = "6";

    /**
     * cardId identifies the card, apart from the card number held in cardNo.
     */
    private String cardId;
    private String cardNo;
    private String bankCode;
    private String bankName;
    /** 业务授权状态 */
    private String disStatus = "";
    /** 只支持专车时的说明 */
    private String tips;
    /** 是否默认支付卡 */
    private boolean isDefault;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDisStatus() {
        return disStatus;
    }

    /**
     * Setting null replaces the empty-string default, so a comparison against the constants should
     * call equals on the constant, for example ONLY_UCAR.equals(getDisStatus()).
     */
    public void setDisStatus(String disStatus) {
        this.disStatus = disStatus;
    }

    /**
     * Goes with the ONLY_UCAR status "4", as the field comment says it explains the UCar-only
     * case.
     */
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
