/*
 * Request type whose only behaviour is the API path it hands to its base request class: the
 * cancel-reason list resource.
 */
package com.lorvalix.utcar.tcar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class TCarCancelReasonRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/tcar/misc/order/cancelReasonList/get";
    }
}
