/*
 * Holds the device, screen and city values the popup endpoint needs, each filled through its
 * setter before sending; apiPath returns the popup endpoint's path. Unset strings stay null, unset
 * ints 0 and isFirstOpen false.
 */
package com.ixratia.home.mapi.mainpopup;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the home screen's popups (upgrade, promotions, open orders, credit-card offer, service
 * stops) for this device, screen size and city; isFirstOpen marks the first start of the day.
 */
public class PopupRequest extends HttpMapiRequest {
    /**
     * Image width and height are ints, so the caller passes whole numbers, as pixel sizes of the
     * screen come.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The getter is isFirstOpen() but the setter is setIsFirstOpen, so both names follow the field
     * as it stands.
     */
    private boolean isFirstOpen;
    private String imei;
    /**
     * version is an int; the other device values travel as strings.
     */
    private int version;
    private String mac;
    private String channelId;
    private String cityName;
    private String deviceModel;
    /**
     * deviceNo is kept apart from imei and mac, so each must be set on its own.
     */
    private String deviceNo;

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/adpos/homePagePopup";
    }
}
