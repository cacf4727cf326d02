/*
 * Serializable holder of app-start settings: an interval, a service phone, a website, countdown
 * seconds, a default IP, a date and an encryption flag. Every field is a plain property with a
 * getter and setter and no checks, so values come back exactly as they were set.
 */
package com.ixratia.home.mapi.appstart;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AppStartResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a String, like countDownSec, so a caller must parse it before doing arithmetic.
     */
    private String timeAfter;//间隔时间
    private String servicePhone;
    private String website;
    private String countDownSec;
    private String defaultIp;//默认IP
    /**
     * The Long and Boolean wrappers stay null until set, so unboxing getDate() or getEncrypty()
     * into a primitive then throws NullPointerException.
     */
    private Long date;
    private Boolean encrypty;

    public String getTimeAfter() {
        return timeAfter;
    }

    public void setTimeAfter(String timeAfter) {
        this.timeAfter = timeAfter;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(String countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getDefaultIp() {
        return defaultIp;
    }

    public void setDefaultIp(String defaultIp) {
        this.defaultIp = defaultIp;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getEncrypty() {
        return encrypty;
    }

    public void setEncrypty(Boolean encrypty) {
        this.encrypty = encrypty;
    }
}
