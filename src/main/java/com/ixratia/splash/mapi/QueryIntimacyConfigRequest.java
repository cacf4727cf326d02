/*
 * Declares a request that adds no fields of its own and only names the fixed server path it is
 * sent to.
 */
package com.ixratia.splash.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description: 亲密度配置请求类
 */

public class QueryIntimacyConfigRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/privacyRule";
    }
}
