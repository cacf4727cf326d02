/*
 * Share data for the coupon page, with every field filled through its setter. The ids are Strings,
 * and the two message fields are String arrays that stay null until set.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import java.io.Serializable;

/**
 * 优惠券页的分享信息: 分享类型、订单和活动 id，以及没有优惠券时的提示
 */
public class CouponShareResponse implements Serializable {

    /** 1 分享行程，2 邀请好友 */
    private String shareType;
    /**
     * Kept as text, not numbers, so the ids pass on unchanged.
     */
    private String orderId;
    private String activityId;
    private String relationId;
    /**
     * The getters return these arrays themselves, not copies, so a change a caller makes to an
     * element shows here too.
     */
    private String[] shareMsg;
    private String[] noCouponMsg;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String[] getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String[] shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String[] getNoCouponMsg() {
        return noCouponMsg;
    }

    public void setNoCouponMsg(String[] noCouponMsg) {
        this.noCouponMsg = noCouponMsg;
    }
}
