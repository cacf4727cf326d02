/*
 * Gathers twelve string fields on one HttpMapiRequest, each matching a field name from a
 * single-purpose sibling class, so several values travel in one object. All accessors are plain
 * pass-throughs with no validation, and unset fields remain null. It shares ten fields with
 * BaseInfoRequest, adds ruleTs and textTs, and lacks trainStationTs; orderParamConfTS from
 * BaseRuleRequest is not here either. The apiPath override returns the same literal as its
 * siblings.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BasePrimitiveRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields start null and the setters store any string unchanged, so the object reflects
     * whatever was last set.
     */
    private String faceValueTs;
    private String cityTs;
    private String countryCodeTs;
    private String airportTs;
    private String invoiceCountTs;
    private String serviceCityTs;
    private String driverLabelTs;
    private String carGroupTs;
    private String carGroupServiceTs;
    /**
     * ruleTs and textTs exist here but not in BaseInfoRequest; choose this class when those values
     * must sit alongside the others.
     */
    private String ruleTs;
    private String textTs;
    /**
     * Shared only with BaseInfoRequest; none of the single-field classes carries
     * sysCommonLanguageTs.
     */
    private String sysCommonLanguageTs;

    public String getFaceValueTs() {
        return faceValueTs;
    }

    public void setFaceValueTs(String faceValueTs) {
        this.faceValueTs = faceValueTs;
    }

    public String getCityTs() {
        return cityTs;
    }

    public void setCityTs(String cityTs) {
        this.cityTs = cityTs;
    }

    public String getCountryCodeTs() {
        return countryCodeTs;
    }

    public void setCountryCodeTs(String countryCodeTs) {
        this.countryCodeTs = countryCodeTs;
    }

    public String getAirportTs() {
        return airportTs;
    }

    public void setAirportTs(String airportTs) {
        this.airportTs = airportTs;
    }

    public String getInvoiceCountTs() {
        return invoiceCountTs;
    }

    public void setInvoiceCountTs(String invoiceCountTs) {
        this.invoiceCountTs = invoiceCountTs;
    }

    public String getServiceCityTs() {
        return serviceCityTs;
    }

    public void setServiceCityTs(String serviceCityTs) {
        this.serviceCityTs = serviceCityTs;
    }

    public String getDriverLabelTs() {
        return driverLabelTs;
    }

    public void setDriverLabelTs(String driverLabelTs) {
        this.driverLabelTs = driverLabelTs;
    }

    public String getCarGroupTs() {
        return carGroupTs;
    }

    public void setCarGroupTs(String carGroupTs) {
        this.carGroupTs = carGroupTs;
    }

    public String getCarGroupServiceTs() {
        return carGroupServiceTs;
    }

    public void setCarGroupServiceTs(String carGroupServiceTs) {
        this.carGroupServiceTs = carGroupServiceTs;
    }

    public String getRuleTs() {
        return ruleTs;
    }

    public void setRuleTs(String ruleTs) {
        this.ruleTs = ruleTs;
    }

    public String getTextTs() {
        return textTs;
    }

    public void setTextTs(String textTs) {
        this.textTs = textTs;
    }

    public String getSysCommonLanguageTs() {
        return sysCommonLanguageTs;
    }

    public void setSysCommonLanguageTs(String sysCommonLanguageTs) {
        this.sysCommonLanguageTs = sysCommonLanguageTs;
    }

    @Override
    public String apiPath() {
        // Same constant path as every sibling request class.
        return "/resource/m/ucar/base/data";
    }

}
