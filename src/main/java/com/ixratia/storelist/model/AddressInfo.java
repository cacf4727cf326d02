/*
 * Holds one address as two strings, its detail text and its type name, serializable and reachable
 * through public fields as well as getters and setters.
 */
package com.ixratia.storelist.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 地址实体类
 */
public class AddressInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public String getDeptAddressDetail() {
        return deptAddressDetail;
    }

    public void setDeptAddressDetail(String deptAddressDetail) {
        this.deptAddressDetail = deptAddressDetail;
    }

    public String getDeptAddressTypeName() {
        return deptAddressTypeName;
    }

    public void setDeptAddressTypeName(String deptAddressTypeName) {
        this.deptAddressTypeName = deptAddressTypeName;
    }

    /**
     * Both fields are public, so callers can bypass the setters; both are null until set.
     */
    public String deptAddressDetail;
    public String deptAddressTypeName;
}
