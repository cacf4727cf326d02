/*
 * Carries an order's new boarding point to the modifyBoardPosition path returned by apiPath: the
 * order id, terminal code, place name and detail, coordinates, start city and estimated distance.
 * All fields are private strings that stay null until their setters are called, and no value is
 * checked or converted here.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.position;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class ModifyBoardPositionRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        // Given as a path only, with no host.
        return "/resource/m/ucar/cdms/order/modifyBoardPosition";
    }

    public String getStartTerminalCode() {
        return startTerminalCode;
    }

    public void setStartTerminalCode(String startTerminalCode) {
        this.startTerminalCode = startTerminalCode;
    }

    private String startTerminalCode;
    private String orderId;
    private String estimateBoardPosition;
    private String estimateBoardPositionDetail;
    /**
     * Longitude and latitude are held as strings, so the caller formats them and chooses their
     * precision before setting them.
     */
    private String estimateBoardLon;
    private String estimateBoardLat;

    /**
     * The start city travels with the new boarding position in the same request.
     */
    private String startCityId;
    /**
     * Held as a string here, while ModifyDestinationRequest holds its estimateDistance as a
     * Double.
     */
    private String estimateDistance;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEstimateBoardLat() {
        return estimateBoardLat;
    }

    public void setEstimateBoardLat(String estimateBoardLat) {
        this.estimateBoardLat = estimateBoardLat;
    }

    public String getEstimateBoardLon() {
        return estimateBoardLon;
    }

    public void setEstimateBoardLon(String estimateBoardLon) {
        this.estimateBoardLon = estimateBoardLon;
    }

    public String getEstimateBoardPosition() {
        return estimateBoardPosition;
    }

    public void setEstimateBoardPosition(String estimateBoardPosition) {
        this.estimateBoardPosition = estimateBoardPosition;
    }

    public String getEstimateBoardPositionDetail() {
        return estimateBoardPositionDetail;
    }

    public void setEstimateBoardPositionDetail(String estimateBoardPositionDetail) {
        this.estimateBoardPositionDetail = estimateBoardPositionDetail;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }


}
