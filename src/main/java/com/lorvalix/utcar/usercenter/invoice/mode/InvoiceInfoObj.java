/*
 * Serializable invoice title details: type, id, head, taxpayer number, registered address and
 * phone, bank and account, remark, email and a taxpayer-number check flag.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

public class InvoiceInfoObj implements Serializable {
    /**
     * Starts at 1 when nothing assigns it.
     */
    public int titleType = 1;
    public String invoiceId;
    public String invoiceHead;
    public String taxpayerNumber;
    public String registereAddress;
    public String registereMobile;
    public String openBank;
    public String bankAccount;
    public String remark;
    public String email;
    public boolean checkTaxpayerIdentiNumber;
}
