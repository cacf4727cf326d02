/*
 * Wraps one of two map views chosen at construction and forwards every MapLifecycle call to it.
 * The choice comes from the flag in MapFlagManager: 2 picks the Baidu wrapper and any other value
 * picks the AMap wrapper. The flag is read only in the constructors, so changing it later does not
 * affect an existing view. onCreate must run before the map can appear, because it creates the
 * wrapped map and then adds its view as a child.
 */
package com.lorvalix.base.mapic.common;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvalix.base.mapic.amap.AMapViewWrapper;
import com.lorvalix.base.mapic.baidu.BdMapViewWrapper;

import unnamed.MapController;
import unnamed.MapFlagManager;
import unnamed.MapLifecycle;

/**
 * 统一地图封装类
 */
public class IMapViewImpl extends FrameLayout implements MapLifecycle {

    /**
     * Set once in whichever constructor runs and never reassigned; every MapLifecycle method
     * delegates to it.
     */
    private MapLifecycle mapWrapper;

    public IMapViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 = 百度地图，其余使用高德地图
        if (2 == MapFlagManager.getInstance().getFlag()) {
            mapWrapper = new BdMapViewWrapper(context, attrs);
        } else {
            mapWrapper = new AMapViewWrapper(context, attrs);
        }
    }

    public IMapViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same flag check as the two-argument constructor; defStyleAttr reaches only the
        // FrameLayout and is not passed to either wrapper.
        if (2 == MapFlagManager.getInstance().getFlag()) {
            mapWrapper = new BdMapViewWrapper(context, attrs);
        } else {
            mapWrapper = new AMapViewWrapper(context, attrs);
        }
    }

    @Override
    public MapController getMapController() {
        return mapWrapper.getMapController();
    }

    @Override
    public View getMapView() {
        return mapWrapper.getMapView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        mapWrapper.onCreate(bundle);
        // MATCH_PARENT in both directions makes the map fill the whole frame.
        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The map view is attached only here, after the wrapper's own onCreate, so nothing is
        // drawn until onCreate is called; call it only once per instance.
        addView(mapWrapper.getMapView(), l);
    }

    @Override
    public void onResume() {
        mapWrapper.onResume();
    }

    @Override
    public void onPause() {
        mapWrapper.onPause();
    }

    @Override
    public void onDestroy() {
        mapWrapper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        mapWrapper.onSaveInstanceState(bundle);
    }

}
