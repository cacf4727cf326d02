package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: a circle the map keeps with its centre and radius.
 */
public final class Circle extends Overlay {
    private final LatLng center;
    private int radius;
    private int fillColor;
    private Stroke stroke;

    /**
     * Changes are only stored and nothing is redrawn, unlike Baidu, where the circle on the map
     * changes.
     */
    Circle(CircleOptions options, List<Overlay> owner) {
        super(owner);
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        stroke = options.stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
