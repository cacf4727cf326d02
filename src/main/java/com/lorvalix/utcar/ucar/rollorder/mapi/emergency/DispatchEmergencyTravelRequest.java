package com.lorvalix.utcar.ucar.rollorder.mapi.emergency;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the trip details and share texts that the emergency share dialog sends to the
 * passenger's close contacts.
 */
public class DispatchEmergencyTravelRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/share/emergencyTravel";
    }
}
