/*
 * Request to quit an enterprise, carrying the company id, the personal pay mode and the deduction
 * status; apiPath returns the fixed quit path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class QuitCompanyRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * companyId  企业Id
     */
    private String companyId = "";

    /**
     * payMode 个人支付方式
     */

    private int payMode;

    /**
     * makeDeductionsStatus  是否冲抵余额
     */

    private String makeDeductionsStatus = "";

    /**
     * companyId and makeDeductionsStatus start as empty strings rather than null, so their getters
     * never return null unless null is set; payMode defaults to 0.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getMakeDeductionsStatus() {
        return makeDeductionsStatus;
    }

    public void setMakeDeductionsStatus(String makeDeductionsStatus) {
        this.makeDeductionsStatus = makeDeductionsStatus;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/quitEnt";
    }
}
