/*
 * Request bean whose three string ids (order, activity and relationId) are set one by one, while
 * apiPath returns the fixed share-info path.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcarordershare;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the texts to share a finished taxi trip with for a share-reward activity.
 */
public class TCarOrderShareInfoRequest extends HttpMapiRequest {
    private String orderId;
    private String activityId;
    /**
     * Passed through as it stands; the commit request carries a field of the same name.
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
        return "/resource/m/tcar/crm/share/orderShareInfo";
    }
}
