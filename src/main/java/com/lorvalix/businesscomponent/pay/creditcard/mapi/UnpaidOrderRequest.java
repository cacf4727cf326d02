/*
 * Request for unpaid orders that adds a company id and a pay mode to the base request and supplies
 * its endpoint path through apiPath.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnpaidOrderRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String companyId;
    /**
     * A boxed Integer, so the pay mode can be left null rather than defaulting to 0.
     */
    private Integer payMode;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/unpaid";
    }

}
