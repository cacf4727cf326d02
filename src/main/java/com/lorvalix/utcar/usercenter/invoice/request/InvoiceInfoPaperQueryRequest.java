/*
 * Request with no parameters that only supplies the paper invoice default info path.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceInfoPaperQueryRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/paper/default/info";
    }
}
