package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for AMap's map SDK: a marker animation. Nothing is drawn here; a marker that starts
 * one reports its start, applies its end state once its duration has passed, and reports its end.
 */
public abstract class Animation {
    public static final int RESTART = 1;
    public static final int REVERSE = 2;
    public static final int INFINITE = -1;
    protected long duration = 250;
    protected int repeatCount;
    protected int repeatMode = RESTART;
    protected Interpolator interpolator;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }
}
