package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 行程列表状态
 */
public class RcarOrderListMode extends BaseEntry {
    //待支付
    public static final int TYPE_PAY = 1;
    //待点评
    public static final int TYPE_COMMENTS = 2;
    //优惠券
    public static final int TYPE_DISCOUNT_CENTER = 3;
}
