package com.baidu.mapapi.map;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: a thing on the map, kept by the map until it is removed.
 */
public abstract class Overlay {
    private final List<Overlay> owner;
    boolean visible = true;
    int zIndex;
    Bundle extraInfo;

    Overlay(List<Overlay> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
