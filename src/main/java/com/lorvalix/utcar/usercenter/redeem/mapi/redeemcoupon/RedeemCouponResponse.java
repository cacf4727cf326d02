/*
 * Holds the redeem result: status and message, the product kind, and for meeting rides whether
 * booking can start right away and which meeting it belongs to. The meeting fields only matter
 * when productType marks a meeting ride.
 */
package com.lorvalix.utcar.usercenter.redeem.mapi.redeemcoupon;

import java.io.Serializable;

/**
 * 兑换的结果: status 1 兑换成功，其他时 message 说明原因；productType 0 优惠券，1 会议用车
 * （isShowBook 时可以直接去叫车，conferenceId 是会议）
 */
public class RedeemCouponResponse implements Serializable {

    /**
     * Primitive int defaulting to 0, which is not the success code.
     */
    private int status;
    private String message;
    /**
     * Defaults to 0, so a response without this field reads as a coupon.
     */
    private int productType;
    /**
     * Primitive boolean defaulting to false; its accessors are getIsShowBook and setIsShowBook.
     */
    private boolean isShowBook;
    /**
     * Names the meeting when productType is 1; otherwise it may be null.
     */
    private String conferenceId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public boolean getIsShowBook() {
        return isShowBook;
    }

    public void setIsShowBook(boolean isShowBook) {
        this.isShowBook = isShowBook;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
