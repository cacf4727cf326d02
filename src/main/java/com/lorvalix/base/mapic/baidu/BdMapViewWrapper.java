/*
 * Hosts a Baidu MapView behind MapViewWrapper. The programmatic constructors switch off rotate and
 * overlook gestures and hide the scale and zoom controls, and one also sets the starting centre
 * and zoom. The AttributeSet constructors pass the attributes straight to the view.
 * getMapController sets the allowed zoom range on each call and lazily builds a cached
 * BaiduMapController, while the lifecycle methods forward the host's events to the view. Each
 * method other than the constructors and getMapView first lets PatchProxy take over the call.
 */
package com.lorvalix.base.mapic.baidu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.BaiduMapController;
import unnamed.MapController;
import unnamed.MapViewWrapper;

/**
 * Wraps a Baidu MapView behind MapViewWrapper. Unlike the AMap wrappers, no custom style is applied, and
 * the map view is not added as a child here.
 */
public class BdMapViewWrapper extends FrameLayout implements MapViewWrapper {

    /**
     * Static and shared by all instances; it is passed to each PatchProxy.proxy call below and is
     * never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private MapView baiduMapView;
    /**
     * Built on the first getMapController call and returned unchanged afterwards.
     */
    private MapController baiduController;

    public BdMapViewWrapper(Context context) {
        super(context);
        this.context = context;

        if (baiduMapView == null) {
            BaiduMapOptions mapOptions = new BaiduMapOptions();
            mapOptions.rotateGesturesEnabled(false);
            mapOptions.overlookingGesturesEnabled(false);
            mapOptions.scaleControlEnabled(false);
            mapOptions.zoomControlsEnabled(false);
            baiduMapView = new MapView(this.context, mapOptions);
        }
    }

    /**
     * Takes primitive doubles, unlike the AMap wrappers' Double parameters, so a null coordinate
     * cannot reach LatLng.
     */
    public BdMapViewWrapper(Context context, double lat, double lng, float zoom) {
        super(context);
        this.context = context;

        if (baiduMapView == null) {
            BaiduMapOptions mapOptions = new BaiduMapOptions();
            mapOptions.rotateGesturesEnabled(false);
            mapOptions.overlookingGesturesEnabled(false);
            mapOptions.scaleControlEnabled(false);
            mapOptions.zoomControlsEnabled(false);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.zoom(zoom).target(new LatLng(lat,lng));//中心点
            // The built MapStatus fixes the initial zoom and centre before the view is created.
            mapOptions.mapStatus(builder.build());
            baiduMapView = new MapView(this.context, mapOptions);
        }
    }

    public BdMapViewWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        if (baiduMapView == null) {
            // No BaiduMapOptions are used here, so the gesture and control settings of the
            // programmatic constructors are not applied on this path.
            baiduMapView = new MapView(this.context,attributeSet);
        }
    }

    public BdMapViewWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        if (baiduMapView == null) {
            // defStyleAttr reaches only the FrameLayout; the MapView is built exactly as in the
            // two-argument constructor.
            baiduMapView = new MapView(this.context,attributeSet);
        }
    }

    @Override
    public View getMapView() {
        return baiduMapView;
    }

    @Override
    public MapController getMapController() {
        // If PatchProxy handles the call, its result is returned and the zoom limits below are not
        // set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4308, new Class[]{}, MapController.class);
        if (result.isSupported) {
            return (MapController) result.result;
        }
        if (baiduMapView != null) {
            BaiduMap baiduMap = baiduMapView.getMap();
            // Runs on every call, including when the cached controller is returned, and limits
            // zoom to levels 4 through 21, with the maximum given first.
            baiduMap.setMaxAndMinZoomLevel(21,4);
            if(baiduController == null) {
                baiduController = new BaiduMapController(baiduMap);
            }
            return baiduController;
        }
        // Null only when no map view exists.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 4309, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Baidu's onCreate takes the context along with the saved state, unlike the AMap views.
        if (baiduMapView != null)
            baiduMapView.onCreate(context, bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (baiduMapView != null)
            baiduMapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (baiduMapView != null)
            baiduMapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (baiduMapView != null)
            baiduMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 4313, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // As with the other lifecycle methods, nothing is forwarded when the view is null.
        if (baiduMapView != null)
            baiduMapView.onSaveInstanceState(bundle);
    }
}
