/*
 * Holds the details of the last successful invoice submission. These cover the default template,
 * receiver and title, company tax and bank data, amount, city, remark, email, invoice mode,
 * limits, amount descriptions and tax-rate check settings. Most values are private with accessors,
 * while postFree, the two service URLs, issueInvoiceDesc and the checkTaxRate fields are public.
 * getInvoiceLastSuccessSubmitInfo copies most of these into one InvoiceLastSuccessSubmitInfo held
 * by this response and returns that object. Values changed here reach it only on the next call.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.MemberInvoiceLimit;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceLastSuccessSubmitResponse implements Serializable {
    /**
     * Copied together with invoiceDefaultName into the submit info, where the pair identifies the
     * saved template.
     */
    private String invoiceDefaultId;   //默认发票信息Id
    private String invoiceDefaultName; //默认发票信息模版名称

    private String receivePerson; //收票人姓名
    /**
     * Filled only for company invoices per the note, so it may stay null. The copy step passes
     * that null on unchanged.
     */
    private String invoiceHead; //发票抬头 ，发票类型为单位时传
    private String invoiceAddress; //收票地址

    private String receivePhone; //联系电话
    private String invoiceCity; //城市，发票类型为行程单的时候传行程单的城市
    /**
     * Kept as a string in fen, so callers parse it before any arithmetic. For example, "250"
     * parses to 250 fen, which is 2.50 yuan.
     */
    private String invoiceAmount; //开票金额，发票类型为发票的时候传， 单位（分） ， 100表示一元

    private String invoiceContent; //发票内容，类型为单位时传
    /**
     * Like the other company-only fields down to bankAccount, this may be null for other invoice
     * types and is copied as is.
     */
    private String taxpayerIdentiNumber;//纳税人识别号，发票类型为单位时传
    private String registereAddress;  //注册地址，发票类型为单位时传

    private String registereMobile; //注册电话，发票类型为单位时传
    private String openBank; //开户银行，发票类型为单位时传
    private String bankAccount; //银行账号，发票类型为单位时传
    private String remark;      //发票备注

    /**
     * The copy step hands this same list reference to the submit info, so changes made through
     * either object are seen by both.
     */
    private ArrayList<String> invoiceAmtDescList;  //发票开票价格描述集合

    /**
     * Starts at 200 for every new instance. getInvoiceLastSuccessSubmitInfo does not copy it.
     */
    public int postFree = 200;

    /**
     * Reads the public issueInvoiceDesc declared below. Java lets a method use a field declared
     * later in the class.
     */
    public String getIssueInvoiceDesc() {
        return issueInvoiceDesc;
    }

    /**
     * The service URLs have getters but no setters, so they are filled by direct field assignment.
     * Neither is copied into the submit info.
     */
    public String onlineServiceForwardUrl;
    public String onlineServiceUrl;
    public String issueInvoiceDesc;

    public String getInvoiceDefaultId() {
        return invoiceDefaultId;
    }

    public String getOnlineServiceForwardUrl() {
        return onlineServiceForwardUrl;
    }

    public String getOnlineServiceUrl() {
        return onlineServiceUrl;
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

    /**
     * Appears as receiverEmail in the object returned by getInvoiceLastSuccessSubmitInfo.
     */
    private String email;//收票邮箱
    private int invoiceMode;        //发票模式，1：电子+纸质 2：纸质 默认为0 其余为原生接口数据模式
    /**
     * Kept only on this response. The copy step leaves it out of the returned submit info.
     */
    private  MemberInvoiceLimit invoiceLimit;//开票限制
    /**
     * Like invoiceAmtDescList, this exact list instance is shared with the submit info object
     * rather than copied.
     */
    private ArrayList<String> invoiceAmtDescListNew;  //发票开票价格描述集合，迁移至 开票金额框下方，与开票金额框一一对应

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

    public MemberInvoiceLimit getInvoiceLimit() {
        return invoiceLimit;
    }

    public void setInvoiceLimit(MemberInvoiceLimit invoiceLimit) {
        this.invoiceLimit = invoiceLimit;
    }

    /**
     * 是否验证发票联号 1：验证 0：不验证
     */
    public boolean checkTaxRate;
    /**
     * 设置开票时输入发票联号
     */
    public String checkTaxRateTips;
    /**
     * 发票联号错误的时候提示
     */
    public String checkTaxRateContent;

    public ArrayList<String> getInvoiceAmtDescListNew() {
        return invoiceAmtDescListNew;
    }

    public void setInvoiceAmtDescListNew(ArrayList<String> invoiceAmtDescListNew) {
        this.invoiceAmtDescListNew = invoiceAmtDescListNew;
    }

    /**
     * This getter and setCheckTaxRate wrap the same public field, so direct assignment and the
     * setter have the same effect.
     */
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

    /**
     * Created once with the response and reused by every getInvoiceLastSuccessSubmitInfo call. No
     * setter replaces it.
     */
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo = new InvoiceLastSuccessSubmitInfo();

    /**
     * Overwrites the held info object with the current field values on every call, undoing any
     * edits a caller made to it in between. The email value goes into receiverEmail. postFree, the
     * service URLs, issueInvoiceDesc and invoiceLimit are not copied.
     */
    public InvoiceLastSuccessSubmitInfo getInvoiceLastSuccessSubmitInfo() {
        // When the held object is null, nothing is copied and null is returned.
        if (invoiceLastSuccessSubmitInfo != null) {
            invoiceLastSuccessSubmitInfo.remark = this.remark;
            invoiceLastSuccessSubmitInfo.taxpayerIdentiNumber = this.taxpayerIdentiNumber;
            invoiceLastSuccessSubmitInfo.bankAccount = this.bankAccount;
            invoiceLastSuccessSubmitInfo.openBank = this.openBank;
            invoiceLastSuccessSubmitInfo.invoiceAddress = this.invoiceAddress;
            invoiceLastSuccessSubmitInfo.invoiceAmount = this.invoiceAmount;
            invoiceLastSuccessSubmitInfo.invoiceCity = this.invoiceCity;
            invoiceLastSuccessSubmitInfo.invoiceAmtDescList = this.invoiceAmtDescList;
            invoiceLastSuccessSubmitInfo.invoiceContent = this.invoiceContent;
            invoiceLastSuccessSubmitInfo.invoiceDefaultId = this.invoiceDefaultId;
            invoiceLastSuccessSubmitInfo.invoiceDefaultName = this.invoiceDefaultName;
            invoiceLastSuccessSubmitInfo.invoiceHead = this.invoiceHead;
            invoiceLastSuccessSubmitInfo.receivePerson = this.receivePerson;
            invoiceLastSuccessSubmitInfo.receivePhone = this.receivePhone;
            invoiceLastSuccessSubmitInfo.registereAddress = this.registereAddress;
            invoiceLastSuccessSubmitInfo.registereMobile = this.registereMobile;
            invoiceLastSuccessSubmitInfo.receiverEmail = this.email;
            invoiceLastSuccessSubmitInfo.invoiceMode = this.invoiceMode;
            invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew = this.invoiceAmtDescListNew;
            invoiceLastSuccessSubmitInfo.checkTaxRate = this.checkTaxRate;
            invoiceLastSuccessSubmitInfo.checkTaxRateTips = this.checkTaxRateTips;
            invoiceLastSuccessSubmitInfo.checkTaxRateContent = this.checkTaxRateContent;
        }
        // Returns the shared instance, so every caller holding the result sees the same object and
        // each other's edits.
        return invoiceLastSuccessSubmitInfo;
    }

}
