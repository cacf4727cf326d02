/*
 * Request with no parameters that only supplies the invoice notice path through apiPath.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceElectricIntroductionRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/notice";
    }
}
