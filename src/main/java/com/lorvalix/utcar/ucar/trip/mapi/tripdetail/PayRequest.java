package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks to settle a finished trip from the passenger's account, with where the passenger is and
 * the device (answered by PayResponse: paid, or how much is still to pay).
 */
public class PayRequest extends HttpMapiRequest {
    public String orderId;
    public double gpsLatitude;
    public double gpsLongitude;
    public String deviceId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/pay";
    }
}
