package com.lorvalix.utcar.ucar.rollorder.mapi.route;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks which route the driver of the order takes now, after a change of route.
 */
public class QueryRouteRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/route/query";
    }
}
