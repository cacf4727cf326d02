package com.lorvalix.utcar.ucar.rollorder.mapi.cancelpickupservice;

import com.lorvalix.utcar.ucar.rollorder.model.ReasonInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The cancel reasons of a pickup-service order: a title for the list and the reasons.
 */
public class PickupServiceCancelResonResponse implements Serializable {
    private String title;
    private List<ReasonInfo> descList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReasonInfo> getDescList() {
        return descList;
    }

    public void setDescList(List<ReasonInfo> descList) {
        this.descList = descList;
    }
}
