package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: a filled area the map keeps with its points.
 */
public final class Polygon extends Overlay {
    private final List<LatLng> points;

    Polygon(PolygonOptions options, List<Overlay> owner) {
        super(owner);
        points = options.getPoints();
        visible = options.isVisible();
        zIndex = options.getZIndex();
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
