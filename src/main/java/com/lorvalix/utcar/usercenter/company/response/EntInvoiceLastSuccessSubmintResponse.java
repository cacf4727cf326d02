/*
 * Holds invoice form values such as title, tax number, bank details, delivery and contact data,
 * amount choices and tax-rate check flags, plus an invoice limit object. Each value has a getter
 * and setter. getInvoiceLastSuccessSubmitInfo gathers every value except the limit into the one
 * InvoiceLastSuccessSubmitInfo this response holds. The copy runs on every getter call, so a
 * setter only reaches the gathered object when that getter is called again.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.MemberInvoiceLimit;

import java.io.Serializable;
import java.util.ArrayList;

public class EntInvoiceLastSuccessSubmintResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean checkTaxpayerIdentiNumber;//是否校验税号的合法性

    private String defaultTitleId;

    private String invoiceDefaultId;

    private String invoiceDefaultName;

    private String receivePerson;

    private String invoiceHead;

    private String taxpayerIdentiNumber;

    private String registereAddress;

    private String registereMobile;

    private String openBank;

    private String bankAccount;

    /**
     * The amount is a String; this class never parses or checks it.
     */
    private String invoiceAmount;
    /**
     * Two separate amount description lists. getInvoiceLastSuccessSubmitInfo hands both on by
     * reference, so their contents are never copied.
     */
    private ArrayList<String> invoiceAmtDescList;
    private ArrayList<String> invoiceAmtDescListNew;

    private String invoiceCity;

    private String invoiceContent;

    private String invoiceAddress;//配送地址

    private String receivePhone;//联系人电话

    private String remark;//备注
    
    private String email; //接受发票邮箱
    /**
     * Plain int with no range check; the getter and setter pass any value through.
     */
    private int invoiceMode; //开票类型
    /**
     * The only value left out of getInvoiceLastSuccessSubmitInfo; callers read it through
     * getEntAdvanceInvoiceLimit.
     */
    private MemberInvoiceLimit entAdvanceInvoiceLimit; //发票限额数据
    /**
     * Built once with the response. The getter below fills and returns this same object on every
     * call instead of making a new one.
     */
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo = new InvoiceLastSuccessSubmitInfo();
    /**
     * This flag, its tips and its content travel together into the gathered object. Nothing here
     * requires tips or content to be set for either flag value.
     */
    private boolean checkTaxRate;
    private String checkTaxRateTips;
    private String checkTaxRateContent;

    public boolean isCheckTaxpayerIdentiNumber() {
        return checkTaxpayerIdentiNumber;
    }

    public void setCheckTaxpayerIdentiNumber(boolean checkTaxpayerIdentiNumber) {
        this.checkTaxpayerIdentiNumber = checkTaxpayerIdentiNumber;
    }

    public String getDefaultTitleId() {
        return defaultTitleId;
    }

    public void setDefaultTitleId(String defaultTitleId) {
        this.defaultTitleId = defaultTitleId;
    }

    public String getInvoiceDefaultId() {
        return invoiceDefaultId;
    }

    public void setInvoiceDefaultId(String invoiceDefaultId) {
        this.invoiceDefaultId = invoiceDefaultId;
    }

    public String getInvoiceDefaultName() {
        return invoiceDefaultName;
    }

    public void setInvoiceDefaultName(String invoiceDefaultName) {
        this.invoiceDefaultName = invoiceDefaultName;
    }

    public String getReceivePerson() {
        return receivePerson;
    }

    public void setReceivePerson(String receivePerson) {
        this.receivePerson = receivePerson;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getTaxpayerIdentiNumber() {
        return taxpayerIdentiNumber;
    }

    public void setTaxpayerIdentiNumber(String taxpayerIdentiNumber) {
        this.taxpayerIdentiNumber = taxpayerIdentiNumber;
    }

    public String getRegistereAddress() {
        return registereAddress;
    }

    public void setRegistereAddress(String registereAddress) {
        this.registereAddress = registereAddress;
    }

    public String getRegistereMobile() {
        return registereMobile;
    }

    public void setRegistereMobile(String registereMobile) {
        this.registereMobile = registereMobile;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getInvoiceAmtDescList() {
        return invoiceAmtDescList;
    }

    public void setInvoiceAmtDescList(ArrayList<String> invoiceAmtDescList) {
        this.invoiceAmtDescList = invoiceAmtDescList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public ArrayList<String> getInvoiceAmtDescListNew() {
        return invoiceAmtDescListNew;
    }

    public void setInvoiceAmtDescListNew(ArrayList<String> invoiceAmtDescListNew) {
        this.invoiceAmtDescListNew = invoiceAmtDescListNew;
    }

    public MemberInvoiceLimit getEntAdvanceInvoiceLimit() {
        return entAdvanceInvoiceLimit;
    }

    public void setEntAdvanceInvoiceLimit(MemberInvoiceLimit entAdvanceInvoiceLimit) {
        this.entAdvanceInvoiceLimit = entAdvanceInvoiceLimit;
    }

    public boolean isCheckTaxRate() {
        return checkTaxRate;
    }

    public void setCheckTaxRate(boolean checkTaxRate) {
        this.checkTaxRate = checkTaxRate;
    }

    public String getCheckTaxRateTips() {
        return checkTaxRateTips;
    }

    public void setCheckTaxRateTips(String checkTaxRateTips) {
        this.checkTaxRateTips = checkTaxRateTips;
    }

    public String getCheckTaxRateContent() {
        return checkTaxRateContent;
    }

    public void setCheckTaxRateContent(String checkTaxRateContent) {
        this.checkTaxRateContent = checkTaxRateContent;
    }

    public InvoiceLastSuccessSubmitInfo getInvoiceLastSuccessSubmitInfo() {
        // This check only matters if the field has become null, for example through
        // deserialization; then nothing is copied and null is returned.
        if (invoiceLastSuccessSubmitInfo != null) {
            // Each call overwrites all 24 copied fields with current values, so the result
            // reflects the latest setters. Any change made directly on the returned object to
            // those fields is lost on the next call.
            invoiceLastSuccessSubmitInfo.remark = remark;
            invoiceLastSuccessSubmitInfo.taxpayerIdentiNumber = taxpayerIdentiNumber;
            invoiceLastSuccessSubmitInfo.bankAccount = bankAccount;
            invoiceLastSuccessSubmitInfo.openBank = openBank;
            invoiceLastSuccessSubmitInfo.invoiceAddress = invoiceAddress;
            invoiceLastSuccessSubmitInfo.invoiceAmount = invoiceAmount;
            invoiceLastSuccessSubmitInfo.invoiceCity = invoiceCity;
            // Lists are assigned by reference, so adding to a list through the returned object
            // also changes this response's list.
            invoiceLastSuccessSubmitInfo.invoiceAmtDescList = invoiceAmtDescList;
            invoiceLastSuccessSubmitInfo.invoiceContent = invoiceContent;
            invoiceLastSuccessSubmitInfo.invoiceDefaultId = invoiceDefaultId;
            invoiceLastSuccessSubmitInfo.invoiceDefaultName = invoiceDefaultName;
            invoiceLastSuccessSubmitInfo.invoiceHead = invoiceHead;
            invoiceLastSuccessSubmitInfo.receivePerson = receivePerson;
            invoiceLastSuccessSubmitInfo.receivePhone = receivePhone;
            invoiceLastSuccessSubmitInfo.registereAddress = registereAddress;
            invoiceLastSuccessSubmitInfo.registereMobile = registereMobile;
            // email is stored under receiverEmail in the target, the only field whose name changes
            // in the copy.
            invoiceLastSuccessSubmitInfo.receiverEmail = email;
            invoiceLastSuccessSubmitInfo.invoiceMode = invoiceMode;
            invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew = invoiceAmtDescListNew;
            invoiceLastSuccessSubmitInfo.defaultTitleId = defaultTitleId;
            invoiceLastSuccessSubmitInfo.checkTaxpayerIdentiNumber = checkTaxpayerIdentiNumber;
            invoiceLastSuccessSubmitInfo.checkTaxRate = checkTaxRate;
            invoiceLastSuccessSubmitInfo.checkTaxRateTips = checkTaxRateTips;
            invoiceLastSuccessSubmitInfo.checkTaxRateContent = checkTaxRateContent;
        }
        return invoiceLastSuccessSubmitInfo;
    }
}
