/*
 * Wraps a list of enterprise invoice items behind a getter and setter. The list is null until it
 * is set.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceHistoryListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    ArrayList<EntInvoiceItemInfo> invoiceList;

    public ArrayList<EntInvoiceItemInfo> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(ArrayList<EntInvoiceItemInfo> invoiceList) {
        this.invoiceList = invoiceList;
    }
}
