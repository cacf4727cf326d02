package com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord;

import java.io.Serializable;

/**
 * The record the server made for a trip share; its id names the record in later updates.
 */
public class DispatchShareCreateRecordResponse implements Serializable {
    private String shareId;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
