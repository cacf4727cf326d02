/*
 * Carries one invoice preview message string. The field is public, so the getter and setter are
 * only one way to reach it.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EntInvoicePrviewResponse implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    public String invoiceMsg;

    public String getInvoiceMsg() {
        return invoiceMsg;
    }

    public void setInvoiceMsg(String invoiceMsg) {
        this.invoiceMsg = invoiceMsg;
    }
}
