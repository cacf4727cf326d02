/*
 * Response holder for the rent-car package call. It exposes the list of packages through a plain
 * getter and setter.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.hirePackage;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;

import java.util.ArrayList;

public class HirePackageResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has no initializer, so it is null until the setter runs. The getter returns the stored list
     * itself, not a copy.
     */
    private ArrayList<RentCarPackage> packageList;

    public ArrayList<RentCarPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<RentCarPackage> packageList) {
        this.packageList = packageList;
    }
}
