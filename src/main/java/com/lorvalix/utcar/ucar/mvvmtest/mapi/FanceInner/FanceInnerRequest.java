package com.lorvalix.utcar.ucar.mvvmtest.mapi.FanceInner;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 当前位置是否在机场围栏内，在则返回围栏内上车点
 */
public class FanceInnerRequest extends HttpMapiRequest {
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
        return "/resource/m/ucar/base/airport/fenceInner";
    }
}
