/*
 * Request for the member's mileage increment; it carries no parameters and only supplies the
 * increment endpoint path.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.mileagelist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class MileageIncrementRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/mileage/increment";
    }
}
