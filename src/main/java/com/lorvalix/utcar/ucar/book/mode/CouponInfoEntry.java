package com.lorvalix.utcar.ucar.book.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One coupon of the order-page coupon list; checked marks the one the user picked.
 */
public class CouponInfoEntry implements Serializable {
    private String couponId; // 代金券id
    private String title;
    private String amount; // 面额
    private String actualAmount; // 本单可抵扣金额
    private String discountRate; // 折扣
    private int couponkind; // 1-金额券 2-折扣券
    private String limitDesc;
    private String takeChannel; // 来源
    private String beginTime;
    private String endTime;
    private ArrayList<String> couponScopeDescList = new ArrayList<>(); // 使用范围
    private boolean isOptimal; // 最优
    private int status; // 不可用原因：1-已占用
    private boolean checked;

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
