/*
 * A name and value pair for one line of the invoice detail.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

/**
 * 开票详情里的一行：k 是名称（如“发票状态”、“快递单号”），v 是它的值。
 */
public class InvoiceInfoItemKV implements Serializable {
    public String k;
    public String v;

    /**
     * Leaves both fields null for filling through the setters.
     */
    public InvoiceInfoItemKV() {
    }

    /**
     * Builds a filled row in one step; nothing is checked, so null values are kept as given.
     */
    public InvoiceInfoItemKV(String k, String v) {
        this.k = k;
        this.v = v;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
