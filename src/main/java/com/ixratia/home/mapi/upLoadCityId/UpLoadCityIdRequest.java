/*
 * Request that sends the home page's located city id to the addLocationCityId action. The
 * AndroidContextProvider goes straight to the BaseMapiHttpRequest constructor, and getHeadValue
 * returns null.
 */
package com.ixratia.home.mapi.upLoadCityId;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * @description: 上传首页定位cityId
 */
public class UpLoadCityIdRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and also exposed through a getter and setter, so callers may write it either way; it
     * is null until set.
     */
    public String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public UpLoadCityIdRequest(AndroidContextProvider appVersionProvider) {
        super(appVersionProvider);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/crm/member/addLocationCityId";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

}
