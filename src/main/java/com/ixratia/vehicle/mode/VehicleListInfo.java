/*
 * Serializable result of a vehicle list query. It holds tip texts and a link for the top of the
 * list, a model count, and a flag for whether identity details must be complete before booking. It
 * also holds the VehicleInfo entries themselves.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleListInfo implements Serializable {

    private String alertTips;
    private String carListTopTips;// '车辆条数展示'
    /**
     * Stored apart from vehicleLists, so it need not equal vehicleLists.size(); for example, it
     * can read 20 while the list holds 10 entries.
     */
    private int count;// '车辆型号总个数'

    private String name;// '长租车型的名称'
    private boolean requireCompletion;// '每次订车时，是否必须有完善信息，即身份证信息'
    private String topUrl;// '顶部tip点击跳转url（H5）'

    /**
     * Starts empty; setVehicleLists replaces the reference, and a null argument makes
     * getVehicleLists return null.
     */
    private ArrayList<VehicleInfo> vehicleLists = new ArrayList<VehicleInfo>();
    public String getAlertTips() {
        return alertTips;
    }

    public void setAlertTips(String alertTips) {
        this.alertTips = alertTips;
    }

    public String getCarListTopTips() {
        return carListTopTips;
    }

    public void setCarListTopTips(String carListTopTips) {
        this.carListTopTips = carListTopTips;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequireCompletion() {
        return requireCompletion;
    }

    public void setRequireCompletion(boolean requireCompletion) {
        this.requireCompletion = requireCompletion;
    }

    public String getTopUrl() {
        return topUrl;
    }

    public void setTopUrl(String topUrl) {
        this.topUrl = topUrl;
    }

    public ArrayList<VehicleInfo> getVehicleLists() {
        return vehicleLists;
    }

    public void setVehicleLists(ArrayList<VehicleInfo> vehicleLists) {
        this.vehicleLists = vehicleLists;
    }
}
