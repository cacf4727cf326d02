/*
 * Describes a request to the base business-type action, carrying one city id. The
 * AndroidContextProvider goes straight to the BaseMapiHttpRequest constructor, and getHeadValue
 * returns null instead of a header map.
 */
package com.ixratia.home.mapi.mapChange;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class CheckOpenBusinessRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCityId is called; the getter returns whatever was last set.
     */
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public CheckOpenBusinessRequest(AndroidContextProvider appVersionProvider) {
        super(appVersionProvider);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/businessType";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
