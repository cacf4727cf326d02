/*
 * Carries one countryCodeTs string on an HttpMapiRequest; the setter assigns without validation
 * and the getter returns whatever was last stored.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseCountryCodeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String countryCodeTs;

    public String getCountryCodeTs() {
        return countryCodeTs;
    }

    public void setCountryCodeTs(String countryCodeTs) {
        this.countryCodeTs = countryCodeTs;
    }

    @Override
    public String apiPath() {
        // Same constant path as the sibling request classes.
        return "/resource/m/ucar/base/data";
    }

}
