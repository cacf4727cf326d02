/*
 * Request for one invoice's detail, which names both the company id and the invoice id and is sent
 * to the history info path. Both are strings and stay null until set.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 企业的一张发票的详情。
 */
public class EntInvoiceHistoryInfoRequest extends HttpMapiRequest {
    private String entId;
    private String invoiceId;

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/invoice/history/info";
    }
}
