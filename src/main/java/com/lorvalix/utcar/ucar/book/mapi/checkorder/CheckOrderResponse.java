/*
 * Serializable result of the serving-order check: the allotment result, order id, pickup and
 * drop-off coordinates, allotment city, multi-person and company flags, and forward, icon and
 * jump-page codes. Every field is private with a plain getter and setter. No method reads one
 * field to derive another, so callers interpret all of these codes.
 */
package com.lorvalix.utcar.ucar.book.mapi.checkorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Describe: 检查是否可以返回单所到下单页
 */
public class CheckOrderResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Text fields start as empty strings, so their getters return non-null until a setter or
     * deserializer writes null.
     */
    private String allotResult = "";// 分单结果
    private String orderId = "";// 订单id
    private String lat = "";//纬度
    private String lon = "";//经度
    private String cityId = "";//分单城市
    private String estimateOffLat = "";//送达地纬度
    private String estimateOffLon = "";//送达地经度
    /**
     * The boolean accessors are named getIsMulti and getIsCompany, so bean introspection sees
     * properties called isMulti and isCompany.
     */
    private boolean isMulti;//是否为多人叫车(用于跳转跳转)
    private boolean isCompany;//是否企业叫车
    /**
     * forwardType, iconType and jumpPageFlag read as 0 when never set; this class passes the codes
     * through unchanged.
     */
    private int forwardType;
    private int iconType;
    /**
     * Unlike the other text fields this one has no initializer, so it stays null until it is set.
     */
    private String servingOrderContent;
    //0-上次成功返回行程列表，1-首次进入app或连续两次失败返回行程列表，2-多单状态下返回行程列表，query表示只展示确定
    private int jumpPageFlag;

    /**
     * Latitude and longitude are kept as strings; nothing here parses or range-checks them.
     */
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

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getServingOrderContent() {
        return servingOrderContent;
    }

    public void setServingOrderContent(String servingOrderContent) {
        this.servingOrderContent = servingOrderContent;
    }

    public int getJumpPageFlag() {
        return jumpPageFlag;
    }

    public void setJumpPageFlag(int jumpPageFlag) {
        this.jumpPageFlag = jumpPageFlag;
    }
}
