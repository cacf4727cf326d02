/*
 * Request bean with four string fields and the fixed cancel path from apiPath. desc and descId are
 * set separately, so the caller must keep the reason text and its id matching, and must set
 * orderId before sending.
 */
package com.lorvalix.utcar.tcar.rollorder.mapi.cancel;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Cancels a taxi order with the reason the passenger chose (desc and its id) and an optional
 * remark.
 */
public class TCarCancelOrderRequest extends HttpMapiRequest {
    private String orderId;
    private String desc;
    private String descId;
    /**
     * May stay null when the passenger adds no remark.
     */
    private String remark;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/cdms/order/cancel";
    }
}
