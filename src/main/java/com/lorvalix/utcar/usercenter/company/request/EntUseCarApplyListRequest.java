package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntUseCarApplyListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed once when the request is built; an account id that is not a decimal long throws
     * NumberFormatException here.
     */
    public Long applyEmpId = Long.parseLong(PilotApp.getInstance().getAccount().id);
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

    public void setPage(int page) {
        this.pageNumber = page;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/getEntCarUseApplyList";
    }
}
