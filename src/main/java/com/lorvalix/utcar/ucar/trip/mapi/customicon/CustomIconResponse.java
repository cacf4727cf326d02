/*
 * Serializable response holding a list of CustomIconInfo entries; the getter hands back the stored
 * list itself, so changing it changes this response.
 */
package com.lorvalix.utcar.ucar.trip.mapi.customicon;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomIconResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCustomizedList is called.
     */
    private ArrayList<CustomIconInfo> customizedList;

    public ArrayList<CustomIconInfo> getCustomizedList() {
        return customizedList;
    }

    public void setCustomizedList(ArrayList<CustomIconInfo> customizedList) {
        this.customizedList = customizedList;
    }
}
