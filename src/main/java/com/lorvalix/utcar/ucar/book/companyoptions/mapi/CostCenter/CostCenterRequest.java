/*
 * Builds the query for one page of a company's cost centres, optionally filtered by code. Each
 * setter stores its value unchecked, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.CostCenter;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 企业成本中心列表（可按编码搜索）
 */
public class CostCenterRequest extends HttpMapiRequest {
    public String companyId;
    /**
     * code stays null when setCode is never called.
     */
    public String code;
    public int pageNo;
    public int pageSize;
    /**
     * Stays 0 when setCreateOrderFlag is never called, because int fields default to zero.
     */
    public int createOrderFlag; // 1-下单使用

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

    public void setCreateOrderFlag(int createOrderFlag) {
        this.createOrderFlag = createOrderFlag;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/costCenter/list";
    }
}
