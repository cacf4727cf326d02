/*
 * Parameterless request whose only behaviour of its own is returning a fixed endpoint path from
 * apiPath.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.update;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * <pre>
 *     desc   : 检查是否已更新
 * </pre>
 */

public class UpdateHttpRequest extends HttpMapiRequest {
    /**
     * It declares no fields, so the request carries no parameters of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/versionUpGrade";
    }
}
