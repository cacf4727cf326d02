/*
 * Serializable entry for one nearby car: boxed car id, driver id and coordinates, plus a
 * conversion of the coordinates to a GeoPoint.
 */
package com.lorvalix.utcar.tcar.rollorder.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

import unnamed.GeoPoint;

public class TCarNearCarListItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long carid;
    private Double lon;
    private Double lat;
    private Long driverId;

    public Long getCarid() {
        return carid;
    }

    public void setCarid(Long carid) {
        this.carid = carid;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    /**
     * When the proxy reports a supported result, that value is returned in place of the logic
     * below.
     */
    public GeoPoint getLatLng() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10782, new Class[0], GeoPoint.class);
        if (proxyResult.isSupported) {
            return (GeoPoint) proxyResult.result;
        }

        // Either coordinate being exactly 0.0 yields null instead of a point, e.g. lat 31.2 with
        // lon 0.0 gives null; otherwise the GeoPoint is built with latitude first.
        if(lat == 0d || lon == 0d )
            return null;

        return new GeoPoint(lat, lon);
    }
}
