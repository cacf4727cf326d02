/*
 * Gathers everything the invoice/new path needs to issue an invoice. That covers recipient and
 * mailing details, invoice type and content, title and taxpayer data, amounts, the selected
 * orders, the amount split, and the chosen travelers. Most fields are private and have paired
 * getters and setters. titleType and sendEleOrderEmail are public ints with no accessors, so they
 * default to 0 unless set directly. Many fields are boxed types (Integer, Double, Boolean), so
 * each can stay null when not set, and that is different from 0 or false.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;

import java.util.List;

/**
 * titleType uses 1 for personal and 2 for company, while naturalPersonFlag uses 1 for personal and
 * 0 for company. Setting one does not set the other, so callers must fill both.
 */
public class InvoicingRequest extends HttpMapiRequest {
    /**
     * 收件人姓名
     */
    private String receivePerson;
    /**
     * 收件人联系方式
     */
    private String receivePhone;
    /**
     * 城市
     */
    private String invoiceCity;
    /**
     * 邮寄地址
     */
    private String invoiceAddress;
    /**
     * 发票类别（0普通发票，1增值税发票）
     */
    private Integer invoiceType;
    /**
     * 发票内容
     */
    private String invoiceContent;

    /**
     * 开票抬头（前台直接执行，不用做校验一类）
     */
    private String invoiceHead;

    /**
     * 种类（1：个人/2：公司）
     */
    public int titleType;

    /**
     * 纳税人识别号（选填）
     */
    private String taxpayerIdentiNumber;

    /**
     * 注册地址（选填）
     */
    private String registereAddress;

    /**
     * 注册固定电话（选填）
     */
    private String registereMobile;

    /**
     * 开户银行（选填）
     */
    private String openBank;

    /**
     * 银行账户（选填）
     */
    private String bankAccount;

    /**
     * 备注（选填）
     */
    private String remark;

    /**
     * 邮箱
     */
    private String email;
    /**
     * 开票金额
     */
    private Double invoiceAmount;

    /**
     * 选择的订单id
     */
    private String[] orderId;

    /**
     * 单张票面限制金额
     */
    private Double moneyPerPiece;

    /**
     * 是否一票多车
     */
    private Boolean isOnePiece;

    /**
     * 是否自动保存到抬头中
     */
    private Boolean saveFlag;

    /**
     * 发票通道
     */
    private Integer invoiceMode;

    /**
     * 开票张数
     */
    private Integer invoicePiece;


    /**
     * 个人收件信息的发票Id
     */
    private String defaultInvoiceId;

    /**
     * 开票金额拆分，逗号分割的用户保存生成的金额票面
     */
    private String[] invoiceByMoney;

    /**
     * 是否是自然人，1是个人，0单位
     */
    private Integer naturalPersonFlag;


  /**
     * 是否存将支付宝邮箱发送至后台
     */
    public int sendEleOrderEmail;

    /**
     * This field has no doc comment. It stays null until setSelectTravelerList is called.
     */
    private List<InvoiceTravelerInfo> selectTravelerList;
    public String getReceivePerson() {
        return receivePerson;
    }

    public void setReceivePerson(String receivePerson) {
        this.receivePerson = receivePerson;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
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

    /**
     * May return null. Unboxing it straight into a double throws NullPointerException when it was
     * never set.
     */
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    /**
     * Passing null leaves the amount unset, which is not the same as zero.
     */
    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    /**
     * Returns null when unset. Nothing here checks it against invoiceAmount or invoicePiece.
     */
    public Double getMoneyPerPiece() {
        return moneyPerPiece;
    }

    public void setMoneyPerPiece(Double moneyPerPiece) {
        this.moneyPerPiece = moneyPerPiece;
    }

    /**
     * Boxed, so it may be null. Nothing here makes the count agree with the length of
     * invoiceByMoney.
     */
    public Integer getInvoicePiece() {
        return invoicePiece;
    }

    public void setInvoicePiece(Integer invoicePiece) {
        this.invoicePiece = invoicePiece;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Returns a Boolean, so null is possible. Writing it directly in an if condition throws
     * NullPointerException when it is unset.
     */
    public Boolean getIsOnePiece() {
        return isOnePiece;
    }

    public void setIsOnePiece(Boolean isOnePiece) {
        this.isOnePiece = isOnePiece;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this request.
     */
    public String[] getOrderId() {
        return orderId;
    }

    /**
     * Stores the caller's array without copying it. Later edits by the caller change what this
     * request holds.
     */
    public void setOrderId(String[] orderId) {
        this.orderId = orderId;
    }

    /**
     * Boxed and null when unset, separate from an explicit false.
     */
    public Boolean getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(Boolean saveFlag) {
        this.saveFlag = saveFlag;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDefaultInvoiceId() {
        return defaultInvoiceId;
    }

    public void setDefaultInvoiceId(String defaultInvoiceId) {
        this.defaultInvoiceId = defaultInvoiceId;
    }

    public Integer getInvoiceMode() {
        return invoiceMode;
    }

    /**
     * Integer with no fixed range enforced here. Any value, or null, is accepted.
     */
    public void setInvoiceMode(Integer invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getInvoiceByMoney() {
        return invoiceByMoney;
    }

    /**
     * Stores the caller's array without copying it or checking its contents.
     */
    public void setInvoiceByMoney(String[] invoiceByMoney) {
        this.invoiceByMoney = invoiceByMoney;
    }

    public Integer getNaturalPersonFlag() {
        return naturalPersonFlag;
    }

    /**
     * Accepts any Integer, including null. Only 1 and 0 are described for it.
     */
    public void setNaturalPersonFlag(Integer naturalPersonFlag) {
        this.naturalPersonFlag = naturalPersonFlag;
    }

    public List<InvoiceTravelerInfo> getSelectTravelerList() {
        return selectTravelerList;
    }

    /**
     * Keeps the caller's list by reference, so later additions or removals by the caller show up
     * here.
     */
    public void setSelectTravelerList(List<InvoiceTravelerInfo> selectTravelerList) {
        this.selectTravelerList = selectTravelerList;
    }

    /**
     * Fixed path for submitting a new invoice request.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/new";
    }

}
