package com.lorvalix.UCARDeviceSDK.monitor;

/**
 * What CMonitorClient.init reports about the device and its user.
 */
public class DeviceInfo {
    public String userId;
    public String userType;
    public String imei;
    public String openId;
    public String channel;
    public Integer interval;
    public String appVersion;
    public String cityId;
    public String mobileOperator;
    public String deviceStatus;
    public String screenResolution;
    public String deviceRemark;
}
