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
    /** The kind of place; the stand-in's places are plain points. */
    public POITYPE type = POITYPE.POINT;

    /** The kinds of place. */
    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
    }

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
