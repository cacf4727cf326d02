package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: a marker the map keeps with its options.
 */
public final class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate;
    private float anchorX;
    private float anchorY;
    private boolean draggable;

    Marker(MarkerOptions options, List<Overlay> owner) {
        super(owner);
        position = options.position;
        icon = options.icon;
        rotate = options.rotate;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
        visible = options.visible;
        zIndex = options.zIndex;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Setters here only store the value and nothing is redrawn, whereas Baidu's marker changes on
     * the map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setToTop() {
        zIndex = Integer.MAX_VALUE;
    }
}
