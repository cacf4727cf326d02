/*
 * Requests the member's available money; it carries no parameters, and its only behavior is naming
 * the endpoint through apiPath.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.membermoney;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class MemberMoneyRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/memberAvailableMoney";
    }
}
