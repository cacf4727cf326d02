/*
 * Request with no parameters of its own; it only supplies the server path for fetching the
 * member's account list.
 */
package com.lorvalix.utcar.usercenter.more.mapi.getaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class GetAccountListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/accountList";
    }

}
