package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for AMap's map SDK: a filled area that the map keeps with its points.
 */
public class Polygon {
    private final Collection<?> owner;
    private final List<LatLng> points;
    private boolean visible;
    private float zIndex;

    public Polygon(PolygonOptions options, Collection<?> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Whether the point lies inside the area (ray casting over the points). */
    public boolean contains(LatLng point) {
        if (point == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
