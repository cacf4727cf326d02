/*
 * Holds the mileage increment from the server as an unparsed string; the value stays null until
 * the setter runs, and no numeric check is made here.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.mileagelist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MileageIncrementResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String incrementMileage;

    public String getIncrementMileage() {
        return incrementMileage;
    }

    public void setIncrementMileage(String incrementMileage) {
        this.incrementMileage = incrementMileage;
    }
}
