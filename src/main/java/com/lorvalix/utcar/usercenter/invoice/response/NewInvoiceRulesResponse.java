/*
 * Carries one text value for the invoicing rules response, stored and returned as the same String
 * reference by a plain getter and setter.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 开票规则信息
 *
 */
public class NewInvoiceRulesResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 不开电子发票提示信息
     */
    private String noTaxIntroduction;

    public String getNoTaxIntroduction() {
        return noTaxIntroduction;
    }

    public void setNoTaxIntroduction(String noTaxIntroduction) {
        this.noTaxIntroduction = noTaxIntroduction;
    }
}
