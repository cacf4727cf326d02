/*
 * Holds one driver's profile for a trip as a bean: identity, vehicle, phone numbers, grade, two
 * label lists, head image, company and position. Accessors copy nothing: list getters return the
 * held list and list setters keep the given reference.
 */
package com.lorvalix.utcar.tcar.trip.model;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

/**
 * @description 司机信息实体
 */
public class TCarTripDriverInfo extends BaseEntry {
    /**
     * Only driverId lacks an initializer, so it is the one String that reads as null before
     * setDriverId runs; the others start empty.
     */
    private String driverId;
    private String driverName = "";
    private String vehicleNo = "";
    private String driverPhone = "";
    private String driverOriginalPhone = "";
    private String driverGradeF = "";
    /**
     * driverHotLabels and orderDriverLabelName are separate lists, each with its own empty
     * default, so filling one leaves the other untouched.
     */
    private ArrayList<String> driverHotLabels = new ArrayList<>();

    private ArrayList<String> orderDriverLabelName = new ArrayList<>();
    private String driverHeadImg = "";
    private String driverCompany = "";
    /**
     * Latitude and longitude are strings defaulting to empty, unlike the double coordinates in
     * TCarTripDetailResponse, so any numeric use needs parsing and a case for the empty string.
     */
    private String lat = "";
    private String lon = "";

    /**
     * Returns the held list, so changes made through the result alter this driver info.
     */
    public ArrayList<String> getDriverHotLabels() {
        return driverHotLabels;
    }

    public void setDriverHotLabels(ArrayList<String> driverHotLabels) {
        this.driverHotLabels = driverHotLabels;
    }

    public String getDriverGradeF() {
        return driverGradeF;
    }

    public void setDriverGradeF(String driverGradeF) {
        this.driverGradeF = driverGradeF;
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

    public String getDriverCompany() {
        return driverCompany;
    }

    public void setDriverCompany(String driverCompany) {
        this.driverCompany = driverCompany;
    }

    public String getDriverHeadImg() {
        return driverHeadImg;
    }

    public void setDriverHeadImg(String driverHeadImg) {
        this.driverHeadImg = driverHeadImg;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    /**
     * Kept apart from driverPhone; each setter writes only its own field, so the two numbers can
     * differ.
     */
    public String getDriverOriginalPhone() {
        return driverOriginalPhone;
    }

    public void setDriverOriginalPhone(String driverOriginalPhone) {
        this.driverOriginalPhone = driverOriginalPhone;
    }

    public ArrayList<String> getOrderDriverLabelName() {
        return orderDriverLabelName;
    }

    public void setOrderDriverLabelName(ArrayList<String> orderDriverLabelName) {
        this.orderDriverLabelName = orderDriverLabelName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
