package com.lorvalix.utcar.ucar.book.mapi.suggestaddress;

import java.io.Serializable;

/**
 * Describe: 推荐的目的地
 */
public class SuggestAddressResponse implements Serializable {
    private String id;
    private String name;
    private String address;
    private String cityName;
    private String cityId;
    private String cityCode;
    private String adname;
    private String lat;
    private String lon;
    private String type;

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
