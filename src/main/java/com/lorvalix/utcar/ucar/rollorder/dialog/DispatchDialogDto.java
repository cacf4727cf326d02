/*
 * Holds the details of one dispatched order for a dialog: the two location strings, service time,
 * vehicle number, order ids, driver name and grade, car brand and evaluation, plus one share text
 * per channel with a share title, link and logo. Every field is a String with a plain getter and
 * setter, with no checks and no conversion. Because the class is Serializable, a filled instance
 * can travel through Java serialization, such as an Intent extra, as long as its fields stay
 * Strings.
 */
package com.lorvalix.utcar.ucar.rollorder.dialog;

import java.io.Serializable;

public class DispatchDialogDto implements Serializable {
    private String upLocation;
    private String offLocation;
    private String serviceTime;
    private String vehicleNo;
    /**
     * orderid and orderNo are separate fields; setting one never fills or changes the other.
     */
    private String orderid;
    private String shareTitle;
    /**
     * Each channel suffix has its own text, and a getter for a channel that was never set returns
     * null rather than falling back to another channel.
     */
    private String shareContentSMS;
    private String shareContentWX;
    private String shareContentQQ;
    private String shareContentWB;
    private String shareContentQQZone;
    private String shareContentWXMoments;
    private String shareUrl;
    private String shareLogo;
    /**
     * The grade is stored as text, so any numeric use needs parsing by the caller.
     */
    private String drivergrade;
    private String driverName;
    private String carBrand;
    /**
     * evaluate and evaluateIconUrl are independent; neither is derived from the other.
     */
    private String evaluate;
    private String evaluateIconUrl;
    private String orderNo;

    /**
     * Leaves every field null until a setter is called, so readers of an unfilled instance must
     * handle null.
     */
    public DispatchDialogDto() {

    }


    /**
     * Like every getter here, this returns the stored reference as it is, with no default.
     */
    public String getEvaluateIconUrl() {
        return evaluateIconUrl;
    }

    public void setEvaluateIconUrl(String evaluateIconUrl) {
        this.evaluateIconUrl = evaluateIconUrl;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDrivergrade() {
        return drivergrade;
    }

    public void setDrivergrade(String drivergrade) {
        this.drivergrade = drivergrade;
    }

    public String getOffLocation() {
        return offLocation;
    }

    public void setOffLocation(String offLocation) {
        this.offLocation = offLocation;
    }

    public String getUpLocation() {
        return upLocation;
    }

    public void setUpLocation(String upLocation) {
        this.upLocation = upLocation;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShareContentQQ() {
        return shareContentQQ;
    }

    public void setShareContentQQ(String shareContentQQ) {
        this.shareContentQQ = shareContentQQ;
    }

    public String getShareContentQQZone() {
        return shareContentQQZone;
    }

    public void setShareContentQQZone(String shareContentQQZone) {
        this.shareContentQQZone = shareContentQQZone;
    }

    public String getShareContentSMS() {
        return shareContentSMS;
    }

    public void setShareContentSMS(String shareContentSMS) {
        this.shareContentSMS = shareContentSMS;
    }

    public String getShareContentWB() {
        return shareContentWB;
    }

    public void setShareContentWB(String shareContentWB) {
        this.shareContentWB = shareContentWB;
    }

    public String getShareContentWX() {
        return shareContentWX;
    }

    public void setShareContentWX(String shareContentWX) {
        this.shareContentWX = shareContentWX;
    }

    public String getShareContentWXMoments() {
        return shareContentWXMoments;
    }

    public void setShareContentWXMoments(String shareContentWXMoments) {
        this.shareContentWXMoments = shareContentWXMoments;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
