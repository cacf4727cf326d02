/*
 * Carries an estimate log entry (order number, driver and estimated boarding coordinates,
 * estimated distance and time, map type, device id and member mobile) and names its endpoint
 * through apiPath.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.addestimatelog;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class AddEstimateLogRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId;
    public String driverLat;
    public String driverLon;
    public String estimateBoardLat;
    public String estimateBoardLon;
    /**
     * The int fields default to 0 when never assigned.
     */
    public int estimateDistance;
    public int estimateTime;
    public int mapType;
    public String memberMobile;
    public String orderNo;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/order/addEstimateLog";
    }
}
