package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for AMap's map SDK: a change of the camera, worked out against the camera it starts
 * from and the size of the map view (see CameraUpdateFactory).
 */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
