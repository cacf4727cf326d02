/*
 * Holds one cityTs string on an HttpMapiRequest, unset and null by default, and names its endpoint
 * through apiPath.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseCitysServiceRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cityTs;

    public String getCityTs() {
        return cityTs;
    }

    public void setCityTs(String cityTs) {
        this.cityTs = cityTs;
    }

    @Override
    public String apiPath() {
        // Shared path literal, the same as every sibling class here.
        return "/resource/m/ucar/base/data";
    }
}
