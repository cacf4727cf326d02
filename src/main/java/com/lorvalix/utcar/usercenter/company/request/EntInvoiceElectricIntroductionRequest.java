/*
 * Request with no fields beyond those of HttpMapiRequest; apiPath returns the fixed relative path
 * of the notice endpoint.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntInvoiceElectricIntroductionRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/notice";
    }
}
