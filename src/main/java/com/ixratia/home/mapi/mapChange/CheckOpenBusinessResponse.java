/*
 * Serializable bean holding a list of BusinessTypeItem, with a plain getter and setter.
 */
package com.ixratia.home.mapi.mapChange;

import com.ixratia.home.model.BusinessTypeItem;
import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckOpenBusinessResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setBusinessTypeList is called; the getter hands back the same list object, not a
     * copy.
     */
    private ArrayList<BusinessTypeItem> businessTypeList;

    public ArrayList<BusinessTypeItem> getBusinessTypeList() {
        return businessTypeList;
    }

    public void setBusinessTypeList(ArrayList<BusinessTypeItem> businessTypeList) {
        this.businessTypeList = businessTypeList;
    }
}
