/*
 * Holds the identity types returned for IdentityTypeListRequest as a list of IdentityInfo entries.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.IdentityType;

import com.lorvalix.businesscomponent.pay.common.mode.IdentityInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 证件类型列表
 */
public class IdentityTypeResponse implements Serializable {
    /**
     * This is null until setIdentificationList runs, so readers must check before iterating.
     */
    private ArrayList<IdentityInfo> identificationList;

    public ArrayList<IdentityInfo> getIdentificationList() {
        return identificationList;
    }

    public void setIdentificationList(ArrayList<IdentityInfo> identificationList) {
        this.identificationList = identificationList;
    }
}
