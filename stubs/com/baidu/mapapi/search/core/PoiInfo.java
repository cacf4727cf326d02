package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import standin.Places;

/**
 * Stand-in for Baidu's search SDK: a place found by a search.
 */
public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public LatLng location;
    public int type;

    public static PoiInfo of(Places.Place place) {
        PoiInfo info = new PoiInfo();
        info.uid = place.id;
        info.name = place.name;
        info.address = place.address;
        info.city = place.city;
        info.location = new LatLng(place.latitude, place.longitude);
        return info;
    }
}
