package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarApprovalListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled at construction from the current account id, which must parse as a long or
     * construction throws.
     */
    public Long auditEmpId = Long.parseLong(PilotApp.getInstance().getAccount().id);
    public Long entId;
    private int pageNumber;

    public void setParams(Long entId) {
        this.entId = entId;
    }

    // The request is written out through its getters and public fields, so the page goes
    // with it only through this getter.
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/getEntCarUseApplyList";

    }
}
