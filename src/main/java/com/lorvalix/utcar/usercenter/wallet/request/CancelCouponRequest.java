/*
 * Request that withdraws a coupon still being given away, named by couponId, at the cancel-present
 * endpoint that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 撤回一张赠送中的优惠券
 */
public class CancelCouponRequest extends HttpMapiRequest {

    private String couponId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/coupon/cancelPresent";
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
