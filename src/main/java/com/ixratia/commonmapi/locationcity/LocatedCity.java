/*
 * Serializable holder for a located city's fields, each with a plain getter and setter.
 * LocationCityResponse turns it into a BaseCityInfo: the id and name go to cityId and cityName, k
 * and v go to shortCityId and shortCityName, and isSendCarCity becomes a boolean that is true only
 * when the value is exactly 1, so 0, 2 or -1 all read as false.
 */
package com.ixratia.commonmapi.locationcity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 定位的城市信息
 */

public class LocatedCity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int isChain;
    private int isSendCarCity; //0 即不是上门取车城市
    private int k;//非上门取车城市下门店id
    private int locationCityId;
    private String locationCity;
    /**
     * Not copied by convertToCityInfo, so it can only be read from this object.
     */
    private String sendScopde;
    private String v;//非上门取车城市下门店名称


    public int getIsChain() {
        return isChain;
    }

    public void setIsChain(int isChain) {
        this.isChain = isChain;
    }

    public int getIsSendCarCity() {
        return isSendCarCity;
    }

    public void setIsSendCarCity(int isSendCarCity) {
        this.isSendCarCity = isSendCarCity;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public int getLocationCityId() {
        return locationCityId;
    }

    public void setLocationCityId(int locationCityId) {
        this.locationCityId = locationCityId;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getSendScopde() {
        return sendScopde;
    }

    public void setSendScopde(String sendScopde) {
        this.sendScopde = sendScopde;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
