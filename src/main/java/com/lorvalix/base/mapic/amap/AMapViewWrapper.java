/*
 * Hosts an AMap MapView, the non-texture counterpart of the TextureMapView wrapper, and exposes it
 * through MapViewWrapper. Constructors build the view, one of them around a given centre and zoom.
 * When the customMapStyle gate reports disabled, each constructor loads two style assets into the
 * view's AMap. The host takes the view from getMapView, forwards lifecycle events, and gets a
 * lazily built, cached AMapController. Each method except the constructors and getMapView first
 * lets PatchProxy take the call and returns early if it does.
 */
package com.lorvalix.base.mapic.amap;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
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
 * Wraps an AMap MapView behind MapViewWrapper. The map view is created in each constructor but not added
 * as a child here, so the host places the view from getMapView itself.
 */
public class AMapViewWrapper extends FrameLayout implements MapViewWrapper {

    /**
     * Static, so every instance shares it; each PatchProxy.proxy call here receives it, and this
     * class never sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private MapView mapView;
    /**
     * Null until the first getMapController call, then kept and returned on later calls.
     */
    private MapController amapController;

    public AMapViewWrapper(Context context) {
        super(context);
        this.context = context;
        if (mapView == null) {
            // No options are passed, so this path sets no starting camera of its own.
            mapView = new MapView(this.context);
            //自定义地图样式
           if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle)) applyCustomMapStyle(mapView.getMap());
        }
    }
    public AMapViewWrapper(Context context, Double lat, Double lng, float zoom) {
        super(context);
        this.context = context;
        if (mapView == null) {
            AMapOptions options = new AMapOptions();
            // Tilt and bearing are zero. The Double arguments are unboxed for LatLng, so a null
            // lat or lng throws a NullPointerException here.
            CameraPosition cp = new CameraPosition(new LatLng(lat,lng), zoom, 0, 0);
            options.camera(cp);
            mapView = new MapView(context, options);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle)) applyCustomMapStyle(mapView.getMap());
        }
    }

    public AMapViewWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (mapView == null) {
            // The view is built from the attributes alone; no AMapOptions or camera is set by this
            // class.
            mapView = new MapView(this.context,attributeSet);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle)) applyCustomMapStyle(mapView.getMap());
        }
    }

    public AMapViewWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        if (mapView == null) {
            // defStyleAttr goes only to the FrameLayout; the MapView is built exactly as in the
            // two-argument constructor.
            mapView  = new MapView(this.context,attributeSet);
            //自定义地图样式
            if (!GatekeeperManager.isEnabled(FeatureKeys.customMapStyle)) applyCustomMapStyle(mapView.getMap());
        }
    }

    @Override
    public MapController getMapController() {
        // A handled PatchProxy result is cast and returned without touching the view or the cached
        // controller.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3811, new Class[]{}, MapController.class);
        if (result.isSupported) {
            return (MapController) result.result;
        }
        // Null only when no map view exists. getMap runs on each call, but its result is used only
        // to build the controller the first time.
        if (mapView != null) {
            AMap aMap = mapView.getMap();
            if(amapController == null) {
                amapController = new AMapController(aMap);
            }
            return amapController;
        }
        return null;
    }

    @Override
    public View getMapView() {
        // This view is not a child of this FrameLayout; the host must attach it itself.
        return mapView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3812, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each forwarding method does nothing when the view is null. Otherwise it passes the
        // host's lifecycle event straight to the MapView, which depends on receiving them in
        // order.
        if (mapView != null)
            mapView.onCreate(bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 3816, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapView != null)
            mapView.onSaveInstanceState(bundle);
    }

    private void applyCustomMapStyle(AMap aMap) {
        if (PatchProxy.proxy(new Object[]{aMap}, this, changeQuickRedirect, false, 3817, new Class[]{AMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null map returns quietly with no style set.
        if (aMap == null) return;

        InputStream is1 = null;
        InputStream is2 = null;
        try {
            is1 = context.getAssets().open("szzcstyle/amap_style.data");
            byte[] b1 = new byte[is1.available()];
            // available() sizes each array, and a single read fills it; the first asset supplies
            // the style data and the second the extra data.
            is1.read(b1);
            is2 = context.getAssets().open("szzcstyle/amap_style_extra.data");
            byte[] b2 = new byte[is2.available()];
            is2.read(b2);

            CustomMapStyleOptions options = new CustomMapStyleOptions();
            options.setEnable(true);
            options.setStyleData(b1);
            options.setStyleExtraData(b2);
            // Runs only if both assets were read without an IOException; a failure on either skips
            // styling entirely.
            aMap.setCustomMapStyle(options);

        } catch (IOException e) {
            // The error is only printed, so the constructor that called this finishes with an
            // unstyled map.
            e.printStackTrace();
        } finally {
            // closeQuietly runs for both streams on every path, even when one was never opened and
            // is still null.
            ObjectUtils.closeQuietly(is1);
            ObjectUtils.closeQuietly(is2);
        }
    }
}
