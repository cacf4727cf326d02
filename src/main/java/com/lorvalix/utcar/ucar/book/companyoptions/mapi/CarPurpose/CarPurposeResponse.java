/*
 * Serializable holder for one list of OptionData entries, filled through its setter and read back
 * through its getter.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.CarPurpose;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.OptionData;

import java.io.Serializable;
import java.util.ArrayList;

public class CarPurposeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    /**
     * Null until setPurposes runs, since nothing initializes it; the getter hands back this same
     * list, not a copy.
     */
    private ArrayList<OptionData> purposes;

    public CarPurposeResponse() {
    }

    public ArrayList<OptionData> getPurposes() {
        return this.purposes;
    }

    public void setPurposes(ArrayList<OptionData> purposes) {
        this.purposes = purposes;
    }
}
