/*
 * Resends an electronic invoice or electronic trip sheet to an email address. The type code picks
 * which document, and entId is set only for enterprise accounts.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 重发到邮箱：type 1 电子发票，2 电子行程单；企业的带 entId。
 */
public class ResubmitEleOrderOrInvoiceRequest extends HttpMapiRequest {
    private String email;
    /**
     * Boxed Long here, while the history requests use a String invoiceId, so callers must convert
     * between them.
     */
    private Long invoiceId;
    /**
     * Defaults to 0, which is neither document code, so it must be set.
     */
    private int type;
    /**
     * Left null for personal resends; only enterprise ones set it.
     */
    private String entId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/resend";
    }
}
