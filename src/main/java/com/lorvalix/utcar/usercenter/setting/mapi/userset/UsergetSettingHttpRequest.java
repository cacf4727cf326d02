/*
 * A request for fetching the user's settings. Its only own behaviour is supplying the endpoint
 * path to the base request.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userset;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UsergetSettingHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/v2/getsetting";
    }
}
