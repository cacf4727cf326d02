/*
 * Supplies, through its apiPath override, the fixed resource path for the tip-list request;
 * everything else comes from HttpMapiRequest.
 */
package com.lorvalix.utcar.tcar.book.mapi.taxitip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class GetTcarTipNumHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {

        return "/resource/m/tcar/cdms/tipsList/get";
    }
}
