/*
 * Request carrying a city id and a home-page flag, both as strings, bound by apiPath to a fixed
 * list path.
 */
package com.lorvalix.utcar.ucar.trip.mapi.customicon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CustomIconRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cityId;
    /**
     * Kept as a String rather than a boolean, so the caller chooses the exact value sent.
     */
    private String isHomePage;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getIsHomePage() {
        return isHomePage;
    }

    public void setIsHomePage(String isHomePage) {
        this.isHomePage = isHomePage;
    }



    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/customizedMarket/list";
    }
}
