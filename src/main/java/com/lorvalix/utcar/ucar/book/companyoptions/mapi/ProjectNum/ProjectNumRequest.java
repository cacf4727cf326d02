/*
 * Builds the query for one page of a company's project numbers, optionally filtered by code. It
 * has the same fields as the cost-centre query, plus includeCollect. Setters only assign, and
 * apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.ProjectNum;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 企业项目编号列表（可按编码搜索，含收藏）
 */
public class ProjectNumRequest extends HttpMapiRequest {
    public String companyId;
    public String code;
    public int pageNo;
    public int pageSize;
    /**
     * Both flags are plain ints with no range check, so any value set is kept as given.
     */
    public int createOrderFlag; // 1-下单使用
    /**
     * Like createOrderFlag, this stays 0 unless its setter runs.
     */
    public int includeCollect; // 1-包含收藏状态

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

    public void setIncludeCollect(int includeCollect) {
        this.includeCollect = includeCollect;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/projectNum/list";
    }
}
