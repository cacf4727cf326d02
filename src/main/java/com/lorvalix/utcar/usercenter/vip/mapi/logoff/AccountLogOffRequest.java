/*
 * Request that asks the server to log off the member account; it adds no parameters and only gives
 * the base request the endpoint path.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.logoff;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * @description 账号注销
 */
public class AccountLogOffRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/logoff";
    }

}
