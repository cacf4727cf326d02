package com.lorvalix.utcar.tcar.book.mapi.coupon;

import java.io.Serializable;

/**
 * Describe: 出租车推荐代金券
 */
public class CouponResponse implements Serializable {
    private String couponId;
    private String couponAmount;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }
}
