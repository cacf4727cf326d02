/*
 * Carries a list of RechargeForOtherEntry items and hands it to BaseListHttpResponse through
 * getList; there is only a setter, so readers get the list raw-typed.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.banlancedetalothers;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.businesscomponent.pay.recharge.mode.RechargeForOtherEntry;

import java.util.ArrayList;

public class BanlanceDetalOthersResponse extends BaseListHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<RechargeForOtherEntry> list;

    /**
     * Null until setList is called.
     */
    @Override
    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList<RechargeForOtherEntry> list) {
        this.list = list;
    }
}
