/*
 * Serializable holder for one list of OptionData entries, set and read through its only two
 * accessors.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.CostCenter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.io.Serializable;
import java.util.ArrayList;

public class CostCenterResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCostCenters runs; the getter returns this same list, so changes made through
     * it are seen by every holder of the reference.
     */
    private ArrayList<OptionData> costCenters;

    public CostCenterResponse() {
    }

    public ArrayList<OptionData> getCostCenters() {
        return this.costCenters;
    }

    public void setCostCenters(ArrayList<OptionData> costCenters) {
        this.costCenters = costCenters;
    }
}
