/*
 * Holds one page of invoiceable order items behind a getter and setter. It also carries a
 * page-size constant of 15.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceJourneyListResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<InvoiveOrderItemInfo> orderList;
    /**
     * Public and static, so it is read as InvoiceJourneyListResponse.PageSize without an instance.
     */
    public static final int PageSize = 15;

    public ArrayList<InvoiveOrderItemInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<InvoiveOrderItemInfo> orderList) {
        this.orderList = orderList;
    }

}
