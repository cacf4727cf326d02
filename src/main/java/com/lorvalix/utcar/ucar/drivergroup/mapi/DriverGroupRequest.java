/*
 * Request bean for the exclusive-driver list. It holds the start coordinates, city, order time,
 * car type ids and service type as strings, plus a list of order times, and it names its endpoint
 * through apiPath. All fields are plain getter/setter pairs.
 */
package com.lorvalix.utcar.ucar.drivergroup.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.ArrayList;

public class DriverGroupRequest extends HttpMapiRequest {

    private String startlongitude;
    private String startlatitude;
    private String orderTime;
    private String carTypeIds;
    private String startCityId;
    private String serviceType;
    /**
     * Starts as an empty list, so the getter returns null only if null is passed to the setter.
     */
    private ArrayList<String> orderTimeList = new ArrayList<>();

    public String getStartlongitude() {
        return startlongitude;
    }

    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public String getStartlatitude() {
        return startlatitude;
    }

    public void setStartlatitude(String startlatitude) {
        this.startlatitude = startlatitude;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public ArrayList<String> getOrderTimeList() {
        return orderTimeList;
    }

    public void setOrderTimeList(ArrayList<String> orderTimeList) {
        this.orderTimeList = orderTimeList;
    }

    @Override
    public String apiPath() {
        // The relative endpoint path this request gives its HttpMapiRequest base class.
        return "/resource/m/ucar/dispatch/exclusiveDriver/list";
    }
}
