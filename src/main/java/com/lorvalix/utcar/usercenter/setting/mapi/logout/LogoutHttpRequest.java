/*
 * Request with no fields of its own; it only points the base request at the logout endpoint.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.logout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 用户登出接口
 */
public class LogoutHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/logout";
    }
}
