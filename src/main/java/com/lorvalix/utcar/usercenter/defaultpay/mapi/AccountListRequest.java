/*
 * Request for the account list; it adds only the endpoint path, and HttpMapiRequest supplies
 * everything else.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class AccountListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/account/listV2";
    }
}
