/*
 * Maps each coupon handling choice to a fixed integer code from 1 to 3, which getType returns.
 */
package com.lorvalix.utcar.ucar.book.enumeration;

/**
 * 优惠券类型（1：系统自动推荐、2：手动选择、3：不使用优惠券）
 */
public enum  CouponType {
    SYSTEM_RECOMMEND(1),
    MANUAL_CHOOSE(2),
    NO_USE(3);

    private int type;

    CouponType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }


}
