/*
 * Request type for the need-pay endpoint. It adds no parameters and only supplies the fixed API
 * path.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.needpay;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class NeedPayRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/needPay";
    }
}
