package com.lorvalix.base.mapic.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks which map the given city uses (MapFlagResponse.mapFlag: 1 AMap, 2 Baidu).
 */
public class MapFlagRequest extends HttpMapiRequest {
    private long cityId;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/getMapFlag";
    }
}
