/*
 * Carries one trip-list result: the list of item entries, a count of unfinished orders and a text
 * message. Each setter stores its value as given, with no validation.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行程列表
 */
public class TripListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set; no empty list is created by default, so check for null before looping.
     */
    private ArrayList<TripListItemEntry> orderItemResults;
    /**
     * Defaults to 0 when never set, and it is kept apart from orderItemResults rather than derived
     * from its size.
     */
    private int unfinishedOrderCount;
    private String tips;//返回文案

    public ArrayList<TripListItemEntry> getOrderItemResults() {
        return orderItemResults;
    }

    public void setOrderItemResults(ArrayList<TripListItemEntry> orderItemResults) {
        this.orderItemResults = orderItemResults;
    }

    public int getUnfinishedOrderCount() {
        return unfinishedOrderCount;
    }

    public void setUnfinishedOrderCount(int unfinishedOrderCount) {
        this.unfinishedOrderCount = unfinishedOrderCount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
