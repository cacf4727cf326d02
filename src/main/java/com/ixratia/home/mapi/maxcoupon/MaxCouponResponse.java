/*
 * Response to the maximum coupon query, whose content type is MaxCouponContent, plus one public
 * handler string.
 */
package com.ixratia.home.mapi.maxcoupon;

import com.lorvalix.base.mapi.HttpMapiResponse;

import java.io.Serializable;

/**
 * @description: 首页最大优惠券查询响应
 */
public class MaxCouponResponse extends HttpMapiResponse<MaxCouponContent> implements Serializable {
    public String handler;
}
