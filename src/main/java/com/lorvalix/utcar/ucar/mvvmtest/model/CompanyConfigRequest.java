package com.lorvalix.utcar.ucar.mvvmtest.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * Company car-use configuration (reasons, cost centres, projects, settle centres) for the
 * selected company (signed request); same path as companyoptions' CompanyConfigRequest.
 */
public class CompanyConfigRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String companyId;

    public CompanyConfigRequest(AndroidContextProvider provider) {
        super(provider);
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/ent/companyConfig";
    }
}
