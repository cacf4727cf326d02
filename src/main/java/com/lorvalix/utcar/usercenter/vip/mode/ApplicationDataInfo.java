/*
 * Carries five text fields on top of BaseEntry: a title and four tip strings for name, ID number,
 * mobile and a general note. Each field has a plain getter and setter.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import com.lorvalix.base.mode.BaseEntry;

public class ApplicationDataInfo extends BaseEntry {
    /**
     * All five fields start as null, and no setter checks, trims or defaults its input, so an
     * unset tip reads back as null.
     */
    private String applyInfoTitle;
    private String applyInfoNameTip;
    private String idNumberTip;
    private String mobileTip;
    private String applyInfoTip;

    public String getApplyInfoTitle() {
        return applyInfoTitle;
    }

    public void setApplyInfoTitle(String applyInfoTitle) {
        this.applyInfoTitle = applyInfoTitle;
    }

    public String getApplyInfoNameTip() {
        return applyInfoNameTip;
    }

    public void setApplyInfoNameTip(String applyInfoNameTip) {
        this.applyInfoNameTip = applyInfoNameTip;
    }

    public String getIdNumberTip() {
        return idNumberTip;
    }

    public void setIdNumberTip(String idNumberTip) {
        this.idNumberTip = idNumberTip;
    }

    public String getMobileTip() {
        return mobileTip;
    }

    public void setMobileTip(String mobileTip) {
        this.mobileTip = mobileTip;
    }

    public String getApplyInfoTip() {
        return applyInfoTip;
    }

    public void setApplyInfoTip(String applyInfoTip) {
        this.applyInfoTip = applyInfoTip;
    }
}
