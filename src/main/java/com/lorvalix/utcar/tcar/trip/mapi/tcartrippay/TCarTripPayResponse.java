package com.lorvalix.utcar.tcar.trip.mapi.tcartrippay;

import java.io.Serializable;

/**
 * The answer to paying a taxi trip: status 1 paid.
 */
public class TCarTripPayResponse implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
