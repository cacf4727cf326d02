/*
 * Wraps a list of paper-invoice qualification entries shown as selectable presets, with a getter
 * and setter. The list is null until set.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.invoice.mode.PaperInvoiceQuaModel;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * description:选择开票信息列表
 */

public class InvoiceSelectPriorSetListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so code in this package can read it directly.
     */
    ArrayList<PaperInvoiceQuaModel> defaultList;

    public ArrayList<PaperInvoiceQuaModel> getDefaultList() {
        return defaultList;
    }

    public void setDefaultList(ArrayList<PaperInvoiceQuaModel> defaultList) {
        this.defaultList = defaultList;
    }

}
