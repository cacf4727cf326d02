/*
 * Request to join a company by its email, carrying the email and the mobile as strings and sent to
 * the fixed bindEmail path. Both fields start null, and nothing here checks the email's format.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 用企业邮箱加入企业：邮箱和会员手机号。
 */
public class CompanyEmailBindRequest extends HttpMapiRequest {
    private String companyMail;
    private String mobile;

    public String getCompanyMail() {
        return companyMail;
    }

    public void setCompanyMail(String companyMail) {
        this.companyMail = companyMail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/bindEmail";
    }
}
