/*
 * Passenger record whose identity for equals and hashCode is the pair of name and phone; id,
 * ename, letter, isSelf and the other fields never affect equality.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

import unnamed.StringUtils;

public class PassengerEntry extends BaseEntry {
    public String id = "";
    public String name = "";
    public String phone = "";
    public String ename = "";
    public String letter = "";
    public String isMessageNotify = "1";
    public boolean isSelf = false;
    public String countryCode;

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        // The getClass() test means an instance of a subclass is never equal to a plain
        // PassengerEntry.
        if (o == null || getClass() != o.getClass())
            return false;
        PassengerEntry contact = (PassengerEntry) o;
        return StringUtils.isEquals(name, contact.name) && StringUtils.isEquals(phone, contact.phone);

    }

    @Override
    public int hashCode() {

        // Concatenation keeps the hash consistent with equals: name "Li" with phone "138" hashes
        // as "Li138", and a null part adds the text "null".
        return (name + phone).hashCode();
    }
}
