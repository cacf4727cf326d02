package com.lorvalix.utcar.tcar.trip.mapi.detail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the detail of a taxi trip (answered by TCarTripDetailResponse).
 */
public class TCarTripDetailRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/detail";
    }
}
