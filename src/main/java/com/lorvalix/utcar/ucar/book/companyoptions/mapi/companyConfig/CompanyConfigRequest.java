/*
 * Carries just the company id for the company configuration query. setCompanyId stores it as
 * given, null included, and apiPath returns one fixed path.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 获取企业用车配置（用车事由、成本中心、项目、结算中心等）
 */
public class CompanyConfigRequest extends HttpMapiRequest {
    public String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/companyConfig";
    }
}
