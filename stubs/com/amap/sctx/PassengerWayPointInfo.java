package com.amap.sctx;

/**
 * Stand-in for AMap's passenger-route SDK (not served): a via point of the order as the app is
 * told of it (position, whether it was reached, distance and time to it).
 */
public class PassengerWayPointInfo {
    private final com.amap.api.maps.model.LatLng position;
    private final boolean arrived;
    private final int distance;
    private final int time;

    public PassengerWayPointInfo(com.amap.api.maps.model.LatLng position, boolean arrived, int distance, int time) {
        this.position = position;
        this.arrived = arrived;
        this.distance = distance;
        this.time = time;
    }
}
