/*
 * Request with no parameters of its own; it only supplies the server path from which the current
 * payment method is read.
 */
package com.lorvalix.utcar.usercenter.more.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class GetPaymentMethodHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/getPaymentMethod";
    }

}
