/*
 * Request object carrying estimated boarding and drop-off coordinates as four strings, each with a
 * getter and setter. apiPath returns the fixed relative path this request is bound to. Any
 * coordinate left unset stays null, and because the values are strings, their format and precision
 * are chosen by the caller.
 */
package com.lorvalix.utcar.ucar.trip.mapi.customicon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CustomExistRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latitude and longitude come in board and off pairs, so the caller sets both halves of each
     * pair.
     */
    private String estimateBoardLat;
    private String estimateBoardLon;
    private String estimateOffLat;
    private String estimateOffLon;


    public String getEstimateBoardLon() {
        return estimateBoardLon;
    }

    public void setEstimateBoardLon(String estimateBoardLon) {
        this.estimateBoardLon = estimateBoardLon;
    }

    public String getEstimateBoardLat() {
        return estimateBoardLat;
    }

    public void setEstimateBoardLat(String estimateBoardLat) {
        this.estimateBoardLat = estimateBoardLat;
    }

    public String getEstimateOffLon() {
        return estimateOffLon;
    }

    public void setEstimateOffLon(String estimateOffLon) {
        this.estimateOffLon = estimateOffLon;
    }

    public String getEstimateOffLat() {
        return estimateOffLat;
    }

    public void setEstimateOffLat(String estimateOffLat) {
        this.estimateOffLat = estimateOffLat;
    }

    /**
     * Constant path, independent of the field values.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/customizedMarket/isExistSpeedyOrder";
    }
}
