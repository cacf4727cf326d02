/*
 * Declares only the path of the order needPay endpoint; everything else about the request comes
 * from HttpMapiRequest.
 */
package com.lorvalix.utcar.ucar.book.mapi.needpay;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class NeedPayRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/needPay";
    }


}
