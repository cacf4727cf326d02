/*
 * Asks whether a point lies inside an airport fence, given its coordinates and city id. The
 * provider is passed to the BaseMapiHttpRequest constructor, getHeadValue returns null, and
 * getURLAction returns a fixed path.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.FanceInner;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * Describe: 当前位置是否在机场围栏内，在则返回围栏内上车点
 */
public class FanceInnerRequest extends BaseMapiHttpRequest {
    /**
     * lat and lon are boxed Double, so they stay null until set, unlike the double coordinates in
     * QueryCouponRequest.
     */
    private Double lat;
    private Double lon;
    private String cityId;

    public FanceInnerRequest(AndroidContextProvider provider) {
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
        return "/resource/m/ucar/base/airport/fenceInner";
    }
}
