/*
 * Asks for the member's information within one company, including the company credit card bound
 * there.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 会员在这个企业的信息（含绑定的企业信用卡）。
 */
public class CompanyMemInfoRequest extends HttpMapiRequest {
    /**
     * This is private with a getter, unlike the public fields of the other requests here, and is
     * set through setCompanyId.
     */
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/memberInfo";
    }
}
