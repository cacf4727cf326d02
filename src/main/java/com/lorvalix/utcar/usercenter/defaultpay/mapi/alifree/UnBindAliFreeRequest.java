/*
 * Request that cancels the Ali withholding agreement; it supplies only the cancel endpoint path
 * and has no parameters of its own.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnBindAliFreeRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/alipay/withholding/cancel";
    }
}
