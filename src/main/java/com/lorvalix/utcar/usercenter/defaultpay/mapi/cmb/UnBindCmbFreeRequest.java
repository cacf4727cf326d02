/*
 * Request that cancels the Cmb withholding agreement; like the Ali cancel request, it supplies
 * only its own cancel path and has no fields.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnBindCmbFreeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/cmb/withholding/cancel";
    }
}
