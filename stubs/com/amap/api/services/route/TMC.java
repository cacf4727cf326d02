package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap's search SDK: the traffic on a part of a step. With no traffic data here
 * it is always "畅通" (clear).
 */
public class TMC {
    private final List<LatLonPoint> polyline;

    TMC(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public String getStatus() {
        return "畅通";
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public int getDistance() {
        return (int) Math.round(RouteSearch.length(polyline));
    }
}
