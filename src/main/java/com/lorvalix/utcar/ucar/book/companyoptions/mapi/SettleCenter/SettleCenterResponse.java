/*
 * Serializable holder for one list of OptionData entries, filled through its setter and read
 * through its getter.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.SettleCenter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.io.Serializable;
import java.util.ArrayList;

public class SettleCenterResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setSettleCenters runs, since nothing initializes it; the getter returns this same
     * list rather than a copy.
     */
    private ArrayList<OptionData> settleCenters;

    public SettleCenterResponse() {
    }

    public ArrayList<OptionData> getSettleCenters() {
        return this.settleCenters;
    }

    public void setSettleCenters(ArrayList<OptionData> settleCenters) {
        this.settleCenters = settleCenters;
    }
}
