/*
 * Carries one carGroupTs string on an HttpMapiRequest; the setter stores any string, including
 * null or empty, unchecked.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseCarGroupRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String carGroupTs;

    public String getCarGroupTs() {
        return carGroupTs;
    }

    public void setCarGroupTs(String carGroupTs) {
        this.carGroupTs = carGroupTs;
    }

    @Override
    public String apiPath() {
        // Fixed path, the same literal the sibling request classes return.
        return "/resource/m/ucar/base/data";
    }

}
