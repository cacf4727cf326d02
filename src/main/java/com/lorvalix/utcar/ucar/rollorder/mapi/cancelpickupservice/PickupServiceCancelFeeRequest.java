/*
 * Request object that carries an order id and a use-car time to the pickup-service cancel-fee
 * path; the HttpMapiRequest base handles sending, and this class only holds fields and the path.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class PickupServiceCancelFeeRequest extends HttpMapiRequest {
    private String ucarOrderId;
    /**
     * This is a boxed Long, so it stays null until it is set.
     */
    private Long useCarTime;

    public String getUcarOrderId() {
        return ucarOrderId;
    }

    public void setUcarOrderId(String ucarOrderId) {
        this.ucarOrderId = ucarOrderId;
    }

    public Long getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(Long useCarTime) {
        this.useCarTime = useCarTime;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/pickupServiceOrder/cancelFee";
    }
}
