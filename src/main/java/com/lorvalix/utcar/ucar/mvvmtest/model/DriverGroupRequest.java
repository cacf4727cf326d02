/*
 * Builds the exclusive-driver list query from a pickup longitude and latitude, order time, car
 * type ids and start city, all kept as strings. The provider goes to the BaseMapiHttpRequest
 * constructor, getHeadValue returns null, and getURLAction returns a fixed path.
 */
package com.lorvalix.utcar.ucar.mvvmtest.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * Exclusive-driver list for the confirm page (signed request); same path and fields as
 * drivergroup.mapi.DriverGroupRequest, values kept as text.
 */
public class DriverGroupRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Longitude is declared before latitude, and each axis has its own setter, so calling the
     * wrong setter swaps the coordinates without any error.
     */
    private String startlongitude;
    private String startlatitude;
    /**
     * No time format is checked; the string is kept as set.
     */
    private String orderTime;
    /**
     * carTypeIds is a single string, so no joining or separator handling happens in this class.
     */
    private String carTypeIds;
    /**
     * Fields not set stay null, since every field here is a String.
     */
    private String startCityId;

    public DriverGroupRequest(AndroidContextProvider provider) {
        super(provider);
    }

    public void setStartlongitude(String startlongitude) {
        this.startlongitude = startlongitude;
    }

    public void setStartlatitude(String startlatitude) {
        this.startlatitude = startlatitude;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/dispatch/exclusiveDriver/list";
    }
}
