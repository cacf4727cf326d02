/*
 * Names the ucar order-delete path for one order id; TCAROrderDeleteRequest has the same shape but
 * points at the tcar path instead.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Removes a finished UCar trip from the passenger's list.
 */
public class OrderDeleteRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/delete";
    }
}
