/*
 * Holds a box's two corners; the builder widens the minimum and maximum latitude and longitude
 * with each point, skips null points, and builds a box collapsed at 0,0 when no point was
 * included.
 */
package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's map SDK: the box between a south-west and a north-east corner.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    /** Grows a box around every point included. */
    public static class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            if (point != null) {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            return south > north ? new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0))
                    : new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
