/*
 * Builds the query for one page of a company's settle centres, optionally filtered by code. Each
 * setter stores its value unchecked, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.SettleCenter;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 企业结算中心列表（可按编码搜索）
 */
public class SettleCenterRequest extends HttpMapiRequest {
    public String companyId;
    public String code;
    public int pageNo;
    /**
     * Unset paging fields remain 0, as int fields default to zero.
     */
    public int pageSize;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/settleCenter/list";
    }
}
