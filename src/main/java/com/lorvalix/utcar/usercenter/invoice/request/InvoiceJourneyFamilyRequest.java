/*
 * Request with no parameters that only supplies the member commonInfo path through apiPath.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceJourneyFamilyRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/commonInfo";
    }
}
