package com.lorvalix.utcar.tcar.rollorder.mapi.rollorder;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the current state of a taxi order (answered by TCarRollOrderResponse).
 */
public class TCarRollOrderRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/rollOrder";
    }
}
