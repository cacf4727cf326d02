/*
 * Deletes one saved invoice title preset, chosen by its id, through the title delete endpoint.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一个预设的发票抬头。
 */
public class InvoiceSelectSetInfoListDeleteRequest extends HttpMapiRequest {
    /**
     * The same String id that InvoicePriorSetAddOrEditRequest uses to edit that preset.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/title/delete";
    }
}
