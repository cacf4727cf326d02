package com.lorvalix.utcar.tcar.trip.mapi.tcartripfeedetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the fee lines of a taxi trip (answered by TCarTripFeeDetailResponse).
 */
public class TCarTripFeeDetailRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/feeDetail";
    }
}
