package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the reasons a passenger can give when cancelling a pickup-service order.
 */
public class PickupServiceCancelResonRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/pickupServiceOrder/cancelReason";
    }
}
