package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks what cancelling the order would cost now (answered by CancelFeeResponse).
 */
public class CancelFeeRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/cancelFee";
    }
}
