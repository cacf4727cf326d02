/*
 * List response for invoice titles that extends BaseListHttpResponse with a public count and a
 * public list of EntInvoiceTitleInfo.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceTitleInfo;

import java.util.ArrayList;

public class EntInvoiceTitleResponse extends BaseListHttpResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored on its own; nothing here keeps count equal to the list's size.
     */
    public int count;

    public ArrayList<EntInvoiceTitleInfo> invoiceTitleList;

    /**
     * Returns the typed title list as a raw ArrayList so code using the base type can reach it; it
     * is null until a list is set.
     */
    @Override
    public ArrayList getList() {
        return invoiceTitleList;
    }

    public ArrayList<EntInvoiceTitleInfo> getInvoiceTitleList() {
        return invoiceTitleList;
    }

    public void setInvoiceTitleList(ArrayList<EntInvoiceTitleInfo> invoiceTitleList) {
        this.invoiceTitleList = invoiceTitleList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
