/*
 * Declares the pay-method list request; it has no instance fields and differs from HttpMapiRequest
 * only in the path apiPath() returns.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 支付方式列表 mapi
 */
public class PayMethodListRequest extends HttpMapiRequest {

     public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/account/payModeList";
    }
}
