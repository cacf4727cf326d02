/*
 * Same fields and shape as OrderDeleteRequest, but names the tcar order-delete path, so taxi trips
 * and UCar trips are removed through different requests.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Removes a finished taxi trip from the passenger's list.
 */
public class TCAROrderDeleteRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/delete";
    }
}
