/*
 * Holds four device values that the caller fills through the setters before the request goes out;
 * apiPath returns the app-start endpoint's path.
 */
package com.ixratia.home.mapi.appstart;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Tells the server that the app started on this device (id, system version, channel, mac).
 */
public class AppStartRequest extends HttpMapiRequest {
    /**
     * imei, channelId and mac stay null when their setters are never called.
     */
    private String imei;
    /**
     * version is an int, unlike the string fields, and stays 0 when never set.
     */
    private int version;
    private String channelId;
    private String mac;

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/appStart";
    }
}
