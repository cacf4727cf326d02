/*
 * Fetches one page of the user's personal balance entries, fifteen per page.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail;

import com.lorvalix.base.mapi.BaseListHttpRequest;

/**
 * 个人余额明细（分页）
 */
public class PersonBalanceDetailRequest extends BaseListHttpRequest {
    public static final int PAGE_SIZE = 15;
    public int pageNo;
    public int pageSize = PAGE_SIZE;

    /**
     * Page 2 gives pageNo 2 and pageSize 15. pageNo stays 0 until this is called.
     */
    @Override
    public void setPageParams(int page) {
        pageNo = page;
        pageSize = PAGE_SIZE;
    }

    /**
     * This reports the constant, matching pageSize only while that field keeps the value set here.
     */
    @Override
    public int getItemsPerPage() {
        return PAGE_SIZE;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/balance/detailList";
    }
}
