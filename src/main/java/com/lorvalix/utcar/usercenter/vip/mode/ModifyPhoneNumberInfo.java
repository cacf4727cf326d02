/*
 * Holds the new number after a successful change, split into country code and mobile in the same
 * way the change-number requests send it.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import java.io.Serializable;

/**
 * 改号成功后的新号码
 */
public class ModifyPhoneNumberInfo implements Serializable {

    private String countryCode;
    private String mobile;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
