package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the reasons a passenger can give when cancelling an order (or a multi-book order, by
 * its multi-order id).
 */
public class CancelResonRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/cancelReason";
    }
}
