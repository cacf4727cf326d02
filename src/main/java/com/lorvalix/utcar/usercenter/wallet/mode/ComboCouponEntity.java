/*
 * Holds one coupon in a combo as public string fields with no accessors; counts, amounts and rates
 * are all strings, and couponType carries the codes described on it.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import java.io.Serializable;

public class ComboCouponEntity implements Serializable {
    /**
     * 0:优惠券；1：折扣券；2；满减券。
     */
    public String couponType;
    public String couponCode;
    /**
     * A string even though it is a count, so it must be parsed before any arithmetic.
     */
    public String couponCount;
    public String deductAmount;     // 优惠金额
    public String discountRate;     // 折扣
    public String maxDiscountAmount;    // 最高优惠
    public String minConsumeAmount;     // 满多少元可用
    public String couponName;       // 券名称
    public String expireTime;       // 有效期
    public String useCondition;     // 使用条件
}
