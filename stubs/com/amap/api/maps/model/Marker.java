package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for AMap's map SDK: a marker that the map keeps with its options.
 */
public class Marker extends BasePointOverlay {
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean clickable = true;
    private boolean draggable;
    private boolean flat;
    private float alpha = 1;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(MarkerOptions options, Collection<?> owner) {
        super("Marker", owner);
        position = options.getPosition();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        visible = options.isVisible();
        rotateAngle = options.getRotateAngle();
        zIndex = options.getZIndex();
        title = options.getTitle();
        snippet = options.getSnippet();
        draggable = options.isDraggable();
        flat = options.isFlat();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setZIndex(int zIndex) {
        setZIndex((float) zIndex);
    }

    /** Puts the marker at a fixed screen point (it then no longer follows its position). */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setToTop() {
        zIndex = Float.MAX_VALUE;
    }
}
