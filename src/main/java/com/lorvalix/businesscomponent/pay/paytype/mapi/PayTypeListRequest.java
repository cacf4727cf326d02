/*
 * Request for the pay-type list endpoint, holding the filters sent with it. Callers either fill
 * all six boxed filters at once through setParams or set each one separately. The fields are
 * private and reachable only through their getters and setters, and apiPath names the endpoint.
 */
package com.lorvalix.businesscomponent.pay.paytype.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class PayTypeListRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Integer fields stay null until set, while isCheckBankShield is a primitive and is 0
     * until setParams or its setter assigns it.
     */
    private Integer pageType;
    private Integer payMode;
    private String companyId;
    private Integer showExtend;
    private Integer rechargeOthers;
    private Integer supportOriginalReturn;
    private int isCheckBankShield;


    /**
     * Null arguments are stored as given. setParams always forces isCheckBankShield to 1, so a
     * caller who wants another value must call setIsCheckBankShield after this method, not before.
     */
    public void setParams(Integer pageType, Integer payMode, String companyId, Integer showExtend,
                          Integer rechargeOthers, Integer supportOriginalReturn) {
        this.pageType = pageType;
        this.payMode = payMode;
        this.companyId = companyId;
        this.showExtend = showExtend;
        this.rechargeOthers = rechargeOthers;
        this.supportOriginalReturn = supportOriginalReturn;
        this.isCheckBankShield = 1;
    }

    public Integer getPageType() {
        return pageType;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getShowExtend() {
        return showExtend;
    }

    public void setShowExtend(Integer showExtend) {
        this.showExtend = showExtend;
    }

    public Integer getRechargeOthers() {
        return rechargeOthers;
    }

    public void setRechargeOthers(Integer rechargeOthers) {
        this.rechargeOthers = rechargeOthers;
    }

    public Integer getSupportOriginalReturn() {
        return supportOriginalReturn;
    }

    public void setSupportOriginalReturn(Integer supportOriginalReturn) {
        this.supportOriginalReturn = supportOriginalReturn;
    }

    public int getIsCheckBankShield() {
        return isCheckBankShield;
    }

    public void setIsCheckBankShield(int isCheckBankShield) {
        this.isCheckBankShield = isCheckBankShield;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/misc/payTypeList";
    }
}
