package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Adds the driver of a trip to the passenger's favourite drivers.
 */
public class CollectDriverRequest extends HttpMapiRequest {
    private String driverId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/callcenter/member/collectDriver";
    }
}
