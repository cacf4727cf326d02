package com.amap.api.maps.model.animation;

/**
 * Stand-in for AMap's map SDK: fades a marker from one alpha to another.
 */
public class AlphaAnimation extends Animation {
    public final float fromAlpha;
    public final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
