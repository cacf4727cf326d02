package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.Collection;

/**
 * Stand-in for AMap's map SDK: a point on the map (a marker or a 3D model). It keeps what it is
 * given; the map that added it keeps it in its list until it is removed.
 */
public abstract class BasePointOverlay {
    private static int nextId;
    private final String id;
    private final Collection<?> owner;
    protected LatLng position;
    protected boolean visible = true;
    protected float rotateAngle;
    protected float zIndex;
    protected boolean removed;
    protected boolean infoWindowShown;
    protected Object object;
    protected String title;
    protected String snippet;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    protected BasePointOverlay(String prefix, Collection<?> owner) {
        this.id = prefix + (nextId++);
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Only sets a flag: nothing is drawn and no info window adapter is asked, while the SDK shows
     * the window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = visible;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        if (owner != null) {
            owner.remove(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    public void destroy() {
        remove();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Reports the start, and after the animation's duration puts its end state and reports the end. */
    public boolean startAnimation() {
        // No frames run between start and end, and only a TranslateAnimation changes anything,
        // while the SDK animates each step and also applies alpha, scale and rotation animations.
        final Animation running = animation;
        if (running == null) {
            return false;
        }
        final Animation.AnimationListener listener = animationListener;
        if (listener != null) {
            listener.onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                applyEnd(running);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }, Math.max(0, running.getDuration()));
        return true;
    }

    private void applyEnd(Animation running) {
        if (running instanceof TranslateAnimation) {
            position = ((TranslateAnimation) running).target;
        } else if (running instanceof AnimationSet) {
            for (Animation part : ((AnimationSet) running).getAnimations()) {
                applyEnd(part);
            }
        }
    }
}
