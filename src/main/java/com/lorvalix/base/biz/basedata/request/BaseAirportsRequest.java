/*
 * Holds one airportTs string on an HttpMapiRequest and supplies the endpoint path through apiPath;
 * the value stays null until setAirportTs stores it, with no checks.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseAirportsRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String airportTs;

    public String getAirportTs() {
        return airportTs;
    }

    public void setAirportTs(String airportTs) {
        this.airportTs = airportTs;
    }

    @Override
    public String apiPath() {
        // Same path literal as the sibling base-data request classes, which differ only in their
        // fields.
        return "/resource/m/ucar/base/data";
    }

}
