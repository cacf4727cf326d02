/*
 * Fetches the details of a single invoice from the history, selected by invoiceId, through the
 * history info endpoint.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 个人的一张发票的详情。
 */
public class InvoiceHistroyInfoRequest extends HttpMapiRequest {
    /**
     * A String, matching PersonInvoiceItemInfo.invoiceId and InvoiceDeleteRequest.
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
        return "/resource/m/ucar/crm/invoice/history/info";
    }
}
