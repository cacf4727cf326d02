package com.lorvalix.utcar.ucar.book.mapi.nearcar;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the UCar cars near a point of a city, for the home map (answered by NearCarResponse).
 */
public class NearCarRequest extends HttpMapiRequest {
    private String cityId;
    private String lat;
    private String lon;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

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

    @Override
    public String apiPath() {
        return "/resource/m/ucar/book/nearCarList";
    }
}
