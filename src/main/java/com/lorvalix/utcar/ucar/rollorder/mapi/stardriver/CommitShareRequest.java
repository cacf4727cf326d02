package com.lorvalix.utcar.ucar.rollorder.mapi.stardriver;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Tells the server that the passenger shared the star driver of the order for an activity.
 */
public class CommitShareRequest extends HttpMapiRequest {
    private String orderId;
    private String activityId;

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

    @Override
    public String apiPath() {
        return "/resource/m/ucar/dispatch/commitShare";
    }
}
