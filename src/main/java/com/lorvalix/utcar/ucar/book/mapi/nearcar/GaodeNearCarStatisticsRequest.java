package com.lorvalix.utcar.ucar.book.mapi.nearcar;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Reports which drivers the map SDK showed near a point (radius in km, map flag of the SDK that
 * showed them; the request's own getMapFlag is HttpMapiRequest's); the answer is not read.
 */
public class GaodeNearCarStatisticsRequest extends HttpMapiRequest {
    private String cityId;
    private String lat;
    private String lon;
    private int mapFlag;
    private int radius;
    private String driverIds;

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

    public void setMapFlag(int mapFlag) {
        this.mapFlag = mapFlag;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(String driverIds) {
        this.driverIds = driverIds;
    }

    @Override
    public String apiPath() {
        return "/action/m/ucar/book/nearCarStatistics";
    }
}
