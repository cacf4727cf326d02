/*
 * Redeems a code for a coupon, a package or a meeting ride invitation through the coupon exchange
 * endpoint.
 */
package com.lorvalix.utcar.usercenter.redeem.mapi.redeemcoupon;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 兑换码兑换（优惠券、套餐或会议用车邀请）
 */
public class RedeemCouponRequest extends HttpMapiRequest {

    /**
     * Holds whatever code the user typed, whichever kind it redeems.
     */
    private String invitationCode;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/coupon/exchange";
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
