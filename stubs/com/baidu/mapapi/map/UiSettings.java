package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK: the map's gestures (kept; nothing is drawn).
 */
public class UiSettings {
    private boolean rotate = true;
    private boolean scroll = true;
    private boolean zoom = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }
}
