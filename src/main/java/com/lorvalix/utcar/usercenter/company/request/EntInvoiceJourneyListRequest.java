/*
 * Paged request for a company's invoiceable journeys. It has the same shape as the invoice history
 * list request but is sent to the journey list path. pageNo and pageSize are plain ints that start
 * at 0 until the caller sets them.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 企业可开票的行程，按页取。
 */
public class EntInvoiceJourneyListRequest extends HttpMapiRequest {
    private int pageNo;
    private int pageSize;
    private String entId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/invoice/journey/list";
    }
}
