/*
 * Reports the outcome of a trip share against a record made earlier; the shareId set here is the
 * one a DispatchShareCreateRecordResponse returned, so the create call has to finish before this
 * request can be filled in.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Tells the server how a trip share ended (shareStatus 1 shared, 2 not shared; left out when
 * unknown).
 */
public class DispatchShareUpdateRecordRequest extends HttpMapiRequest {
    private String orderId;
    private String shareId;
    /**
     * Boxed so it can stay null; an int would start at 0, which is neither of the two statuses.
     */
    private Integer shareStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public Integer getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/share/updateRecord";
    }
}
