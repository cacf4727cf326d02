package com.lorvalix.utcar.ucar.trip.mapi.triplist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * title:行程列表标签
 */
public class TripListTypeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each flag reads false when it is absent, and renbetoUrl stays null. The getters use the get
     * prefix rather than is.
     */
    private boolean hasUcar;
    private boolean hasTcar;
    private boolean hasCar;
    private String renbetoUrl;

    public boolean getHasUcar() {
        return hasUcar;
    }

    public void setHasUcar(boolean hasUcar) {
        this.hasUcar = hasUcar;
    }

    public boolean getHasTcar() {
        return hasTcar;
    }

    public void setHasTcar(boolean hasTcar) {
        this.hasTcar = hasTcar;
    }

    public boolean getHasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    public String getRenbetoUrl() {
        return renbetoUrl;
    }

    public void setRenbetoUrl(String renbetoUrl) {
        this.renbetoUrl = renbetoUrl;
    }
}
