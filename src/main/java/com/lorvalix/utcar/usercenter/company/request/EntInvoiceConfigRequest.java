/*
 * Request that holds only the company id whose invoicing configuration is asked, sent to the fixed
 * invoice config path. entId is null until set.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 企业开票的配置（能否开票）。
 */
public class EntInvoiceConfigRequest extends HttpMapiRequest {
    private String entId;

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/invoice/config";
    }
}
