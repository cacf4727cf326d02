/*
 * Response for a coupon query: counts of usable and unusable coupons plus a list of
 * CouponInfoEntry entries, each held privately behind a getter and setter.
 */
package com.lorvalix.utcar.ucar.book.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mode.CouponInfoEntry;

import java.util.ArrayList;

/**
 * describe: 查询可用优惠券列表
 */
public class QueryCouponResponse extends HttpMapiResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Integer wrappers, not int, so a missing count stays null; assigning a null count to an int
     * throws NullPointerException.
     */
    private Integer availableCount;// 可用优惠券数量
    private Integer unavailableCount; // 不可用优惠券数量
    /**
     * Null until set; the getter returns this same list, not a copy.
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

    public ArrayList<CouponInfoEntry> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponInfoEntry> couponList) {
        this.couponList = couponList;
    }
}
