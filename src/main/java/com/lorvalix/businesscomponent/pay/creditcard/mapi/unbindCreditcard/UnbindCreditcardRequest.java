/*
 * Holds the parameters of a card-unbinding call as an HttpMapiRequest subclass, and apiPath
 * supplies the endpoint path. Callers fill it through one of the two setParams overloads or
 * through the individual setters. Both overloads first consult PatchProxy and return without
 * touching any field when it reports the call as supported.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnbindCreditcardRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 参数定义
     */
    private String creditcard;
    /**
     * These are boxed Integer fields, so each stays null until set; the int arguments of setParams
     * are autoboxed when assigned.
     */
    private Integer cardType;
    private Integer pageSource;
    private Integer source;
    //企业会员ID
    private String companyId;
    //支付方式
    private Integer payMode;

    /**
     * Mind the argument order: source comes before pageSource, so setParams(card, 1, 2, 3) stores
     * source 2 and pageSource 3. companyId and payMode keep their previous values, which are null
     * on a fresh request.
     */
    public void setParams(String creditcard, int cardType, int source, int pageSource) {
        if (PatchProxy.proxy(new Object[]{creditcard, cardType, source, pageSource}, this, changeQuickRedirect, false, 6877, new Class[]{String.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        this.creditcard = creditcard;
        this.cardType = cardType;
        this.pageSource = pageSource;
        this.source = source;
    }

    /**
     * Makes the same four assignments as the shorter overload, then adds companyId and payMode.
     * payMode is autoboxed, so it is never null after this call.
     */
    public void setParams(String creditcard, int cardType, int source, int pageSource, String companyId, int payMode) {
        if (PatchProxy.proxy(new Object[]{creditcard, cardType, source, pageSource, companyId, payMode}, this, changeQuickRedirect, false, 6878, new Class[]{String.class, int.class, int.class, int.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        this.creditcard = creditcard;
        this.cardType = cardType;
        this.pageSource = pageSource;
        this.source = source;
        this.companyId = companyId;
        this.payMode = payMode;
    }


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/unbingcreaitcard";
    }

    public String getCreditcard() {
        return creditcard;
    }

    public void setCreditcard(String creditcard) {
        this.creditcard = creditcard;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getPageSource() {
        return pageSource;
    }

    public void setPageSource(Integer pageSource) {
        this.pageSource = pageSource;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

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
}
