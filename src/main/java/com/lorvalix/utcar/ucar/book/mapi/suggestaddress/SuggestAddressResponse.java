/*
 * Holds one suggested destination: ids and names for the place and its city, a city code, an area
 * name, coordinates and a type. All are strings exposed through plain getters with no logic.
 */
package com.lorvalix.utcar.ucar.book.mapi.suggestaddress;

import java.io.Serializable;

/**
 * Describe: 推荐的目的地
 */
public class SuggestAddressResponse implements Serializable {
    public String id;
    public String name;
    public String address;
    public String cityName;
    public String cityId;
    public String cityCode;
    public String adname;
    /**
     * lat and lon stay strings, matching the string coordinates of SuggestAddressRequest, so
     * nothing is parsed here.
     */
    public String lat;
    public String lon;
    /**
     * This class gives type no meaning or fixed set of values.
     */
    public String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdname() {
        return adname;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getType() {
        return type;
    }
}
