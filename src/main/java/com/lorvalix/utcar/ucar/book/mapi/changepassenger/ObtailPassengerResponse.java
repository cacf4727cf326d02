/*
 * Holds one past passenger: an id, name, mobile with its country code, and a boolean flag. Only
 * getters are defined, so values can be set only through the public fields.
 */
package com.lorvalix.utcar.ucar.book.mapi.changepassenger;

import java.io.Serializable;

/**
 * Describe: 历史乘车人
 */
public class ObtailPassengerResponse implements Serializable {
    public String id;
    public String passengerName;
    public String passengerMobile;
    public String countryCode;
    /**
     * self is false unless assigned, the default for boolean fields; isSelf is its is-prefixed
     * getter.
     */
    public boolean self;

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
