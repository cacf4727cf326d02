/*
 * Request that starts the Cmb withholding sign-up; it adds only the sign endpoint path and, unlike
 * the Ali sign request, carries no fields.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BindCmbFreeRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/cmb/withholding/sign";
    }
}
