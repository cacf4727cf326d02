/*
 * Holds one nearby car: its id, a latitude and longitude as doubles, and a car group id. Each has
 * a plain getter and setter, with no checks.
 */
package com.lorvalix.utcar.ucar.book.mapi.nearcar;

import java.io.Serializable;

/**
 * One car near the point asked about: its id, position and car group.
 */
public class NearCarItem implements Serializable {
    private String carid;
    /**
     * Coordinates are doubles here, while NearCarRequest holds lat and lon as strings. Unset
     * coordinates stay 0.0.
     */
    private double lat;
    private double lon;
    private String groupId;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
