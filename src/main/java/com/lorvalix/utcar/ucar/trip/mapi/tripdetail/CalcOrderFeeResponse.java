/*
 * Holds the result of an order fee calculation as plain fields with getters and setters. Amounts
 * and status are ints, while moneySign and every description are strings kept separately, so a
 * display must join moneySign and price itself.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CalcOrderFeeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String moneySign;
    /**
     * Status, price and both cash amounts are ints that read 0 when the response leaves them out,
     * so 0 cannot be told apart from a missing value.
     */
    private int status;
    private int price;
    private String payStateDesc;
    /**
     * The coupon amount and the deduction amount are stored as two separate values; nothing here
     * subtracts either from price.
     */
    private int cashCouponAmount;
    private int cashDeductionAmount;
    private String cashCouponTitle;
    private String cashCouponDesc;
    /**
     * These three strings start as empty strings, not null, so their getters return "" when never
     * set; a setter can still store null.
     */
    private String carType = "";
    private String feeStrucDesc = "";
    private String cashCouponId = "";
    /**
     * Like payStateDesc and the coupon title and description, this one starts null.
     */
    private String promotionDesc;


    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getFeeStrucDesc() {
        return feeStrucDesc;
    }

    public void setFeeStrucDesc(String feeStrucDesc) {
        this.feeStrucDesc = feeStrucDesc;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCashCouponAmount() {
        return cashCouponAmount;
    }

    public void setCashCouponAmount(int cashCouponAmount) {
        this.cashCouponAmount = cashCouponAmount;
    }

    public int getCashDeductionAmount() {
        return cashDeductionAmount;
    }

    public void setCashDeductionAmount(int cashDeductionAmount) {
        this.cashDeductionAmount = cashDeductionAmount;
    }

    public String getCashCouponDesc() {
        return cashCouponDesc;
    }

    public void setCashCouponDesc(String cashCouponDesc) {
        this.cashCouponDesc = cashCouponDesc;
    }

    public String getMoneySign() {
        return moneySign;
    }

    public void setMoneySign(String moneySign) {
        this.moneySign = moneySign;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayStateDesc() {
        return payStateDesc;
    }

    public void setPayStateDesc(String payStateDesc) {
        this.payStateDesc = payStateDesc;
    }

    public String getCashCouponTitle() {
        return cashCouponTitle;
    }

    public void setCashCouponTitle(String cashCouponTitle) {
        this.cashCouponTitle = cashCouponTitle;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }
}
