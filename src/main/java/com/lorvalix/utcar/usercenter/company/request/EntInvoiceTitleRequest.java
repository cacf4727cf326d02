package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 企业的发票抬头；auditStatus 2 只取审核通过的。
 */
public class EntInvoiceTitleRequest extends HttpMapiRequest {
    private int auditStatus;
    private String entId;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/invoice/title/list";
    }
}
