/*
 * Request with no parameters that only names the path used to check paper invoice qualification.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceInfoHasPaperQuaRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/checkPaperInvoiceQualification";
    }
}
