/*
 * Request for all proceeding orders, defined only by its apiPath; it adds no fields of its own.
 */
package com.ixratia.home.mapi.processingorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class ProcessingOrderRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/proceeding/all";
    }
}
