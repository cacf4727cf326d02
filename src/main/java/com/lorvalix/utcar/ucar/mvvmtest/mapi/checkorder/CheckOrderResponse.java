/*
 * Serializable bean describing the in-progress order, with plain getters and setters for each
 * field. String fields start as "" so unset ones read as empty, except servingOrderDesc, which
 * starts null. Booleans start false and forwardType starts at 0.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 1.判断进行中订单
 * 调用/resource/m/ucar/cdms/order/servingOrder
 * 查询进行中的订单
 */

public class CheckOrderResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Coordinates are held as text, so any numeric use needs parsing first.
     */
    private String lat = "";
    private String lon = "";
    private String allotResult = "";//进行中订单的匹配结果
    private String orderId = "";//进行中订单的id
    private String cityId = "";//当前订单对应的城市id
    /**
     * Estimated drop-off coordinates, also strings that default to "".
     */
    private String estimateOffLat = "";
    private String estimateOffLon = "";
    private boolean isMulti;//是否为接送机aa制订单
    private boolean isCompany;//是否为企业下单
    /**
     * Check for null before calling string methods on this value.
     */
    private String servingOrderDesc ;//进行中订单类型描述
    /**
     * Stays 0 until set, which matches neither FORWARD_TO_NORMAL_TRIPLIST (1) nor
     * FORWARD_TO_PATRY_TRIPLIST (2) in CheckOrderRequest.
     */
    private int forwardType;//进行中行程列表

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

    /**
     * These accessors use the getIsMulti/setIsMulti naming rather than isMulti, and getIsCompany
     * does the same. Renaming them changes the bean property names.
     */
    public boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(boolean multi) {
        isMulti = multi;
    }

    public boolean getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean company) {
        isCompany = company;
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
