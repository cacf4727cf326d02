package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for AMap's map SDK: a line that the map keeps with its points.
 */
public class Polyline {
    private static int nextId;
    private final String id = "Polyline" + (nextId++);
    private final Collection<?> owner;
    private final PolylineOptions options;
    private List<LatLng> points;
    private boolean visible;
    private float zIndex;
    private float shownRatio;
    private boolean removed;

    public Polyline(PolylineOptions options, Collection<?> owner) {
        this.options = options;
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
        this.shownRatio = options.getShownRatio();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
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

    public float getZIndex() {
        return zIndex;
    }

    public void setShownRatio(float ratio) {
        this.shownRatio = ratio;
    }

    /**
     * The end argument is ignored here, and start alone is stored as the shown ratio, unlike the
     * SDK, which shows only the stretch of the line between start and end.
     */
    public void setShownRange(float start, int end) {
        this.shownRatio = start;
    }

    public float getShownRatio() {
        return shownRatio;
    }

    public void setCustomTextureList(List<BitmapDescriptor> list) {
        options.setCustomTextureList(list);
    }

    public void setCustemTextureIndex(List<Integer> index) {
        options.setCustomTextureIndex(index);
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
        if (owner != null) {
            owner.remove(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
