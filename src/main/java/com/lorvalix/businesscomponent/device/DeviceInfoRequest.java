/*
 * Request that uploads this device's details to the endpoint that apiPath returns. Every value
 * sits in a private field behind a getter and setter. The caller fills the fields before the
 * request is sent. Text fields left unset stay null, and the two screen sizes stay 0.
 */
package com.lorvalix.businesscomponent.device;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Reports this device (ids, system and build, maker and model, carrier and network, screen, MAC
 * and CPU) once at the start, when the base config asks for it.
 */
public class DeviceInfoRequest extends HttpMapiRequest {
    /**
     * The phone identifiers come first; they stay null when they cannot be read and their setters
     * are not called.
     */
    private String imei;
    private String imsi;
    private String version;
    private String androidId;
    private String broad;
    private String brand;
    private String model;
    private String manufacturer;
    private String buildTime;
    private String buildId;
    private String device;
    private String operator;
    /**
     * The screen size is held as ints, unlike the other values, which are Strings; it stays 0 when
     * never set.
     */
    private int width;
    private int height;
    /**
     * Network, subtype and mncmcc describe the current connection and carrier, so they can change
     * between reports on the same device.
     */
    private String network;
    private String subtype;
    private String mncmcc;
    private String mac;
    private String cpu;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getBroad() {
        return broad;
    }

    public void setBroad(String broad) {
        this.broad = broad;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getMncmcc() {
        return mncmcc;
    }

    public void setMncmcc(String mncmcc) {
        this.mncmcc = mncmcc;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    @Override
    public String apiPath() {
        // This path starts with /action, while the account and pay requests use /resource.
        return "/action/m/ucar/device/upload";
    }
}
