/*
 * Paged request for a company's invoice titles, built on BaseListHttpRequest. Its paging works
 * like the electronic order list: page 1 and a PAGE_SIZE of 20 by default, with setPageParams
 * changing the page.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 企业的发票抬头，按页取；auditStatus 2 只取审核通过的。
 */
public class EntInvoiceTitleRequest extends BaseListHttpRequest {
    public static final int PAGE_SIZE = 20;

    /**
     * Stays 0 unless set; the value 2 limits the list to approved titles.
     */
    private int auditStatus;
    private String entId;
    private int pageNo = 1;
    private int pageSize = PAGE_SIZE;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageParams(int page) {
        // pageSize is reset to PAGE_SIZE here as well, so the size sent always equals
        // getItemsPerPage.
        this.pageNo = page;
        this.pageSize = PAGE_SIZE;
    }

    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/invoice/title/list";
    }
}
