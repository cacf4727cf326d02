/*
 * Holds one trainStationTs string on an HttpMapiRequest; it stays null until set, and the setter
 * does no checking.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseTrainStationsRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String trainStationTs;

    public String getTrainStationTs() {
        return trainStationTs;
    }

    public void setTrainStationTs(String trainStationTs) {
        this.trainStationTs = trainStationTs;
    }

    @Override
    public String apiPath() {
        // Same fixed path as the sibling classes; of the combined requests, only BaseInfoRequest
        // also carries trainStationTs.
        return "/resource/m/ucar/base/data";
    }


}
