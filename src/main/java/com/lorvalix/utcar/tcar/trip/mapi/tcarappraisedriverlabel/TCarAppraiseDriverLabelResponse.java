/*
 * Carries the driver labels for rating a driver; descList has no initializer, so getDescList
 * returns null until setDescList is called.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriverlabel;

import com.lorvalix.utcar.tcar.trip.model.TCarDriverLabelTs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 评论司机标签
 */
public class TCarAppraiseDriverLabelResponse implements Serializable{

    private ArrayList<TCarDriverLabelTs> descList;

    public ArrayList<TCarDriverLabelTs> getDescList() {
        return descList;
    }

    public void setDescList(ArrayList<TCarDriverLabelTs> descList) {
        this.descList = descList;
    }
}
