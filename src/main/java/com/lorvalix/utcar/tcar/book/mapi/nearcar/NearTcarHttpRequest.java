package com.lorvalix.utcar.tcar.book.mapi.nearcar;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the taxis near a point of a city, for the taxi tab's map (answered by NearTcarHttpResponse).
 */
public class NearTcarHttpRequest extends HttpMapiRequest {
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
        return "/resource/m/tcar/book/nearCarList";
    }
}
