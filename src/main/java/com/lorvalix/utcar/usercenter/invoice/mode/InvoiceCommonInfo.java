/*
 * Invoice title details as public fields on a BaseEntry: title, taxpayer number, bank name and
 * account, registered phone and address, and customer notes.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * @description 发票信息基本
 */
public class InvoiceCommonInfo extends BaseEntry {
    public String title;
    public String taxpayerNumber;
    public String bankName;
    public String bankAccount;
    public String registerTelephone;
    public String registerAddress;
    public String customerNotes;
}
