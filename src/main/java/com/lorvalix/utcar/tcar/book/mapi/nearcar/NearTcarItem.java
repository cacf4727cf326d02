/*
 * Bean for one nearby taxi. Its coordinates are doubles, unlike the string lat and lon that
 * NearTcarHttpRequest sends. Unset coordinates read 0.0, which is a real point rather than a
 * missing one.
 */
package com.lorvalix.utcar.tcar.book.mapi.nearcar;

import java.io.Serializable;

/**
 * One taxi near the point asked about: its id and position.
 */
public class NearTcarItem implements Serializable {
    private String carid;
    private double lat;
    private double lon;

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
}
