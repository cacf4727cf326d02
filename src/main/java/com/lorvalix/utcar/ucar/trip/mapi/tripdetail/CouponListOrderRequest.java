/*
 * Holds the paging for the list of coupons usable on an order, with a coupon id, and names the crm
 * order-coupon path; pageNo and pageSize are ints, so an unset value is 0.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 订单可用代金券列表（分页）
 */
public class CouponListOrderRequest extends HttpMapiRequest {
    private String couponId;
    private int pageNo;
    private int pageSize;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/coupon/orderCouponList";
    }
}
