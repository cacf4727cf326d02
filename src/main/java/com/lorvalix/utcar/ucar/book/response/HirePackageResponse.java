/*
 * Response holding the rentable-car packages as a list of RentCarPackage, reached through a getter
 * and setter.
 */
package com.lorvalix.utcar.ucar.book.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.util.ArrayList;

/**
 * Describe ：可租车套餐响应
 */
public class HirePackageResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<RentCarPackage> packageList;

    /**
     * Returns null if no list was set, so callers must check before iterating.
     */
    public ArrayList<RentCarPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<RentCarPackage> packageList) {
        this.packageList = packageList;
    }
}
