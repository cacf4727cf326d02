/*
 * Request for the user's credit card list; it supplies only the creditCardList endpoint path and
 * defines no parameters.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CreditListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/account/creditCardList";
    }
}
