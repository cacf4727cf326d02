/*
 * Serializable reply listing nearby cars along with a shortMinutes value.
 */
package com.lorvalix.utcar.tcar.book.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class NearTcarHttpResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer, so it stays null when unset, while carList starts as an empty list; setCarList
     * stores whatever it gets, null included.
     */
    private Integer shortMinutes;
    // 车辆信息

    private ArrayList<NearTcarItem> carList = new ArrayList<NearTcarItem>();


    public Integer getShortMinutes() {
        return shortMinutes;
    }

    public void setShortMinutes(Integer shortMinutes) {
        this.shortMinutes = shortMinutes;
    }

    public ArrayList<NearTcarItem> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<NearTcarItem> carList) {
        this.carList = carList;
    }
}
