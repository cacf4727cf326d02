/*
 * Asks for one flight by number and date within a city. The three string values are stored
 * unchecked, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 按航班号和日期查询航班
 */
public class FlightInfoRequest extends HttpMapiRequest {
    public String cityId;
    /**
     * The noted format is not enforced here; any string set is kept.
     */
    public String flightDate; // yyyy-MM-dd
    public String flightNum;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/flightInfo";
    }
}
