package com.lorvalix.utcar.tcar.trip.model;

import java.io.Serializable;

/**
 * One fee line of a taxi trip: its name (k) and amount (v).
 */
public class TCarActualFeeInfoEntry implements Serializable {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
