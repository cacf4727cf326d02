/*
 * Holds one combo package with the same fields as PackageEntry plus presentDetailUrl: ids, a name,
 * prices, an image address, a payment time, coupon tab labels, messages, a status and a
 * can-present flag. Each field is private and reached through a plain getter and setter. Strings
 * and the list are null, and ints are 0, until set.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class PackageInfo extends BaseEntry {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Identifiers kept as strings; null until set.
     */
    private String comboId;
    private String comboItemCode;
    private String comboItemName;
    /**
     * Prices are strings kept as received, so callers must parse them and handle null before any
     * arithmetic.
     */
    private String comboItemPrice;
    private String comboImgUrl;
    private String payPrice;
    private String payTime;
    /**
     * Null until set. The setter keeps the caller's list reference, so later changes to that list
     * show through getCouponTabs.
     */
    private ArrayList<String> couponTabs;
    private String couponMsg;
    private String comboMsg;
    /**
     * Int codes that default to 0; the class defines no constants for their values.
     */
    private int status;
    /**
     * Int used as a flag; it reads 0 unless set, matching the same field in PackageEntry.
     */
    private int canPresent;
    /**
     * The only field PackageEntry lacks; it is null until setPresentDetailUrl is called, so
     * readers must check before using it.
     */
    private String presentDetailUrl;


    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboItemCode() {
        return comboItemCode;
    }

    public void setComboItemCode(String comboItemCode) {
        this.comboItemCode = comboItemCode;
    }

    public String getComboItemName() {
        return comboItemName;
    }

    public void setComboItemName(String comboItemName) {
        this.comboItemName = comboItemName;
    }

    public String getComboItemPrice() {
        return comboItemPrice;
    }

    public void setComboItemPrice(String comboItemPrice) {
        this.comboItemPrice = comboItemPrice;
    }

    public String getComboImgUrl() {
        return comboImgUrl;
    }

    public void setComboImgUrl(String comboImgUrl) {
        this.comboImgUrl = comboImgUrl;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public ArrayList<String> getCouponTabs() {
        return couponTabs;
    }

    /**
     * Stores the list as passed, including null, with no copy or check.
     */
    public void setCouponTabs(ArrayList<String> couponTabs) {
        this.couponTabs = couponTabs;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public String getComboMsg() {
        return comboMsg;
    }

    public void setComboMsg(String comboMsg) {
        this.comboMsg = comboMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanPresent() {
        return canPresent;
    }

    public void setCanPresent(int canPresent) {
        this.canPresent = canPresent;
    }

    public String getPresentDetailUrl() {
        return presentDetailUrl;
    }

    public void setPresentDetailUrl(String presentDetailUrl) {
        this.presentDetailUrl = presentDetailUrl;
    }
}
