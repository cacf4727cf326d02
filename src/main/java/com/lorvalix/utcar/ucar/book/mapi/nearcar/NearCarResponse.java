/*
 * Serializable response with a nearby-car list and a minutes value; its plain getters and setters
 * share the list by reference.
 */
package com.lorvalix.utcar.ucar.book.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class NearCarResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed Integer, so it is null until set, unlike the int shortMinutes in NearByUCarList.
     */
    private Integer shortMinutes;
    private ArrayList<NearCarItem> carList = new ArrayList<>();

    public Integer getShortMinutes() {
        return shortMinutes;
    }

    public void setShortMinutes(Integer shortMinutes) {
        this.shortMinutes = shortMinutes;
    }

    public ArrayList<NearCarItem> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<NearCarItem> carList) {
        this.carList = carList;
    }
}
