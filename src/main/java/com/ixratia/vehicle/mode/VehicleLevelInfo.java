package com.ixratia.vehicle.mode;

import java.io.Serializable;

/**
 * One car level of the rental fleet as a key/value pair: k is the level's id, v its name.
 */
public class VehicleLevelInfo implements Serializable {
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
