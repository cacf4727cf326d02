/*
 * Pages through the personal invoice history. Unlike ElectronicOrderListRequest it has no paging
 * defaults, so the caller must set both values.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 个人开票记录，按页取。
 */
public class InvoiceHistoryListRequest extends HttpMapiRequest {
    /**
     * Both start at 0 when unset; the caller must set pageNo and pageSize before sending.
     */
    private int pageNo;
    private int pageSize;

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

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/history/list";
    }
}
