/*
 * Serializable wrapper that holds the list of company accounts and exposes it through a getter and
 * setter.
 */
package com.lorvalix.utcar.usercenter.more.mapi.getaccount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAccountListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    /**
     * Has no initializer, so getList returns null until the list is set; callers should check for
     * null before iterating.
     */
    private ArrayList<CompanyAccount> list;

    public ArrayList<CompanyAccount> getList() {
        return list;
    }

    public void setList(ArrayList<CompanyAccount> list) {
        this.list = list;
    }
}
