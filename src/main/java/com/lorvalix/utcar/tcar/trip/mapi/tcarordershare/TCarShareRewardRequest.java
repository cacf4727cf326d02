package com.lorvalix.utcar.tcar.trip.mapi.tcarordershare;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks whether a finished taxi trip has a share reward to offer (answered by ShareRewardInfo).
 */
public class TCarShareRewardRequest extends HttpMapiRequest {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/crm/share/shareReward";
    }
}
