/*
 * Request to present a coupon to another user; it carries the channel, the receiver's mobile
 * number and the coupon id, and apiPath names the coupon present endpoint.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 套餐赠送
 */
public class CouponPresentRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**赠送渠道 1-微信*/
    public static final int PRESENT_CHANNEL_WX = 1;
    /**赠送渠道 4-短信*/
    public static final int PRESENT_CHANNEL_SMS = 4;
    //赠送渠道
    private int presentChannel;
    //接收用户手机号
    private String receiveMobile;
    //赠送优惠券Id
    private String couponId;

    public int getPresentChannel() {
        return presentChannel;
    }

    /**
     * Takes any int; nothing here limits it to PRESENT_CHANNEL_WX or PRESENT_CHANNEL_SMS, and the
     * field's default of 0 is neither of them.
     */
    public void setPresentChannel(int presentChannel) {
        this.presentChannel = presentChannel;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/coupon/present";
    }
}
