/*
 * Bundles the result of a store query: an address plus department entries as StoreDetail objects,
 * with a separate list of StoreInfo entries, all serializable.
 */
package com.ixratia.storelist.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryStoreDept implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryAddressInfo address;
    /**
     * depts stays null until set, while storeInfos starts as an empty list, so only depts needs a
     * null check before iteration.
     */
    public ArrayList<StoreDetail> depts;

    public QueryAddressInfo getAddress() {
        return address;
    }

    public void setAddress(QueryAddressInfo address) {
        this.address = address;
    }

    public ArrayList<StoreDetail> getDepts() {
        return depts;
    }

    public void setDepts(ArrayList<StoreDetail> depts) {
        this.depts = depts;
    }

    public ArrayList<StoreInfo> getStoreInfos() {
        return storeInfos;
    }

    public void setStoreInfos(ArrayList<StoreInfo> storeInfos) {
        this.storeInfos = storeInfos;
    }

    public ArrayList<StoreInfo> storeInfos = new ArrayList<>();
}
