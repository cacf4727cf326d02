/*
 * Request that deletes one or more coupons; the single id field takes all of them joined by
 * commas, so ids 12 and 34 give "12,34".
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除优惠券（一组优惠券的 id 用逗号连起来）
 */
public class CouponDeleteRequest extends HttpMapiRequest {

    private String id;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/coupon/delete";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
