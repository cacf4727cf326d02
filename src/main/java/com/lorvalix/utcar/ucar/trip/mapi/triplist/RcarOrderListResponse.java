/*
 * Holds one page of rental-car order items together with a separate count; each field is read and
 * written through a plain getter and setter, with no checks or copying.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.RcarOrderItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RcarOrderListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setOrderList is called, so callers must null-check before iterating.
     */
    private ArrayList<RcarOrderItemInfo> orderList;
    /**
     * Nothing here ties count to orderList.size(); the two can disagree.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<RcarOrderItemInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<RcarOrderItemInfo> orderList) {
        this.orderList = orderList;
    }

}
