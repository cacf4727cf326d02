/*
 * Reports that the passenger shared a finished trip; it carries the same order, activity and
 * relation fields as OrderShareInfoRequest and differs from it only in its path, ending in
 * orderShareCommit instead of orderShareInfo.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Tells the server that the passenger shared a finished trip for a share-reward activity.
 */
public class OrderShareCommitRequest extends HttpMapiRequest {
    /**
     * All three ids are Strings left null until set; none of them is checked here.
     */
    private String orderId;
    private String activityId;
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
        return "/resource/m/ucar/crm/share/orderShareCommit";
    }
}
