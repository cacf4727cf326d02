/*
 * Holds the reply to the serving-order check as plain fields with getters and setters, and is
 * Serializable so an instance can pass through Java serialization. Seven string fields start as
 * empty strings. servingOrderDesc starts null, the two booleans start false and forwardType starts
 * at 0 until a setter or deserializer fills them.
 */
package com.lorvalix.utcar.tcar.book.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CheckTCarOrderResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Because these start as "", a fresh instance returns empty strings from their getters;
     * passing null to a setter replaces that.
     */
    private String allotResult = "";
    private String orderId = "";
    /**
     * Coordinates are kept as text, so callers must parse them into numbers.
     */
    private String lat = "";
    private String lon = "";
    private String cityId = "";
    private String estimateOffLat = "";
    private String estimateOffLon = "";

    private boolean isMulti;
    private boolean isCompany;
    private String servingOrderDesc;
    /**
     * Defaults to 0, which equals neither 1 nor 2, the codes declared in CheckTCarOrderRequest.
     */
    private int forwardType;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAllotResult() {
        return allotResult;
    }

    public void setAllotResult(String allotResult) {
        this.allotResult = allotResult;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    public String getEstimateOffLat() {
        return estimateOffLat;
    }

    public void setEstimateOffLat(String estimateOffLat) {
        this.estimateOffLat = estimateOffLat;
    }

    public String getEstimateOffLon() {
        return estimateOffLon;
    }

    public void setEstimateOffLon(String estimateOffLon) {
        this.estimateOffLon = estimateOffLon;
    }


    public boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public boolean getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public String getServingOrderDesc() {
        return servingOrderDesc;
    }

    public void setServingOrderDesc(String servingOrderDesc) {
        this.servingOrderDesc = servingOrderDesc;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

}
