/*
 * Holds one invoiceCountTs string on an HttpMapiRequest; null until setInvoiceCountTs stores a
 * value, which is not checked.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseInvoiceCountsRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String invoiceCountTs;

    public String getInvoiceCountTs() {
        return invoiceCountTs;
    }

    public void setInvoiceCountTs(String invoiceCountTs) {
        this.invoiceCountTs = invoiceCountTs;
    }

    @Override
    public String apiPath() {
        // Identical path literal to the other base-data request classes.
        return "/resource/m/ucar/base/data";
    }

}
