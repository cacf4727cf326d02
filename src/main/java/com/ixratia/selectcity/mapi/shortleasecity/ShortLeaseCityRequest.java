/*
 * Defines a request whose only customization is the fixed API path it returns; all other behavior
 * is inherited from HttpRapiRequest.
 */
package com.ixratia.selectcity.mapi.shortleasecity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class ShortLeaseCityRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/cityList";
    }
}
