/*
 * Serializable holder for a nearby-cars reply: a count of cars that can be dispatched plus a list
 * of car entries, each with ids and coordinates. The count is stored on its own and is not derived
 * from the list's size, so the two can differ.
 */
package com.lorvalix.utcar.tcar.rollorder.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.tcar.rollorder.model.TCarNearCarListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class TCarNearCarResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int carNumber; //可派车辆数
    /**
     * Starts as null until set, unlike the list fields in the roll-order response, so readers must
     * check it before iterating.
     */
    public ArrayList<TCarNearCarListItem> carList;

    public int getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public ArrayList<TCarNearCarListItem> getCarList() {
        return carList;
    }

    public void setCarList(ArrayList<TCarNearCarListItem> carList) {
        this.carList = carList;
    }
}
