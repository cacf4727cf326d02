/*
 * Serializable holder for an order that is in service: allotment results, order and city ids,
 * pickup and estimated drop-off coordinates, and a few flags. Its fields are public and also have
 * getters and setters, so either route reads and writes the same value. The string fields start as
 * "", so they are empty rather than null unless set to null. The Boolean and Integer fields start
 * as null.
 */
package com.ixratia.home.mapi.mainpopup;

import java.io.Serializable;

public class ServingOrderEntry implements Serializable {
    public String allotResult = "";
    /**
     * It has no getter or setter, so it can only be reached through the public field.
     */
    public String allotResultTaxi = "";
    public String orderId = "";
    /**
     * Coordinates are stored as text, starting as "", so parse them and handle the empty case
     * before using them as numbers.
     */
    public String lat = "";
    public String lon = "";
    public String cityId = "";
    public String estimateOffLat = "";
    public String estimateOffLon = "";
    /**
     * The wrapper types stay null until set, so unboxing getIsMulti() or getIsCompany() into a
     * primitive can throw.
     */
    public Boolean isMulti;
    public String servingOrderDesc;
    public Boolean isCompany;
    /**
     * Null until set, like the Boolean fields, so check it before comparing it with int values.
     */
    public Integer forwardType;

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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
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


    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getServingOrderDesc() {
        return servingOrderDesc;
    }

    public void setServingOrderDesc(String servingOrderDesc) {
        this.servingOrderDesc = servingOrderDesc;
    }

    public Boolean getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(Boolean isCompany) {
        this.isCompany = isCompany;
    }

    public Integer getForwardType() {
        return forwardType;
    }

    public void setForwardType(Integer forwardType) {
        this.forwardType = forwardType;
    }
}
