/*
 * Hosts an AMap TextureMapView and exposes it through MapViewWrapper. A constructor builds the
 * view, optionally centred on a given point. When the customMapStyle gate reports disabled, it
 * loads two style assets into the view's AMap. Callers take the view from getMapView, forward
 * their lifecycle events to the matching methods, and get a lazily built AMapController from
 * getMapController. Every method except the constructors and getMapView first offers the call to
 * PatchProxy and skips its own body when PatchProxy reports it handled.
 */
package com.lorvalix.base.mapic.amap;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.AMapController;
import unnamed.MapController;
import unnamed.MapViewWrapper;
import unnamed.ObjectUtils;

/**
 * Wraps an AMap TextureMapView behind MapViewWrapper. Each constructor creates the map view but never
 * adds it as a child here, so whoever hosts it attaches the view from getMapView and forwards the
 * lifecycle calls below.
 */
public class AMapViewTextureWrapper extends FrameLayout implements MapViewWrapper {

    /**
     * Static, so all instances share it, and it is passed to every PatchProxy.proxy call below;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextureMapView textureMapView;
    /**
     * Built on the first getMapController call and reused afterwards, so repeated calls return the
     * same controller.
     */
    private MapController amapController;

    public AMapViewTextureWrapper(Context context, Double lat, Double lng, float zoom) {
        super(context);
        this.context = context;
        if (textureMapView == null) {
            AMapOptions options = new AMapOptions();
            // Tilt and bearing are both zero. lat and lng are Double, so passing null throws a
            // NullPointerException while they are unboxed here.
            CameraPosition cp = new CameraPosition(new LatLng(lat,lng), zoom, 0, 0);
            options.camera(cp);
            // The style below is loaded only when isEnabled returns false for customMapStyle; with
            // the gate on, no custom style is set here.
            textureMapView = new TextureMapView(context, options);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle))
                applyCustomMapStyle(textureMapView.getMap());
        }
    }

    public AMapViewTextureWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (textureMapView == null) {
            // No AMapOptions are built on this path, so no starting camera is set by this class;
            // the gate check below matches the other constructors.
            textureMapView = new TextureMapView(this.context,attributeSet);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle))
                applyCustomMapStyle(textureMapView.getMap());
        }
    }

    public AMapViewTextureWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        if (textureMapView == null) {
            // defStyleAttr reaches only the FrameLayout; the map view gets just the context and
            // attributes, as in the two-argument constructor.
            textureMapView  = new TextureMapView(this.context,attributeSet);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle))
                applyCustomMapStyle(textureMapView.getMap());
        }
    }

    @Override
    public MapController getMapController() {
        // When PatchProxy reports the call handled, its result is returned as is and nothing below
        // runs; the same guard opens each lifecycle method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3804, new Class[]{}, MapController.class);
        if (result.isSupported) {
            return (MapController) result.result;
        }
        // Null is returned only when no map view exists. The AMap is fetched on every call but
        // used only when the controller is first built.
        if (textureMapView != null) {
            AMap aMap = textureMapView.getMap();
            if(amapController == null) {
                amapController = new AMapController(aMap);
            }
            return amapController;
        }
        return null;
    }

    @Override
    public View getMapView() {
        // The view is never added to this FrameLayout, so the caller must place it in a layout for
        // the map to appear.
        return textureMapView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3805, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle method forwards only when the view exists; the host must call them in
        // step with its own lifecycle for the map to run and release its resources.
        if (textureMapView != null)
            textureMapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (textureMapView != null)
            textureMapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (textureMapView != null)
            textureMapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (textureMapView != null)
            textureMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3809, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (textureMapView != null)
            textureMapView.onSaveInstanceState(bundle);
    }

    private void applyCustomMapStyle(AMap aMap) {
        if (PatchProxy.proxy(new Object[]{aMap}, this, changeQuickRedirect, false, 3810, new Class[]{AMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null map leaves the style untouched and raises no error.
        if (aMap == null) return;

        InputStream is1 = null;
        InputStream is2 = null;
        try {
            is1 = context.getAssets().open("szzcstyle/amap_style.data");
            // The buffer is sized from available() and filled by one read call; b1 becomes the
            // main style data and b2 the extra data.
            byte[] b1 = new byte[is1.available()];
            is1.read(b1);
            is2 = context.getAssets().open("szzcstyle/amap_style_extra.data");
            byte[] b2 = new byte[is2.available()];
            is2.read(b2);

            CustomMapStyleOptions options = new CustomMapStyleOptions();
            options.setEnable(true);
            options.setStyleData(b1);
            options.setStyleExtraData(b2);
            // Reached only when both assets open and read without an IOException, so a failure on
            // either leaves the map unstyled.
            aMap.setCustomMapStyle(options);

        } catch (IOException e) {
            // The exception is printed and swallowed, so construction carries on with an unstyled
            // map.
            e.printStackTrace();
        } finally {
            // Both streams go through closeQuietly on every path, including when an open failed
            // and the variable is still null.
            ObjectUtils.closeQuietly(is1);
            ObjectUtils.closeQuietly(is2);
        }
    }
}
