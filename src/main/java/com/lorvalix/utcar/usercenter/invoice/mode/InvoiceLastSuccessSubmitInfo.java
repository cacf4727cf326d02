/*
 * Holds an invoice submission's fields as public fields on a BaseEntry: receiver, title, amounts,
 * taxpayer and bank details, email, tax-rate notice text and travelers. String fields start empty
 * and both amount-description lists start empty. By contrast, isElecInvoice, naturalPersonFlag,
 * defaultTitleId, checkTaxRateTips, checkTaxRateContent and travelerList stay null until set.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLastSuccessSubmitInfo extends BaseEntry {

    public String invoiceDefaultId    = "";
    public String invoiceDefaultName  = "";
    public String receivePerson       = "";
    public String receivePhone        = "";
    public String invoiceHead         = "";
    public String invoiceAddress      = "";
    public String invoiceCity         = "";
    public String invoiceAmount       = "";
    public String invoiceContent      = "";
    public String taxpayerIdentiNumber = "";
    public String registereAddress    = "";
    public String registereMobile     = "";
    public String openBank            = "";
    public String bankAccount         = "";
    public String remark              = "";
    public String receiverEmail       = "";
    public String totalInvoice        = "";
    public ArrayList<String> invoiceAmtDescList = new ArrayList<>();
    /**
     * Boxed Boolean, so an unset value stays null and can be told apart from false.
     */
    public Boolean isElecInvoice;
    public ArrayList<String> invoiceAmtDescListNew = new ArrayList<>();
    public int invoiceMode;
    // 是否需要了解税率
    public boolean checkTaxRate;
    public String checkTaxRateTips;
    public String checkTaxRateContent;
    public boolean checkTaxpayerIdentiNumber;
    /**
     * 纳税人类型
     */
    public Integer naturalPersonFlag;
    /**
     * 纳税人识别号
     */
    public String naturalTaxpayerIdNumber;
    /**
     * 发票默认抬头的Id
     */
    public String defaultTitleId;

    // 发票抬头类型
    public int titleType = 1;
    /**
     * Has no initial list, so it is null until something assigns it.
     */
    public List<InvoiceTravelerInfo>    travelerList;
    /**
     * Starts at 2 when nothing assigns it.
     */
    public int sendEleOrderEmail = 2;
}
