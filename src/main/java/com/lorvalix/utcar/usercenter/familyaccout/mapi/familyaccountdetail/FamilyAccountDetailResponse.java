/*
 * Holds one page of a family account's detail reply: the member's mobile, name and title, order
 * and payment totals, an integer visAddr, and the page's trips as TripListItemEntry objects.
 * getList hands the same orderList object to the list-paging base type, so the rows it sees are
 * exactly those set through setOrderList.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;

import java.util.ArrayList;

public class FamilyAccountDetailResponse extends BaseListHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Integer orderCount;
    private String payCount;
    private Integer visAddr;
    private String mobile;
    private String name;
    private String title;

    /**
     * Starts as an empty list, so getOrderList and getList return a non-null list unless
     * setOrderList is given null.
     */
    private ArrayList<TripListItemEntry> orderList = new ArrayList<>();

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public ArrayList<TripListItemEntry> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<TripListItemEntry> orderList) {
        this.orderList = orderList;
    }

    public String getPayCount() {
        return payCount;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public Integer getVisAddr() {
        return visAddr;
    }

    public void setVisAddr(Integer visAddr) {
        this.visAddr = visAddr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public ArrayList getList() {
        return orderList;
    }
}
