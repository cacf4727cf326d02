package com.amap.api.maps.model.animation;

/**
 * Stand-in for AMap's map SDK: scales a marker.
 */
public class ScaleAnimation extends Animation {
    public final float fromX;
    public final float toX;
    public final float fromY;
    public final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
