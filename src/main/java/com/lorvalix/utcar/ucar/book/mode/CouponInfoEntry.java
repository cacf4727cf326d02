/*
 * Holds one coupon for the order page: its amounts, discount rate, kind, limits, source, validity
 * window, scope lines and availability status. checked is the only field with a setter; the rest
 * are public fields read through getters.
 */
package com.lorvalix.utcar.ucar.book.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One coupon of the order-page coupon list; checked marks the one the user picked.
 */
public class CouponInfoEntry implements Serializable {
    public String couponId; // 代金券id
    public String title;
    public String amount; // 面额
    public String actualAmount; // 本单可抵扣金额
    public String discountRate; // 折扣
    public int couponkind; // 1-金额券 2-折扣券
    public String limitDesc;
    public String takeChannel; // 来源
    public String beginTime;
    public String endTime;
    /**
     * The list starts empty rather than null, so getCouponScopeDescList returns a list even when
     * no scope lines were added. That holds unless the field is overwritten with null. The getter
     * returns the list itself, so changing it changes this entry.
     */
    public ArrayList<String> couponScopeDescList = new ArrayList<>(); // 使用范围
    /**
     * Its getter is named getIsOptimal, not the usual isOptimal form.
     */
    public boolean isOptimal; // 最优
    /**
     * Defaults to 0 when never assigned.
     */
    public int status; // 不可用原因：1-已占用
    /**
     * Defaults to false. setChecked records a selection, and nothing here clears the flag on other
     * entries.
     */
    public boolean checked;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public int getCouponkind() {
        return couponkind;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getTakeChannel() {
        return takeChannel;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ArrayList<String> getCouponScopeDescList() {
        return couponScopeDescList;
    }

    public boolean getIsOptimal() {
        return isOptimal;
    }

    public int getStatus() {
        return status;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
