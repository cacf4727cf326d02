/*
 * Request keyed by an enterprise id held as a string; apiPath returns the fixed member-invoice
 * path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class EntInvoiceLastSuccessSubmitRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 企业id，string
     */

    public String entId;

    /**
     * entId is also public, so it can be read or assigned directly as well as through this getter
     * and setter.
     */
    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/advanceEntMemberInvoice";
    }
}
