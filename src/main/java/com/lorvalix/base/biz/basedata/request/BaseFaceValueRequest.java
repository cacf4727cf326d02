/*
 * Carries one faceValueTs string on an HttpMapiRequest; the setter stores any value unchecked, and
 * the field starts as null.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseFaceValueRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String faceValueTs;

    public String getFaceValueTs() {
        return faceValueTs;
    }

    public void setFaceValueTs(String faceValueTs) {
        this.faceValueTs = faceValueTs;
    }

    @Override
    public String apiPath() {
        // Same fixed path the sibling request classes return.
        return "/resource/m/ucar/base/data";
    }

}
