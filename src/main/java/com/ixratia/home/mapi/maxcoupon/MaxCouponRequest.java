/*
 * Names the endpoint path for the home-page maximum coupon query; the request has no fields of its
 * own, only apiPath.
 */
package com.ixratia.home.mapi.maxcoupon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * @description: 首页最大优惠券查询请求
 */
public class MaxCouponRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/web/ucar/mktmis/coupon/maxCoupon";
    }
}
