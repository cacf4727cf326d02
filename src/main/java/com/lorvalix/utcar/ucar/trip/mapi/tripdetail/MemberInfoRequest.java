/*
 * Request with no fields of its own; it only supplies the member info path for the HttpMapiRequest
 * base.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class MemberInfoRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/simpleinfo";
    }

}
