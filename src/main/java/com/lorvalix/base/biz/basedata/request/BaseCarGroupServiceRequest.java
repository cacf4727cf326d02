/*
 * Wraps a single carGroupServiceTs string for an HttpMapiRequest; the field is null until its
 * setter runs.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseCarGroupServiceRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String carGroupServiceTs;

    public String getCarGroupServiceTs() {
        return carGroupServiceTs;
    }

    public void setCarGroupServiceTs(String carGroupServiceTs) {
        this.carGroupServiceTs = carGroupServiceTs;
    }

    @Override
    public String apiPath() {
        // This literal matches the other base-data request classes, so the path alone does not
        // distinguish them; only the field set differs.
        return "/resource/m/ucar/base/data";
    }

}
