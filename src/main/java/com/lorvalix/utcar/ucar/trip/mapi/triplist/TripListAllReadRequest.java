/*
 * A request with no parameters of its own whose only behavior is to return the endpoint path for
 * the mark-all-read action on the trip list.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * title:列表全部已读
 */
public class TripListAllReadRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/allCancelRedPoint";
    }

}
