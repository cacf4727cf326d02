/*
 * Asks for recommended train stations near a point, given its coordinates and city id. The
 * provider goes to the BaseMapiHttpRequest constructor, getHeadValue returns null, and
 * getURLAction returns a fixed path.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.recommendTrainStation;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * Describe: 按当前位置推荐火车站
 */
public class RecommendTrainStationRequest extends BaseMapiHttpRequest {
    /**
     * lat and lon are boxed Double, so each stays null until its setter runs; no range check is
     * made.
     */
    private Double lat;
    private Double lon;
    private String cityId;

    public RecommendTrainStationRequest(AndroidContextProvider provider) {
        super(provider);
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/trainStation/recommend";
    }
}
