/*
 * Coupon record that fastjson fills from the server reply. The JSONType parse feature lets the
 * parser write private fields directly, which is how fields without setters, such as title, status
 * and endTime, get their values. Every field has a getter, but only a few have setters, so client
 * code can change only those few.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A coupon of the user: its kind, amount or discount, validity, where it applies, and its state
 * (0 usable, 1 used, 2 expired). The server's fields are read into the private fields, as most
 * have no setter.
 */
@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class CouponsEntry implements Serializable {

    /** whether the list shows the coupon's full description */
    public boolean isSpread;

    private String cashCouponId;

    /**
     * Null unless the reply carries it; no empty list is created here.
     */
    private ArrayList<String> ids;

    private String title;

    private String couponName;

    private String couponDesc;

    private int couponkind;

    /**
     * Amount and discount rate are Strings, so they keep the server's exact text and are not
     * parsed or rounded here.
     */
    private String amount;

    private String discountRate;

    private int isRecommendCoupon;

    /**
     * Holds one of the states listed in the class comment; statusDesc carries the text for it.
     */
    private int status;

    private String statusDesc;

    /**
     * Begin and end times are plain Strings in the server's format; nothing here checks whether
     * the coupon is still valid.
     */
    private String beginTime;

    private String endTime;

    private String limitDesc;

    private List<String> couponScopeDescList;

    /** 使用范围（一句话） */
    private String scopeDesc;

    private int carTypeId;

    private String takeChannel;

    /**
     * count and canPresent have no setters, so only parsing fills them; if unset they stay 0.
     */
    private int count;

    private int canPresent;

    private String backgroundUrlAndroid;

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public int getCouponkind() {
        return couponkind;
    }

    public void setCouponkind(int couponkind) {
        this.couponkind = couponkind;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    /**
     * Returns Integer although the field is an int: the value is auto-boxed, so this getter never
     * returns null.
     */
    public Integer getIsRecommendCoupon() {
        return isRecommendCoupon;
    }

    public void setIsRecommendCoupon(int isRecommendCoupon) {
        this.isRecommendCoupon = isRecommendCoupon;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getScopeDesc() {
        return scopeDesc;
    }

    public void setScopeDesc(String scopeDesc) {
        this.scopeDesc = scopeDesc;
    }

    public List<String> getCouponScopeDescList() {
        return couponScopeDescList;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public String getTakeChannel() {
        return takeChannel;
    }

    public int getCount() {
        return count;
    }

    public int getCanPresent() {
        return canPresent;
    }

    public String getBackgroundUrlAndroid() {
        return backgroundUrlAndroid;
    }
}
