/*
 * Response for the order question types: a description text, an online service URL and the list of
 * type entries. OrderDoubtTypeViewModel copies only abnorTypes out of it; the description and URL
 * stay on this object.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDoubtTypeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String abnorDesc;
    private String onlineServiceUrl;

    private ArrayList<OrderDoubtTypeEntry> abnorTypes;

    public String getAbnorDesc() {
        return abnorDesc;
    }

    public void setAbnorDesc(String abnorDesc) {
        this.abnorDesc = abnorDesc;
    }

    public String getOnlineServiceUrl() {
        return onlineServiceUrl;
    }

    public void setOnlineServiceUrl(String onlineServiceUrl) {
        this.onlineServiceUrl = onlineServiceUrl;
    }

    public ArrayList<OrderDoubtTypeEntry> getAbnorTypes() {
        return abnorTypes;
    }

    public void setAbnorTypes(ArrayList<OrderDoubtTypeEntry> abnorTypes) {
        this.abnorTypes = abnorTypes;
    }
}
