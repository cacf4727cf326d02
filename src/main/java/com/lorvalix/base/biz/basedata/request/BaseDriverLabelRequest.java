/*
 * Holds one driverLabelTs string on an HttpMapiRequest; the value is null until set, and any
 * string is accepted.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseDriverLabelRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String driverLabelTs;

    public String getDriverLabelTs() {
        return driverLabelTs;
    }

    public void setDriverLabelTs(String driverLabelTs) {
        this.driverLabelTs = driverLabelTs;
    }

    @Override
    public String apiPath() {
        // Path literal identical to the other base-data request classes.
        return "/resource/m/ucar/base/data";
    }

}
