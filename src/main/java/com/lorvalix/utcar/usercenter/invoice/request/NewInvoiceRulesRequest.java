/*
 * Supplies a fixed resource path from apiPath; all other request behavior comes from
 * HttpMapiRequest.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description 开票规则
 */

public class NewInvoiceRulesRequest extends HttpMapiRequest {

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/noTaxInvoiceIntroduction";
    }
    
}
