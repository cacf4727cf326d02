/*
 * Fetches the share texts for a finished trip under a share-reward activity;
 * OrderShareCommitRequest carries the same three fields, also under the crm share path.
 */
package com.lorvalix.utcar.ucar.trip.mapi.ordershare;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the texts to share a finished trip with for a share-reward activity (answered by
 * OrderShareInfoResponse).
 */
public class OrderShareInfoRequest extends HttpMapiRequest {
    private String orderId;
    private String activityId;
    /**
     * Passed on as given; nothing in this class reads or checks it.
     */
    private String relationId;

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

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/share/orderShareInfo";
    }
}
