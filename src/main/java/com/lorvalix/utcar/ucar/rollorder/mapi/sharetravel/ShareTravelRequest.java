package com.lorvalix.utcar.ucar.rollorder.mapi.sharetravel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the texts to share the trip of an order with (answered by ShareTravelResponse).
 */
public class ShareTravelRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/share/travel";
    }
}
