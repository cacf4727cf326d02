/*
 * Collects the inputs of one enterprise invoice application: the selected order ids, invoice
 * title, content, type and amounts, tax and bank details, mailing contact, email and selected
 * travelers. apiPath returns a fixed path for it. Every field is private and reached only through
 * its getter and setter, which store and return values unchanged with no checks. The numeric and
 * flag fields use boxed types, so they stay null until set instead of defaulting to zero or false.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;

import java.util.List;

public class EntInvoicingRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setOrderId stores the caller's array reference itself, not a copy.
     */
    private String[] orderId;
    /**
     * 发票内容，英文逗号分隔
     */

    private String invoiceContent;
    /**
     * 公司抬头
     */

    private String invoiceHead;
    /**
     * 地址-区域
     */

    private String invoiceAddress;
    /**
     * 开票金额
     */

    private Double invoiceAmount;
    /**
     * 地址-市
     */

    private String invoiceCity;
    /**
     * 单张金额
     */

    private Double moneyPerPiece;
    /**
     * 几联发票
     */

    private Integer invoicePiece;
    /**
     * 发票类型
     */

    private Integer invoiceType;
    /**
     * 是否单张开票
     */

    private Boolean isOnePiece;
    /**
     * 是否保存快递信息
     */

    private Boolean saveFlag;
    /**
     * 纳税人识别号
     */

    private String taxpayerIdentiNumber;
    /**
     * 注册地址
     */

    private String registereAddress;
    /**
     * 注册电话
     */

    private String registereMobile;
    /**
     * 开户银行
     */

    private String openBank;
    /**
     * 银行账号
     */

    private String bankAccount;

    /**
     * defaultInvoiceId, email and entId have no field comments; each is a plain string stored as
     * given and null until set.
     */
    private String defaultInvoiceId;

    private String email;

    private String entId;

    /**
     * 收件人
     */
    private String receivePerson;

    /**
     * 收件人手机号
     */
    private String receivePhone;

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

    /**
     * Stores the string as given; the comma-separated format named on the field is not checked
     * here.
     */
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
     * Returns null when no amount was set; unboxing that result into a double would throw
     * NullPointerException.
     */
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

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
     * Kept apart from invoiceAmount and invoicePiece; this class does not derive any one of them
     * from the others.
     */
    public Double getMoneyPerPiece() {
        return moneyPerPiece;
    }

    public void setMoneyPerPiece(Double moneyPerPiece) {
        this.moneyPerPiece = moneyPerPiece;
    }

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
     * The getter keeps the isOnePiece field name after "get" and returns null when the flag was
     * never set.
     */
    public Boolean getIsOnePiece() {
        return isOnePiece;
    }

    public void setIsOnePiece(Boolean isOnePiece) {
        this.isOnePiece = isOnePiece;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements also change this
     * request.
     */
    public String[] getOrderId() {
        return orderId;
    }

    public void setOrderId(String[] orderId) {
        this.orderId = orderId;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getDefaultInvoiceId() {
        return defaultInvoiceId;
    }

    public void setDefaultInvoiceId(String defaultInvoiceId) {
        this.defaultInvoiceId = defaultInvoiceId;
    }

    /**
     * 开票模式
     */
    private Integer invoiceMode;

    /**
     * Null until setInvoiceMode is called; this class does not define which values are allowed.
     */
    public Integer getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(Integer invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up in this
     * request; null until set.
     */
    private List<InvoiceTravelerInfo> selectTravelerList;

    public List<InvoiceTravelerInfo> getSelectTravelerList() {
        return selectTravelerList;
    }

    public void setSelectTravelerList(List<InvoiceTravelerInfo> selectTravelerList) {
        this.selectTravelerList = selectTravelerList;
    }

    /**
     * Fixed relative path for this invoice request; it does not depend on any field.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/advancEntInvoice";
    }
}
