package com.lorvalix.utcar.ucar.rollorder.mapi.realtimefee;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the fee of a ride so far (answered by RealTimeFeeDetailResponse).
 */
public class RealTimeFeeDetailRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/realTimeFee";
    }
}
