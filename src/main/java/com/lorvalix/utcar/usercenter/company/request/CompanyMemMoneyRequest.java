/*
 * Request that carries only companyId, which picks the company whose balance for the member is
 * asked. apiPath fixes the memberBalance endpoint, and companyId stays null until set.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 查询会员在这个企业的可用余额。
 */
public class CompanyMemMoneyRequest extends HttpMapiRequest {
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/memberBalance";
    }
}
