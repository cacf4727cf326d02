/*
 * Describes one driver the member has favourited or blocked, for showing in a list. Fields are
 * public and also have plain getters and setters. Every value, including the score, is kept as
 * text or a list of text, and nothing here checks or converts it.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userdriver;

import com.lorvalix.base.mode.BaseEntry;

import java.util.List;

/**
 * 我收藏或屏蔽的一位司机: 姓名、头像、车型、品牌型号、评分和标签
 */
public class Driver extends BaseEntry {

    /**
     * The driver's id, as a String.
     */
    public String driverId;
    public String driverName;
    public String portraitUrl;
    /**
     * Car group name and vehicle model name are separate strings, shown side by side.
     */
    public String carGroupName;
    public String vehicleModelName;
    /**
     * Score kept as text, so it must be parsed before any numeric comparison.
     */
    public String evaluate;
    /**
     * Address of the icon image shown next to the score.
     */
    public String evaluateIconUrl;
    /**
     * Null when the response carries no labels; callers should check before iterating.
     */
    public List<String> collectDriverHotLabels;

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

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getCarGroupName() {
        return carGroupName;
    }

    public void setCarGroupName(String carGroupName) {
        this.carGroupName = carGroupName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getEvaluateIconUrl() {
        return evaluateIconUrl;
    }

    public void setEvaluateIconUrl(String evaluateIconUrl) {
        this.evaluateIconUrl = evaluateIconUrl;
    }

    public List<String> getCollectDriverHotLabels() {
        return collectDriverHotLabels;
    }

    public void setCollectDriverHotLabels(List<String> collectDriverHotLabels) {
        // Stores the given list itself, not a copy, so later changes to the caller's list show
        // here too.
        this.collectDriverHotLabels = collectDriverHotLabels;
    }
}
