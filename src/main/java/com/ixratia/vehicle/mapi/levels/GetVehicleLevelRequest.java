package com.ixratia.vehicle.mapi.levels;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks for the rental car levels that the vehicle list shows as tabs.
 */
public class GetVehicleLevelRequest extends HttpRapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/getvehiclelevel";
    }
}
