/*
 * Request for the share information after a coupon purchase; it declares no fields of its own,
 * only the couponOrderShare path from apiPath.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 优惠券购买后分享信息
 */
public class CouponShareRequest extends HttpMapiRequest{
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String apiPath() {
        return "/resource/m/ucar/market/couponOrderShare";
    }
}
