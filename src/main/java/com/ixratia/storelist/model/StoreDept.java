/*
 * Pairs a string key k with a list v of StoreDetail entries; both are public, so the setters are
 * optional, and both are null until assigned.
 */
package com.ixratia.storelist.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 清单数据
 */
public class StoreDept implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public ArrayList<StoreDetail> getV() {
        return v;
    }

    public void setV(ArrayList<StoreDetail> v) {
        this.v = v;
    }

    public String k;
    public ArrayList<StoreDetail> v;
}
