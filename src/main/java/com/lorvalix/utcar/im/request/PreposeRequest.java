package com.lorvalix.utcar.im.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks what the chat of an order needs before it opens: who the driver is, whether the order is
 * in service and whether the passenger may chat (answered by PreposeResponse).
 */
public class PreposeRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/im/order/prepose";
    }
}
