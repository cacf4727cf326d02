package com.lorvalix.businesscomponent.biz.szmapserver;

import java.io.Serializable;

/**
 * A hot spot near a point, as the map server's nearby search lists it (the city's hot places, the
 * user's frequent and recent places): its POI id, position, name, district, city and address.
 */
public class HotPointVO implements Serializable {
    private String poiId;
    private String lon;
    private String lat;
    private String name;
    private String adname;
    private String cityname;
    private String address;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
