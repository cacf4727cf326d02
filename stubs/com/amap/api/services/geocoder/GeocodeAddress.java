package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import standin.Places;

/**
 * Stand-in for AMap's search SDK: where an address is.
 */
public class GeocodeAddress {
    private final Places.Place place;

    GeocodeAddress(Places.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.latitude, place.longitude);
    }

    public String getFormatAddress() {
        return place.formattedAddress();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }
}
