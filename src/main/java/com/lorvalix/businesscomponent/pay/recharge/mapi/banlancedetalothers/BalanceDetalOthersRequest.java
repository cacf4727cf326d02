/*
 * Fetches one page of top-ups made for other users, fifteen per page.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.banlancedetalothers;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 为他人充值记录（分页）
 */
public class BalanceDetalOthersRequest extends BaseListHttpRequest {
    public static final int PAGE_SIZE = 15;
    public int pageNo;
    public int pageSize = PAGE_SIZE;

    /**
     * pageNo takes page unchanged and pageSize goes back to 15, so page 1 gives pageNo 1 and
     * pageSize 15.
     */
    @Override
    public void setPageParams(int page) {
        pageNo = page;
        pageSize = PAGE_SIZE;
    }

    /**
     * This reports the fixed page size rather than reading the pageSize field.
     */
    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/balance/rechargeOthersList";
    }
}
