package com.lorvalix.utcar.ucar.rollorder.mapi.sendmessage;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the message the passenger left for the driver of the order.
 */
public class GetSendedMessageRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/message/driver/get";
    }
}
