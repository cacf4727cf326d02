/*
 * Holds an emergency-trip share: trip facts (order, driver, vehicle, places, time), then share
 * metadata, one text per share channel, and a contact mobile. Every field is a private string with
 * a plain getter and setter, and none has checks or derived values. Any field left unset stays
 * null.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.emergency;

import java.io.Serializable;

/**
 * The trip an emergency share tells about (order, driver, car, places, time) and the texts for
 * each share channel; closeContactPersonMobile is where the SMS goes.
 */
public class DispatchEmergencyTravelResponse implements Serializable {
    /**
     * orderNo is a string, so leading zeros or letters in an order number are kept as sent.
     */
    private String orderNo;
    private String driverName;
    private String vehicleNo;
    private String vehicleBrand;
    private String vehicleColor;
    private String upLocation;
    /**
     * offLocaton is spelled without a second i, and its getter and setter keep that spelling, so
     * any code naming this field must use it as is.
     */
    private String offLocaton;
    /**
     * serviceTime is a string; no time format is parsed or checked here.
     */
    private String serviceTime;
    private String shareTitle;
    /**
     * shareUrl and shareLogo are plain strings and are not validated as links here.
     */
    private String shareUrl;
    private String shareLogo;
    /**
     * Each share channel has its own text field, so adding a channel means adding another field
     * with its getter and setter.
     */
    private String shareContentWX;
    private String shareContentQQ;
    private String shareContentSMS;
    /**
     * A single string, so each response carries at most one contact number, and it stays null
     * until set.
     */
    private String closeContactPersonMobile;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getUpLocation() {
        return upLocation;
    }

    public void setUpLocation(String upLocation) {
        this.upLocation = upLocation;
    }

    public String getOffLocaton() {
        return offLocaton;
    }

    public void setOffLocaton(String offLocaton) {
        this.offLocaton = offLocaton;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareContentWX() {
        return shareContentWX;
    }

    public void setShareContentWX(String shareContentWX) {
        this.shareContentWX = shareContentWX;
    }

    public String getShareContentQQ() {
        return shareContentQQ;
    }

    public void setShareContentQQ(String shareContentQQ) {
        this.shareContentQQ = shareContentQQ;
    }

    public String getShareContentSMS() {
        return shareContentSMS;
    }

    public void setShareContentSMS(String shareContentSMS) {
        this.shareContentSMS = shareContentSMS;
    }

    public String getCloseContactPersonMobile() {
        return closeContactPersonMobile;
    }

    public void setCloseContactPersonMobile(String closeContactPersonMobile) {
        this.closeContactPersonMobile = closeContactPersonMobile;
    }
}
