/*
 * Fetches one page of a company's balance entries, fifteen per page, for the companyId set here.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 企业账户余额明细（分页）
 */
public class CompanyBalanceDetailRequest extends BaseListHttpRequest {
    public static final int PAGE_SIZE = 15;
    public int pageNo;
    public int pageSize = PAGE_SIZE;
    public String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Copies page into pageNo and puts pageSize back to 15, so page 3 gives pageNo 3 and pageSize
     * 15 even if pageSize was changed earlier.
     */
    @Override
    public void setPageParams(int page) {
        pageNo = page;
        pageSize = PAGE_SIZE;
    }

    /**
     * This returns the constant, not the pageSize field, so the two disagree if pageSize is edited
     * after setPageParams.
     */
    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/company/balance/detailList";
    }
}
