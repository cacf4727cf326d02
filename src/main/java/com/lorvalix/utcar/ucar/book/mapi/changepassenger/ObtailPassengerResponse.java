package com.lorvalix.utcar.ucar.book.mapi.changepassenger;

import java.io.Serializable;

/**
 * Describe: 历史乘车人
 */
public class ObtailPassengerResponse implements Serializable {
    private String id;
    private String passengerName;
    private String passengerMobile;
    private String countryCode;
    private boolean self;

    public String getId() {
        return id;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isSelf() {
        return self;
    }
}
