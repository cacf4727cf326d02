package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu's map SDK: the map view, a plain view that draws nothing and holds its
 * BaiduMap. The lifecycle calls have nothing to start or stop.
 */
public class MapView extends FrameLayout {
    private final BaiduMapOptions options;
    private BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = null;
        BitmapDescriptorFactory.setContext(context);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options;
        BitmapDescriptorFactory.setContext(context);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this, options != null ? options.mapStatus : null);
        }
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            getMap().onTap();
        }
        return true;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
