/*
 * Builds the query for one page of a company's car-purpose list, optionally narrowed by name. Each
 * setter only stores its value without checks, and apiPath returns one fixed path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.CarPurpose;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 企业用车事由列表（可按名称搜索）
 */
public class CarPurposeRequest extends HttpMapiRequest {
    public String companyId;
    public String name;
    /**
     * pageNo and pageSize stay 0 unless their setters run, since int fields default to zero.
     */
    public int pageNo;
    public int pageSize;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/carPurpose/list";
    }
}
