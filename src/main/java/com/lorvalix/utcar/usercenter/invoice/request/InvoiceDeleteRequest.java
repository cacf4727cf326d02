/*
 * Deletes one record from the invoice history, identified by invoiceId, through the delete
 * endpoint.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一条开票记录。
 */
public class InvoiceDeleteRequest extends HttpMapiRequest {
    /**
     * A String, the same type as PersonInvoiceItemInfo.invoiceId, so a history row's value can be
     * passed straight in.
     */
    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/delete";
    }
}
