/*
 * Holds a balance-detail result as a list of RechargeBalanceEntry items and exposes it both
 * through the generic getList of BaseListHttpResponse and through its own typed getter and setter.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.businesscomponent.pay.recharge.mode.RechargeBalanceEntry;

import java.util.ArrayList;

public class BalanceDetailResponse extends BaseListHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<RechargeBalanceEntry> accountBalanceList;

    /**
     * Returns the same list as getAccountBalanceList, raw-typed for the base class, and null until
     * a list is set.
     */
    @Override
    public ArrayList getList() {
        return accountBalanceList;
    }

    public ArrayList<RechargeBalanceEntry> getAccountBalanceList() {
        return accountBalanceList;
    }

    public void setAccountBalanceList(ArrayList<RechargeBalanceEntry> accountBalanceList) {
        this.accountBalanceList = accountBalanceList;
    }
}
