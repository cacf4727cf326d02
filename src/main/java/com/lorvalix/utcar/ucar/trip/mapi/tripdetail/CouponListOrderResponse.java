/*
 * Wraps one list of CouponsEntry items; the list is null until set and the getter returns the
 * stored list itself, not a copy.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponListOrderResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<CouponsEntry> list;

    public ArrayList<CouponsEntry> getList() {
        return list;
    }

    public void setList(ArrayList<CouponsEntry> list) {
        this.list = list;
    }
}
