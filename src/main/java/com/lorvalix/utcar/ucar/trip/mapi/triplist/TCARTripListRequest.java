/*
 * Holds the paging parameters for one request of the taxi trip list, plus the unfinished-order
 * count carried over from the previous page, and apiPath names the fixed tcar order list endpoint.
 * pageNo and pageSize are kept as strings, so callers format the numbers themselves; neither has a
 * default, and both stay null until set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * A page of the passenger's taxi trips; unfinishedOrderCount is the count the last page gave.
 */
public class TCARTripListRequest extends HttpMapiRequest {
    private String pageNo;
    private String pageSize;
    private int unfinishedOrderCount;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getUnfinishedOrderCount() {
        return unfinishedOrderCount;
    }

    public void setUnfinishedOrderCount(int unfinishedOrderCount) {
        this.unfinishedOrderCount = unfinishedOrderCount;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/orderList";
    }
}
