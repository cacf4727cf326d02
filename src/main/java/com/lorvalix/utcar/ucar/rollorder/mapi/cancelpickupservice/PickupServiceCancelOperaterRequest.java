/*
 * Request for the pickup-service cancel path, holding the order id, use-car time, a cancel reason,
 * a free-text remark and the fee text. It differs from the cancel-fee request in its path and in
 * naming the id orderId rather than ucarOrderId.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class PickupServiceCancelOperaterRequest extends HttpMapiRequest {
    private String orderId;
    private Long useCarTime;
    private String cancelReason;
    private String cancelRemark;
    /**
     * This is a plain String with the same name as the fee text in PickupServiceCancelFeeResponse;
     * nothing here parses or checks it.
     */
    private String cancelFeeStr;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(Long useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getCancelFeeStr() {
        return cancelFeeStr;
    }

    public void setCancelFeeStr(String cancelFeeStr) {
        this.cancelFeeStr = cancelFeeStr;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/pickupServiceOrder/cancel";
    }
}
