/*
 * Holds a coupon's id and amount as public strings with getters only; the amount stays text and is
 * not parsed.
 */
package com.lorvalix.utcar.tcar.book.mapi.coupon;

import java.io.Serializable;

/**
 * Describe: 出租车推荐代金券
 */
public class CouponResponse implements Serializable {
    public String couponId;
    public String couponAmount;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }
}
