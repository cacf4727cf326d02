/*
 * Carries the query parameters for the department list endpoint: a position as longitude and
 * latitude, a city id, a take date string, a department type and a year rent type, each in a
 * private field with a getter and setter, while apiPath overrides the base request's method to
 * return a fixed path.
 */
package com.ixratia.storelist.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class ShortLeaseAllDeptListHttpRequest extends HttpRapiRequest
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unset fields keep Java defaults: 0.0 for the coordinates, 0 for the int fields and null for
     * takeDate.
     */
    private double lon;
    private double lat;
    private int city;
    private String takeDate;
    private int deptType;
    private int yearRentType;

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/deptList";
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public int getYearRentType() {
        return yearRentType;
    }

    public void setYearRentType(int yearRentType) {
        this.yearRentType = yearRentType;
    }



}
