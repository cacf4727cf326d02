/*
 * Holds the driver and vehicle details for one order, plus an optional list of honor entries. Most
 * String fields start empty, but driverLabel through vechileLabel start null and need null checks.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

import java.util.List;

/**
 * title:司机信息实体类
 */
public class DriverInfoEntry extends BaseEntry {


    public String orderId = "";//订单号
    public String dirverName = "";
    public int driverType = 0;
    public String driverLabel;
    public String driverIcon;
    public String driverNum;
    public String evaluate;
    public String evaluateIconUrl;
    public String vechileLabel;
    public int driverId;
    public boolean distinguishDriver;

    public String carColor = "";
    public String brand = "";
    public String vehicleNo = "";
    /**
     * Starts as six empty strings, so indexes 0 to 5 hold no null until the array is replaced; a
     * replacement array may have any length.
     */
    public String[] driverHotLabels = {"", "", "", "", "", ""};
    public String vehicleModel = "";
    public int carEnergyType = 0;
    public String phoneNumber = "";
    public String driverAliPhone = "";
    /**
     * All three phone fields start empty rather than null.
     */
    public String driverOriginalPhone = "";
    public boolean isCollect = false;
    /**
     * Reads 0f when no rating was set.
     */
    public float rating = 0f;
    /**
     * Coordinates are kept as text; expect the empty string when unset and parse before use.
     */
    public String lat = "";
    public String lon = "";


    /**
     * 司机认证荣誉列表
     */
    public List<DriverHonorEntry> driverSuperCertifySettingsList;

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Null until set. The getter returns the stored list itself, so changes made through it show
     * up here.
     */
    public List<DriverHonorEntry> getDriverSuperCertifySettingsList() {
        return driverSuperCertifySettingsList;
    }

    public void setDriverSuperCertifySettingsList(List<DriverHonorEntry> driverSuperCertifySettingsList) {
        this.driverSuperCertifySettingsList = driverSuperCertifySettingsList;
    }
}
