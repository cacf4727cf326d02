/*
 * Request that sends the chosen payment method code, payTypeId, to the server path that sets the
 * payment method.
 */
package com.lorvalix.utcar.usercenter.more.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class SetPaymentMethodHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 unless set; GetPaymentMethodHttpResponse documents 1 to 3 as the codes.
     */
    public int payTypeId;

    public int getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(int payTypeId) {
        this.payTypeId = payTypeId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/setPaymentMethod";
    }

}
