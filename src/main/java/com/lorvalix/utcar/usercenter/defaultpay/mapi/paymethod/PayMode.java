/*
 * Describes one pay method: a numeric type id meant to match the *_TYPE constants, a title, an
 * available-money string, card details and an open-button flag. Until setters overwrite them,
 * payTypeId is 0, memberAvailableMoney is empty and showOpenButton is false.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;

import java.io.Serializable;

/**
 * 支付方式对象
 */
public class PayMode implements Serializable {
    /**
     * These values are compared against payTypeId; nothing in this class checks that a stored id
     * is one of them.
     */
    public static final int BALANCE_TYPE = 0;
    public static final int CREDIT_TYPE = 1;
    public static final int ZHIFUBAO_TYPE = 2;
    public static final int WECHAT_TYPE = 3;
    public static final int CMB_TYPE = 4;

     public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed and preset to 0, which equals BALANCE_TYPE, so an entry whose id is never set reads as
     * the balance type.
     */
    private Integer payTypeId = 0;

    private String payTypeTitle;//支付方式标题

    /**
     * Kept as a String and preset to empty rather than null.
     */
    private String memberAvailableMoney = "";

    /**
     * Preset to an empty CreditCardInfo so getCardInfo() is non-null until a setter replaces it.
     */
    private CreditCardInfo cardInfo = new CreditCardInfo();//信用卡信息

    private Boolean showOpenButton =  false;//是否显示开通按钮
    public Boolean getShowOpenButton() {
        return showOpenButton;
    }

    public void setShowOpenButton(Boolean showOpenButton) {
        this.showOpenButton = showOpenButton;
    }

    public Integer getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(Integer payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getMemberAvailableMoney() {
        return memberAvailableMoney;
    }

    public void setMemberAvailableMoney(String memberAvailableMoney) {
        this.memberAvailableMoney = memberAvailableMoney;
    }

    public CreditCardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CreditCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getPayTypeTitle() {
        return payTypeTitle;
    }

    public void setPayTypeTitle(String payTypeTitle) {
        this.payTypeTitle = payTypeTitle;
    }

}
