package com.lorvalix.utcar.ucar.mvvmtest.mapi.recommendTrainStation;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 按当前位置推荐火车站
 */
public class RecommendTrainStationRequest extends HttpMapiRequest {
    private Double lat;
    private Double lon;
    private String cityId;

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
    public String apiPath() {
        return "/resource/m/ucar/base/trainStation/recommend";
    }
}
