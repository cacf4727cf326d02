/*
 * Public fields for an electronic-invoice query: default title details, title type, button status,
 * email, and an int electronic-invoice flag.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;

public class InvoiceInfoElecQueryResponse extends BaseEntry {

    public InvoiceCommonInfo defaultTitleInfo;
    public int titleType;
    public int buttonStatus;
    public String email;
    public int isElecInvoice;

}
