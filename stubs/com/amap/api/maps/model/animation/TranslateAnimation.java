package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's map SDK: moves a marker to a position; the marker stands there at the end.
 */
public class TranslateAnimation extends Animation {
    public final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
