package com.lorvalix.utcar.ucar.rollorder.mapi.nearcar;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the cars near the pickup point of an order that is still being dispatched (answered
 * by NearCarResponse).
 */
public class NearCarRequest extends HttpMapiRequest {
    private String lat;
    private String lon;
    private String cityId;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/dispatch/nearCarList";
    }
}
