/*
 * Serializable response holding two lists of bank entries, hots and pys, through plain getters and
 * setters with no checks. Either list is null when it was never set.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfoResponseEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBanklistResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<BankInfoResponseEntry> hots;
    private ArrayList<BankInfoResponseEntry> pys;

    public ArrayList<BankInfoResponseEntry> getHots() {
        return hots;
    }

    public void setHots(ArrayList<BankInfoResponseEntry> hots) {
        this.hots = hots;
    }

    public ArrayList<BankInfoResponseEntry> getPys() {
        return pys;
    }

    public void setPys(ArrayList<BankInfoResponseEntry> pys) {
        this.pys = pys;
    }
}
