/*
 * Deletes one invoice traveller by id through the traveller delete endpoint.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一位开票出行人。
 */
public class InvoiceTravelerDelRequest extends HttpMapiRequest {
    /**
     * Boxed Long, matching InvoiceTravelerInfo.id, so a listed traveller's id passes straight in.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/traveler/delete";
    }
}
