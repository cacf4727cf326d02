/*
 * Camera changes finish inside the call: listeners and the callback run before moveCamera or
 * animateCamera returns, while the SDK's animateCamera moves the camera over time and finishes
 * later.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AMap's map SDK (a renderer; its native engine can't run here): the map of a
 * MapView. Nothing is drawn. It keeps what is added to it (markers, lines, areas, circles, 3D
 * models) until they are removed or it is cleared, and its camera; camera changes take effect at
 * once and are reported to the camera listeners and the callback. The map reports itself loaded
 * on the main thread once a listener for that is set. Touches and taps on the MapView reach the
 * touch and click listeners.
 */
public class AMap {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
        long getInfoWindowUpdateTime();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<BasePointOverlay> models = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapTouchListener> touchListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnPolylineClickListener> polylineClickListeners = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private float maxZoom = 20;
    private float minZoom = 3;
    private OnCameraChangeListener cameraListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean trafficEnabled;
    private CustomMapStyleOptions customMapStyle;

    AMap(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera != null ? camera : new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    }

    int getViewWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    int getViewHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * The duration is ignored and the move is instant, unlike the SDK, which animates over the
     * given milliseconds.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * Does nothing, as no animation is ever running here.
     */
    public void stopAnimation() {
    }

    private void changeCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.change.apply(camera, getViewWidth(), getViewHeight());
        if (next.target == null) {
            next = new CameraPosition(camera.target, next.zoom, next.tilt, next.bearing);
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        for (OnCameraChangeListener listener : cameraListeners()) {
            listener.onCameraChange(camera);
        }
        for (OnCameraChangeListener listener : cameraListeners()) {
            listener.onCameraChangeFinish(camera);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> all = new ArrayList<>(cameraListeners);
        if (cameraListener != null) {
            all.add(0, cameraListener);
        }
        return all;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    /** Metres one pixel spans at the camera's centre and zoom (Web Mercator, 256 px tiles). */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    /** The zoom and centre that show the box between the two corners inside the padding. */
    public android.util.Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng southwest, LatLng northeast) {
        CameraPosition fitted = CameraUpdateFactory.fit(camera, new LatLngBounds(southwest, northeast), getViewWidth(), getViewHeight(), left, right, top, bottom);
        return new android.util.Pair<>(Math.min(maxZoom, fitted.zoom), fitted.target);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Adds each marker; with moveToCenter the camera then shows them all. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
            bounds.include(option.getPosition());
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public GL3DModel addGL3DModel(GL3DModelOptions options) {
        GL3DModel model = new GL3DModel(options, models);
        models.add(model);
        return model;
    }

    /** Removes everything that was added. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (BasePointOverlay model : models) {
            model.remove();
        }
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    /**
     * Only stored, so nothing is shown, while the SDK shows the user's position on the map when
     * enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * Only stored, while the SDK draws a live traffic layer when enabled.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /**
     * Only stored, while the SDK restyles the map it renders.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    /**
     * The frame rate is ignored, as nothing is rendered here.
     */
    public void setRenderFps(int fps) {
    }

    /**
     * The adapter is kept but never called here, as no info window is drawn, while the SDK asks it
     * for each window's view.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void addOnMapTouchListener(OnMapTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnMapTouchListener(OnMapTouchListener listener) {
        touchListeners.remove(listener);
    }

    public void addOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListeners.add(listener);
    }

    public void removeOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListeners.remove(listener);
    }

    /** The map reports itself loaded on the main thread, once, after the listener is set. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            handler.post(listener::onMapLoaded);
        }
    }

    /** Called by the MapView with each touch on it. */
    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        for (OnMapTouchListener listener : touchListeners) {
            listener.onTouch(event);
        }
    }

    /** Called by the MapView with a tap: the marker there gets it, else the map. */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.isClickable() && marker.getPosition() != null) {
                android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
                if (Math.abs(point.x - x) <= 40 && Math.abs(point.y - y) <= 40) {
                    boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                    for (OnMarkerClickListener listener : markerClickListeners) {
                        handled |= listener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }
}
