/*
 * Response for the coupon query: counts of usable and unusable coupons plus the coupon list, each
 * behind a getter and setter.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.queryCoupon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mode.CouponInfoEntry;

import java.util.ArrayList;

public class QueryCouponResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    //可用优惠券数目
    private Integer availableCount;
    //不可用优惠券数目
    private Integer unavailableCount;
    /**
     * Has no initializer, so the list is null until set. The two counts are boxed Integers and are
     * likewise null when absent.
     */
    private ArrayList<CouponInfoEntry> couponList;

    public Integer getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(Integer availableCount) {
        this.availableCount = availableCount;
    }

    public Integer getUnavailableCount() {
        return unavailableCount;
    }

    public void setUnavailableCount(Integer unavailableCount) {
        this.unavailableCount = unavailableCount;
    }

    /**
     * The counts are stored apart from the list, so nothing here keeps them equal to the number of
     * entries in couponList.
     */
    public ArrayList<CouponInfoEntry> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponInfoEntry> couponList) {
        this.couponList = couponList;
    }
}
