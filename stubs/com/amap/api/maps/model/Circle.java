package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.Collection;

/**
 * Stand-in for AMap's map SDK: a circle that the map keeps with its centre and radius.
 */
public class Circle {
    private final Collection<?> owner;
    private LatLng center;
    private double radius;
    private int strokeColor;
    private int fillColor;
    private boolean visible = true;

    public Circle(CircleOptions options, Collection<?> owner) {
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /**
     * The flag is only stored and read back by isVisible, since nothing draws the map here; in the
     * real SDK, hiding a circle takes it off the screen.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Whether the point lies within the radius (metres) of the centre. */
    public boolean contains(LatLng point) {
        return center != null && point != null && AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    /**
     * Removing only drops the circle from the collection it was given and nothing else changes
     * here, whereas the real SDK also takes the circle off the map it is drawn on.
     */
    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
