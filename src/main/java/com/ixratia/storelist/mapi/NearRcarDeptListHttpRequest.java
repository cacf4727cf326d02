/*
 * Holds a point, a city and a rent type for the nearby-store query; apiPath returns that
 * endpoint's path. The coordinates are doubles here, unlike the string coordinates of other
 * requests.
 */
package com.ixratia.storelist.mapi;

import com.lorvalix.base.mapi.HttpRapiRequest;

/**
 * Asks for the rental stores near a point of a city, nearest first.
 */
public class NearRcarDeptListHttpRequest extends HttpRapiRequest {
    private double lon;
    private double lat;
    /**
     * city is an int id, not a name.
     */
    private int city;
    /**
     * yearRentType stays 0 when never set.
     */
    private int yearRentType;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getYearRentType() {
        return yearRentType;
    }

    public void setYearRentType(int yearRentType) {
        this.yearRentType = yearRentType;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/nearDeptList";
    }
}
