/*
 * Shows a trip's pick-up point and, optionally, its drop-off point on an AMap map, then fits the
 * camera around them once the map has loaded. aMap, mapView and both coordinates are protected and
 * nothing in this class assigns them, so they must be set before the marker and gesture methods do
 * anything. disableMapGestures is also where the map-loaded callback is registered. The lifecycle
 * overrides pass each event on to the MapView.
 */
package com.ixratia.ucar.activity.trip;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

public class TripMapFragment extends Fragment implements AMap.OnMapLoadedListener {

    /**
     * 起点经纬度
     */
    protected LatLng onLatLng;

    /**
     * 终点经纬度
     */
    protected LatLng offLatLng;

    /**
     * 地图实例
     */
    protected AMap aMap;

    /**
     * 地图控件
     */
    protected MapView mapView;

    /**
     * 起点图钉
     */
    protected MarkerOptions onMarker;

    /**
     * 终点图钉
     */
    protected MarkerOptions offMarker;

    /**
     * 是否加了图钉
     */
    private boolean hasMarkers;

    /**
     * 是否显示结束图钉
     */
    private boolean showOffMarker;

    /**
     * Does nothing when aMap is null. In that case the map-loaded listener is never registered, so
     * onMapLoaded will not fit the camera.
     */
    public final void disableMapGestures() {
        if (aMap != null) {
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setZoomGesturesEnabled(false);
            aMap.getUiSettings().setScrollGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setAllGesturesEnabled(false);
            aMap.setOnMapLoadedListener(this);
        }
    }

    public final void addAddressMarkers(final boolean showOffMarker) {
        // Both flags are set even when aMap is null, so a later onMapLoaded still uses them to
        // choose the bounds.
        this.hasMarkers = true;
        this.showOffMarker = showOffMarker;

        final ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();

        if (aMap != null && onLatLng != null) {
            onMarker = new MarkerOptions();
            onMarker.visible(true);
            onMarker.position(onLatLng);
            onMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.get_on_address_icon)));
            markers.add(onMarker);
        }

        // The drop-off marker is added only when the caller asks for it and offLatLng is set. With
        // neither point available, an empty list is passed to addMarkers.
        if (showOffMarker) {
            if (aMap != null && offLatLng != null) {
                offMarker = new MarkerOptions();
                offMarker.visible(true);
                offMarker.position(offLatLng);
                offMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.get_off_address_icon)));
                markers.add(offMarker);
            }
        }

        if (aMap != null) {
            aMap.addMarkers(markers, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each callback is skipped while mapView is null.
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    /**
     * 接口回调
     */
    @Override
    public void onMapLoaded() {
        // Picks bounds in this order: both points, then only pick-up, then only drop-off. Example:
        // with showOffMarker true but onLatLng null, the first two tests fail and the bounds hold
        // only offLatLng. With no point at all the camera is left as it is.
        if (aMap != null) {
            LatLngBounds bounds = null;
            if (hasMarkers && showOffMarker && onLatLng != null && offLatLng != null) {
                bounds = new LatLngBounds.Builder().include(onLatLng).include(offLatLng).build();
            } else if (hasMarkers && onLatLng != null) {
                bounds = new LatLngBounds.Builder().include(onLatLng).build();
            } else if (showOffMarker && offLatLng != null) {
                bounds = new LatLngBounds.Builder().include(offLatLng).build();
            }
            // The bounds are padded by 150 px on each side.
            if (bounds != null) aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }
    }

}
