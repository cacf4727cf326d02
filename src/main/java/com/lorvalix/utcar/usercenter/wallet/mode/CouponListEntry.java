/*
 * Holds one list row that pairs a coupon object, couponVO, with present-related codes, two mobile
 * strings, a time string, a business id, a can-cancel flag and a combo type. Every field is
 * private with a plain getter and setter. As a BaseEntry subclass, it can be used wherever that
 * base type is expected.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class CouponListEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Int codes default to 0 when never set; no constants for their values are defined here.
     */
    private int presentStatus;
    private String presentMobile;
    private String receiveMobile;
    private String presentTime;
    private int presentType;
    private String bizId;
    /**
     * Int used as a flag that stays 0 unless set. DonateRecordListEntry declares the same present
     * fields, so a change here may need to be matched there.
     */
    private int canCancelPresent;
    /**
     * Null until set, so callers reading coupon details through getCouponVO must check for null
     * first.
     */
    private CouponsEntry couponVO;
    private int comboType;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }

    public int getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(int presentStatus) {
        this.presentStatus = presentStatus;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getPresentMobile() {
        return presentMobile;
    }

    public void setPresentMobile(String presentMobile) {
        this.presentMobile = presentMobile;
    }


    public int getCanCancelPresent() {
        return canCancelPresent;
    }

    public void setCanCancelPresent(int canCancelPresent) {
        this.canCancelPresent = canCancelPresent;
    }

    public CouponsEntry getCouponVO() {
        return couponVO;
    }

    public void setCouponVO(CouponsEntry couponVO) {
        this.couponVO = couponVO;
    }

    public int getComboType() {
        return comboType;
    }

    public void setComboType(int comboType) {
        this.comboType = comboType;
    }
}
