/*
 * Carries a list of electronic order items and an email address. getList overrides the raw list
 * accessor of BaseListHttpResponse and hands back electronicOrderList.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicOrderItemInfo;

import java.util.ArrayList;

public class ElectronicOrderItemResponse extends BaseListHttpResponse {

    private ArrayList<ElectronicOrderItemInfo> electronicOrderList;
    private String email;

    public ArrayList<ElectronicOrderItemInfo> getElectronicOrderList() {
        return electronicOrderList;
    }

    public void setElectronicOrderList(ArrayList<ElectronicOrderItemInfo> electronicOrderList) {
        this.electronicOrderList = electronicOrderList;
    }

    /**
     * Sets email to an empty string so getEmail is not null unless a caller later passes null to
     * setEmail.
     */
    public ElectronicOrderItemResponse() {
        this.email = "";
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the same list instance, not a copy, so it is null when no list was set.
     */
    @Override
    public ArrayList getList() {
        return electronicOrderList;
    }
}
