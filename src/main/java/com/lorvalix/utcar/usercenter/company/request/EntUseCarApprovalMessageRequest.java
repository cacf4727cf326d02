/*
 * Requests the use-car information count of one company; setParams stores the id, which stays null
 * until called, and apiPath is fixed.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarApprovalMessageRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Long companyId;

    public void setParams(Long id) {
        companyId = id;
    }


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/useCarInfoCount";

    }
}
