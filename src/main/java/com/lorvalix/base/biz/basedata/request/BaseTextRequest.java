/*
 * Carries one textTs string on an HttpMapiRequest; the value starts null and any string is
 * accepted.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseTextRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String textTs;

    public String getTextTs() {
        return textTs;
    }

    public void setTextTs(String textTs) {
        this.textTs = textTs;
    }

    @Override
    public String apiPath() {
        // Same path literal as every sibling class.
        return "/resource/m/ucar/base/data";
    }

}
