/*
 * Request for the phone-number change pre-check; it adds no parameters and only gives the base
 * request its endpoint path.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class ChangePhoneNumberRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/preCheck";
    }
}
