/*
 * Request carrying a payment record id for the server's record-status query; apiPath gives the
 * endpoint path it is sent to.
 */
package com.lorvalix.businesscomponent.pay.paytype.common;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class PayQueryRecordStatusRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String recordId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/payQueryRecordStatus";
    }
}
