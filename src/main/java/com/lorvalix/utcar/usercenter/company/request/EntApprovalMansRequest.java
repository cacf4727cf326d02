/*
 * Requests the list of audit employees of one company; companyId stays 0 until setCompanyId is
 * called, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntApprovalMansRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long companyId;

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/auditEmpList";
    }
}
