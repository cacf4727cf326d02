package com.lorvalix.utcar.tcar.rollorder.mapi.cancel;

import java.io.Serializable;
import java.util.List;

/**
 * The cancel reasons of a taxi order: a title for the list and the reasons.
 */
public class TCarCancelReasonResponse implements Serializable {
    private String title;
    private List<TCarReasonInfo> descList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TCarReasonInfo> getDescList() {
        return descList;
    }

    public void setDescList(List<TCarReasonInfo> descList) {
        this.descList = descList;
    }
}
