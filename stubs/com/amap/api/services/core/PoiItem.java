package com.amap.api.services.core;

import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Stand-in for AMap's search SDK: a place found by a search.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String adName;
    private String adCode;
    private String cityName;
    private String cityCode;
    private String provinceName;
    private String provinceCode;
    private String typeDes;
    private String tel;
    private String postcode;
    private String direction;
    private int distance = -1;
    private List<SubPoiItem> subPois = new ArrayList<>();

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** The place of the stand-ins' list as a search result, with its distance from a point. */
    public static PoiItem of(Places.Place place, LatLonPoint from) {
        PoiItem item = new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name, place.address);
        item.adName = place.district;
        item.adCode = place.adCode;
        item.cityName = place.city;
        item.cityCode = place.cityCode;
        item.provinceName = place.province;
        item.provinceCode = place.adCode.substring(0, 2) + "0000";
        item.typeDes = place.type;
        if (from != null) {
            item.distance = (int) Math.round(place.distanceTo(from.getLatitude(), from.getLongitude()));
        }
        return item;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Unlike the SDK's PoiItem, tel, postcode, direction and provinceCode can be set here but have
     * no getters.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<SubPoiItem> getSubPois() {
        return subPois;
    }

    public void setSubPois(List<SubPoiItem> subPois) {
        this.subPois = subPois;
    }
}
