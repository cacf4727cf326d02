/*
 * Holds the four values of the backend PayPal status query, namely payment id, record id, pay mode
 * and company id, for the path given by apiPath. PayPalActivity fills them with setParams and
 * hands the request to MapiClient.
 */
package com.lorvalix.businesscomponent.pay.paytype.paypal;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class PayPalQueryRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String paymentId;
    private String recordId;
    /**
     * Boxed so setPayMode can store null; setParams always stores a number.
     */
    private Integer payMode;
    private String companyId;

    /**
     * Sets all four fields in one call, taking payMode as a primitive int.
     */
    public void setParams(String paymentId, String recordId, int payMode, String companyId) {
        if (PatchProxy.proxy(new Object[]{paymentId, recordId, new Integer(payMode), companyId}, this, changeQuickRedirect, false, 7267, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paymentId = paymentId;
        this.recordId = recordId;
        this.payMode = payMode;
        this.companyId = companyId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/payPalQuery";
    }
}
