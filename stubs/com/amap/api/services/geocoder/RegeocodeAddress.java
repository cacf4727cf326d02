package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import standin.Places;

/**
 * Stand-in for AMap's search SDK: the address of a position, from the nearest place of the
 * place list, with the places found around it.
 */
public class RegeocodeAddress {
    private final Places.Place nearest;
    private final boolean atPlace;
    private final List<PoiItem> pois;

    RegeocodeAddress(Places.Place nearest, boolean atPlace, List<PoiItem> pois) {
        this.nearest = nearest;
        this.atPlace = atPlace;
        this.pois = pois;
    }

    /** The nearest place's address when the position is within the radius of it, else its district. */
    public String getFormatAddress() {
        if (nearest == null) {
            return "";
        }
        return atPlace ? nearest.formattedAddress() : (nearest.province.equals(nearest.city) ? "" : nearest.province) + nearest.city + nearest.district;
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(atPlace && nearest != null ? nearest.address : "", "");
    }

    public String getProvince() {
        return nearest == null ? "" : nearest.province;
    }

    public String getCity() {
        return nearest == null ? "" : nearest.city;
    }

    public String getCityCode() {
        return nearest == null ? "" : nearest.cityCode;
    }

    public String getDistrict() {
        return nearest == null ? "" : nearest.district;
    }

    public String getAdCode() {
        return nearest == null ? "" : nearest.adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
