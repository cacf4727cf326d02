/*
 * Requests one page of rental orders under the rcar path; page number and size are Strings, so the
 * caller formats them, and both stay null until set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * A page of the passenger's self-drive rental orders (answered by RcarOrderListResponse).
 */
public class RcarOrderListRequest extends HttpMapiRequest {
    private String pageNo;
    private String pageSize;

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

    /**
     * The only request among these whose path is outside the ucar and tcar trees.
     */
    @Override
    public String apiPath() {
        return "/resource/m/rcar/order/orderList";
    }
}
