/*
 * Serializable result of the cancel-fee query, with the fee as display text, a payment flag and a
 * description, exposed both as public fields and through accessors.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import java.io.Serializable;

public class PickupServiceCancelFeeResponse implements Serializable {
    /**
     * The fields are public, so callers can read and write them without going through the
     * accessors below.
     */
    public String cancelFeeStr;
    public boolean isPayment;
    public String desc;

    public String getCancelFeeStr() {
        return cancelFeeStr;
    }

    public void setCancelFeeStr(String cancelFeeStr) {
        this.cancelFeeStr = cancelFeeStr;
    }

    public boolean isPayment() {
        return isPayment;
    }

    public void setIsPayment(boolean payment) {
        isPayment = payment;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
