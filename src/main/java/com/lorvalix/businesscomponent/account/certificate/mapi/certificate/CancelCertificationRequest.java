/*
 * Request whose only own behaviour is returning the member certificate cancel path to
 * HttpMapiRequest.
 */
package com.lorvalix.businesscomponent.account.certificate.mapi.certificate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CancelCertificationRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/cancel/certificate";
    }
}
