/*
 * Holds two strings, a text of usable car city names and a tip text, with getters, setters and
 * Serializable support.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EntUseCarRuleTipResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The names come as one String, not a list, so any separator inside it is left for callers to
     * handle.
     */
    private String usableCarCityNames;
    private String usableCarCityTips;

    public String getUsableCarCityNames() {
        return usableCarCityNames;
    }

    public void setUsableCarCityNames(String usableCarCityNames) {
        this.usableCarCityNames = usableCarCityNames;
    }

    public String getUsableCarCityTips() {
        return usableCarCityTips;
    }

    public void setUsableCarCityTips(String usableCarCityTips) {
        this.usableCarCityTips = usableCarCityTips;
    }
}
