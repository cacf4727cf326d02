/*
 * Holds the point to look up as lat and lng strings, which stay null until their setters run;
 * apiPath names the endpoint.
 */
package com.ixratia.commonmapi.locationcity;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks which rental city (and nearest store) a point lies in.
 */
public class LocationCityRequest extends HttpRapiRequest {
    /**
     * Coordinates travel as text, so their format and precision are whatever the caller writes.
     */
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/locationCity";
    }
}
