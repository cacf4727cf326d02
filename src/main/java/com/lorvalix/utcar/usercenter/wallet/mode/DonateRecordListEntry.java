/*
 * Holds one present record row: status and type codes, two mobile number strings, a time string, a
 * business id and a can-cancel flag, each behind a plain getter and setter. It has the same fields
 * as CouponListEntry, minus couponVO and comboType.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class DonateRecordListEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Int codes default to 0 when absent; no constants for their values are defined here.
     */
    private int presentStatus;
    private String presentMobile;
    private String receiveMobile;
    private String presentTime;
    private int presentType;
    private String bizId;
    /**
     * Int used as a flag; it stays 0 unless set.
     */
    private int canCancelPresent;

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
}
