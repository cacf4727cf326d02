/*
 * Submits an audit decision on one use-car application: setParams records the status, application
 * number and remark together, overwriting earlier values, and apiPath returns the fixed audit
 * path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarApprovalRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int auditStatus;
    public String applyNo;
    public String remark;

    public void setParams(int status, String applyNo, String remark) {
        this.auditStatus = status;
        this.applyNo = applyNo;
        this.remark = remark;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/useCarAudit";

    }
}
