/*
 * Describes a request that adds no fields to HttpMapiRequest; apiPath returns the fixed relative
 * path of the enterprise list endpoint.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CompanyListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/advanceEnterpriseList";
    }
}
