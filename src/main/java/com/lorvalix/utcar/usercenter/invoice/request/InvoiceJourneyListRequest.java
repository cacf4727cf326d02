/*
 * Pages through journeys that can still be invoiced, filtered by payment type and optionally
 * narrowed to a single order. Every value is set by the caller, and none has a default besides
 * Java's zero or null.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 可开票的行程，按页取：trimOrderId 只取行程详情里的这一单，type 是付款方式（1 个人，2 亲友）。
 */
public class InvoiceJourneyListRequest extends HttpMapiRequest {
    /**
     * Left null unless the caller sets it; only then is the list limited to that order.
     */
    private String trimOrderId;
    /**
     * Defaults to 0, which is neither payment code, so callers must set it.
     */
    private int type;
    /**
     * No defaults here: pageNo and pageSize are both 0 until set.
     */
    private int pageNo;
    private int pageSize;

    public String getTrimOrderId() {
        return trimOrderId;
    }

    public void setTrimOrderId(String trimOrderId) {
        this.trimOrderId = trimOrderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
        return "/resource/m/ucar/crm/invoice/journey/list";
    }
}
