/*
 * Dragging or pinching never moves the camera here, unlike the SDK's MapView; the map only gets
 * raw touches and taps.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * Stand-in for AMap's map SDK: the map view, a plain view that draws nothing and holds its AMap.
 * The lifecycle calls have nothing to start or stop.
 */
public class MapView extends FrameLayout {
    private final AMapOptions options;
    private AMap map;
    private final GestureDetector taps;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.options = null;
        this.taps = tapDetector(context);
        BitmapDescriptorFactory.setContext(context);
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        this.options = options;
        this.taps = tapDetector(context);
        BitmapDescriptorFactory.setContext(context);
    }

    private GestureDetector tapDetector(Context context) {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                getMap().onTap((int) event.getX(), (int) event.getY());
                return true;
            }
        });
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this, options != null ? options.getCamera() : null);
        }
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().onTouch(event);
        taps.onTouchEvent(event);
        return true;
    }

    /**
     * Empty, while the SDK's MapView uses these calls to run and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
