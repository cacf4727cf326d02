/*
 * Serializable holder for a list of AccountEntry objects, read and written through a plain getter
 * and setter.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.defaultpay.mode.AccountEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<AccountEntry> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<AccountEntry> accountList) {
        this.accountList = accountList;
    }

    /**
     * Public and never initialised, so it stays null until it is set; callers must handle null as
     * well as an empty list.
     */
    public ArrayList<AccountEntry> accountList;
}
