/*
 * Gathers eleven string fields on one HttpMapiRequest, each named like the field of a
 * single-purpose sibling class, so one request object can hold several of these values together.
 * Each field has a plain getter and setter with no validation, and any field never set stays null.
 * The apiPath override returns the same literal as the single-field classes. Compared with
 * BasePrimitiveRequest, it adds trainStationTs but has no ruleTs or textTs.
 */
package com.lorvalix.base.biz.basedata.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BaseInfoRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every field defaults to null; setters accept any string, including empty, and overwrite the
     * previous value.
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
     * sysCommonLanguageTs has no single-field request class among the siblings; it appears only
     * here and in BasePrimitiveRequest.
     */
    private String sysCommonLanguageTs;
    /**
     * Present here but absent from BasePrimitiveRequest, so code sending trainStationTs together
     * with other values must use this class.
     */
    private String trainStationTs;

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

    public String getSysCommonLanguageTs() {
        return sysCommonLanguageTs;
    }

    public void setSysCommonLanguageTs(String sysCommonLanguageTs) {
        this.sysCommonLanguageTs = sysCommonLanguageTs;
    }

    public String getTrainStationTs() {
        return trainStationTs;
    }

    public void setTrainStationTs(String trainStationTs) {
        this.trainStationTs = trainStationTs;
    }

    @Override
    public String apiPath() {
        // Same path literal as every single-field request, so the path does not distinguish this
        // combined request from them.
        return "/resource/m/ucar/base/data";
    }

}
