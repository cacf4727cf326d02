/*
 * Default fields for an electronic invoice. It extends InvoiceCommonInfo for the title fields and
 * adds the email, the company flag and the itinerary flag. The getters and setters here read and
 * write the inherited title fields.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

/**
 * 电子发票的默认填写信息：抬头各项，接收邮箱，是否企业抬头，是否同时发送电子行程单。
 */
public class ElecInvoiceInfo extends InvoiceCommonInfo {
    public String email;
    /**
     * Both flags start false, so a new instance means a non-company title and no itinerary sent.
     */
    public boolean isCompany;
    public boolean isOpenElecTrip;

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

    /**
     * customerNotes has only a setter here; reading it goes through the inherited field.
     */
    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
