/*
 * Names the city whose recharge switches are requested and the server path the request goes to;
 * cityId stays 0 until setCityId is called.
 */
package com.lorvalix.base.biz.basedata.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks which recharge sections the city shows (BaseRechargeSwitchResponse).
 */
public class BaseRechargeSwitchRequest extends HttpMapiRequest {

    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/getRechargeSwitch";
    }
}
