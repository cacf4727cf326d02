/*
 * Asks for suggested destinations from a pickup point. It takes the city, latitude, longitude and
 * order time, all as strings. Setters store values as given, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.mapi.suggestaddress;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 按上车点推荐目的地
 */
public class SuggestAddressRequest extends HttpMapiRequest {
    public String cityId;
    public String lat;
    public String lon;
    /**
     * No format is checked for orderTime; whatever string is set is kept.
     */
    public String orderTime;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/addressPreference/suggest";
    }
}
