/*
 * Serializable bean for a maximum-coupon result: prompt text, status, countdown time and discount
 * amount.
 */
package com.ixratia.home.mapi.maxcoupon;

import java.io.Serializable;

public class MaxCouponContent implements Serializable {
    public String desc;//提示语
    public int status;
    public int countDownTime;
    public int discountAmount;
}
