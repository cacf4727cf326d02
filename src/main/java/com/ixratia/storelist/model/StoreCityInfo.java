/*
 * Describes a store's city with an id, a name, a py string, send scope text and two int flags, all
 * private behind getters and setters.
 */
package com.ixratia.storelist.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 网点的城市数据
 */
public class StoreCityInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cityId;
    /**
     * Kept as an int rather than a boolean and 0 until set; the class gives its values no meaning.
     */
    private int isSendCarCity;
    private String cityName;
    /**
     * The field and its accessors share the spelling sendScopde, so renaming it means renaming
     * getSendScopde and setSendScopde together.
     */
    private String sendScopde;

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    private String py;
    private int isChain;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getIsSendCarCity() {
        return isSendCarCity;
    }

    public void setIsSendCarCity(int isSendCarCity) {
        this.isSendCarCity = isSendCarCity;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSendScopde() {
        return sendScopde;
    }

    public void setSendScopde(String sendScopde) {
        this.sendScopde = sendScopde;
    }

    public int getIsChain() {
        return isChain;
    }

    public void setIsChain(int isChain) {
        this.isChain = isChain;
    }
}
