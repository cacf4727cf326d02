package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: a line the map keeps with its points.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private boolean focus;

    Polyline(PolylineOptions options, List<Overlay> owner) {
        super(owner);
        points = options.points;
        zIndex = options.zIndex;
        focus = options.focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
