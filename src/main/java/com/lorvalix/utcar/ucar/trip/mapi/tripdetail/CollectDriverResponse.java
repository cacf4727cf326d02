package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import java.io.Serializable;

/**
 * The answer to collecting a driver: status 1 done, 2 the list is full (statusDesc: a title and
 * a description on two lines); statusDesc is the text to show.
 */
public class CollectDriverResponse implements Serializable {
    private int status;
    private String statusDesc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
