/*
 * Carries the parameters for a go-pay call as an HttpRapiRequest. Callers fill the fields through
 * setters, and the class supplies a fixed path and a secreted flag. It holds no logic beyond plain
 * field access.
 */
package com.ixratia.paycenter.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

public class RcarGoPayRequest extends HttpRapiRequest {

    private Integer businessType;
    private String bank;
    private String feeCheckedType;

    private Integer orderId;
    /**
     * Primitive double, so it reads 0.0 when never set. The Integer fields here instead stay null
     * until their setter is called.
     */
    private double walletAmount;
    private Integer bindId;
    private Integer cardId;
    private Integer memberCardRelationId;

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getFeeCheckedType() {
        return feeCheckedType;
    }

    public void setFeeCheckedType(String feeCheckedType) {
        this.feeCheckedType = feeCheckedType;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public Integer getBindId() {
        return bindId;
    }

    public void setBindId(Integer bindId) {
        this.bindId = bindId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public Integer getMemberCardRelationId() {
        return memberCardRelationId;
    }

    public void setMemberCardRelationId(Integer memberCardRelationId) {
        this.memberCardRelationId = memberCardRelationId;
    }

    /**
     * Returns true for every instance, whatever the field values are.
     */
    @Override
    public boolean secreted() {
        return true;
    }

    /**
     * Constant path; no field changes it.
     */
    @Override
    public String apiPath() {
        return "/action/m/renbeto/pay/gopay";
    }

}
