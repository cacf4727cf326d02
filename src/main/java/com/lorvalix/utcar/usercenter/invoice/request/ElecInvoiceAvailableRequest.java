/*
 * Request with no parameters. Its only job is to give the server path through apiPath.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class ElecInvoiceAvailableRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/avaliableToElecInvoice";
    }

}
