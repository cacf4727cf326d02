/*
 * Holds one entry of a package list as plain fields with getters and setters. The fields cover the
 * present details: its type, status and time, the giving and receiving mobile numbers, and whether
 * the present can be cancelled. The package itself sits nested as a PackageInfo in comboVO. No
 * method does more than read or write its own field.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

/**
 * 套餐列表实体
 */
public class PackageListEntry extends BaseEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Business id of the entry, kept as a string; nothing here checks it or ties it to comboVO.
     */
    private String bizId;
    //赠送类型
    private int presentType;
    //赠送状态
    private int presentStatus;
    //赠送时间
    private String presentTime;
    //接收用户手机号
    private String receiveMobile;
    //赠送用户手机号
    private String presentMobile;
    //是否能取消赠送
    private int canCancelPresent;
    /**
     * Package details for this entry; it stays null unless setComboVO or whatever fills the object
     * sets it, so readers must check before use.
     */
    private PackageInfo comboVO;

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

    /**
     * Returned as a raw int flag rather than a boolean; this class gives its values no meaning, so
     * callers decide which values allow cancelling.
     */
    public int getCanCancelPresent() {
        return canCancelPresent;
    }

    public void setCanCancelPresent(int canCancelPresent) {
        this.canCancelPresent = canCancelPresent;
    }

    public PackageInfo getComboVO() {
        return comboVO;
    }

    public void setComboVO(PackageInfo comboVO) {
        this.comboVO = comboVO;
    }
}
