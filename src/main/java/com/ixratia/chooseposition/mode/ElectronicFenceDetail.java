package com.ixratia.chooseposition.mode;

import java.io.Serializable;

/**
 * One corner of a delivery fence, in the map's coordinates.
 */
public class ElectronicFenceDetail implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
