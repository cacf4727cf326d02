/*
 * One invoice title of a company, built on BaseEntry. It adds the title's id, its name, the
 * taxpayer number, the registered address and phone, and the bank details, each with a getter and
 * a setter. All text fields start null, and isDefault is an int flag rather than a boolean.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 企业的一个发票抬头；isDefault 为 1 时是默认抬头。
 */
public class EntInvoiceTitleInfo extends BaseEntry {
    /**
     * Identifies the title; the other fields describe it.
     */
    public String titleId;
    public String title;
    public String taxpayerNumber;
    public String registerAddress;
    public String registerTelephone;
    public String bankName;
    public String bankAccount;
    /**
     * Only the value 1 marks the default title, so the initial 0 means not default.
     */
    public int isDefault;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterTelephone() {
        return registerTelephone;
    }

    public void setRegisterTelephone(String registerTelephone) {
        this.registerTelephone = registerTelephone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
