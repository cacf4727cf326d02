/*
 * Holds one serviceCityTs string on an HttpMapiRequest; the field is null until its setter assigns
 * it, without validation.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseServiceCityRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String serviceCityTs;

    public String getServiceCityTs() {
        return serviceCityTs;
    }

    public void setServiceCityTs(String serviceCityTs) {
        this.serviceCityTs = serviceCityTs;
    }

    @Override
    public String apiPath() {
        // Identical constant path to the sibling request classes.
        return "/resource/m/ucar/base/data";
    }

}
