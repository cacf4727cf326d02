/*
 * Serializable holder for a nearby-car reply: a short-minutes value and a list of car items, each
 * with a getter and setter.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarItem;

import java.io.Serializable;
import java.util.ArrayList;

public class NearCarResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed Integer, so it stays null when never set instead of reading as zero.
     */
    private Integer shortMinutes;
    /**
     * Starts as an empty list, so getCarList returns non-null unless setCarList is given null.
     */
    private ArrayList<NearCarItem> carList = new ArrayList<NearCarItem>();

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
