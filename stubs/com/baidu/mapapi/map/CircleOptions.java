package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: what a circle is made from.
 */
public final class CircleOptions extends OverlayOptions {
    /**
     * Only centre, radius, stroke and fill are kept; Baidu's options also take visibility, z-index
     * and extra info.
     */
    LatLng center;
    int radius;
    Stroke stroke;
    int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay create(List<Overlay> owner) {
        return new Circle(this, owner);
    }
}
