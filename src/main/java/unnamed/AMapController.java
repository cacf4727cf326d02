/*
 * Adapts an AMap map to the MapController interface. Methods convert GeoPoint values to LatLng,
 * call the map, and return MapMarkerWrapper, PolygonOverlay, CircleOverlay or
 * CameraPositionWrapper objects in place of the SDK types. Every method except getMap, getMaxZoom
 * and getScalePerPixel first passes its arguments to PatchProxy.proxy with the static
 * changeQuickRedirect and an integer id, and returns the proxied result instead of running its own
 * body when isSupported is true; each anonymous callback does the same with its own static field.
 * Most methods do nothing or return null when the wrapped map is null. Three path-framing methods
 * share arithmetic that widens a bounding box so a given point sits at its center before the
 * camera animates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

import java.util.ArrayList;
import java.util.List;

public class AMapController implements MapController {
    /**
     * Static hook handed to PatchProxy.proxy by each method of this class that calls it; when the
     * proxy reports isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is cleared the first time onCameraChangeFinish sees a target that
     * LatLngUtils.isDefaultCenter accepts, so exactly one such event is swallowed for the life of
     * this controller, across every listener set through setMapStatusListener; nothing sets it
     * back to true.
     */
    private boolean ignoreFirstCameraFinish = true;
    /**
     * The wrapped SDK map. Most methods null-check it, so a controller built with null turns most
     * calls into no-ops or null results.
     */
    private AMap map;


    /**
     * Only stores the map; no SDK listener is registered here, so events reach callers only after
     * the matching set...Listener method has run.
     */
    public AMapController(AMap map) {
        this.map = map;
    }

    /**
     * Returns the wrapped map directly, without going through PatchProxy; changes made through it
     * bypass this wrapper.
     */
    public AMap getMap() {
        return map;
    }

    /**
     * Adds a default-icon marker at position and titles it with textMessage only when
     * TextUtils.isEmpty is false, which treats null and "" alike. It sets the marker's
     * clickability from the flag. The boolean reaches PatchProxy boxed as a Byte of 1 or 0,
     * matching Boolean.TYPE in the signature array. Returns null, adding nothing, when map or
     * position is null.
     */
    @Override
    public MarkerOverlay addTextMarkerWithFlag(String textMessage, GeoPoint position, boolean clickable) {
        // The proxy receives the boxed arguments, this instance, the static hook, false, an
        // integer id, and Class arrays for the parameter types and the return type; every id in
        // this class differs from every other, outer methods and anonymous callbacks alike.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textMessage, position, new Byte(clickable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3818, new Class[]{String.class, GeoPoint.class, Boolean.TYPE}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (map == null || position == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        if (!TextUtils.isEmpty(textMessage)) {
            markerOptions.title(textMessage);
        }
        markerOptions.position(new LatLng(position.latitude, position.longitude));
        Marker marker = map.addMarker(markerOptions);
        marker.setClickable(clickable);
        return new MapMarkerWrapper(marker, map);
    }

    /**
     * Same as addTextMarkerWithFlag with clickable fixed to false; a null or empty textMessage
     * leaves the marker untitled.
     */
    @Override
    public MarkerOverlay addTextMarker(String textMessage, GeoPoint position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textMessage, position}, this, changeQuickRedirect, false, 3819, new Class[]{String.class, GeoPoint.class}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (map == null || position == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        if (!TextUtils.isEmpty(textMessage)) {
            markerOptions.title(textMessage);
        }
        markerOptions.position(new LatLng(position.latitude, position.longitude));
        Marker marker = map.addMarker(markerOptions);
        marker.setClickable(false);
        return new MapMarkerWrapper(marker, map);
    }

    /**
     * Adds a non-clickable marker drawn from a drawable resource id. Unlike the text markers, it
     * always sets the same fixed title string, whatever the position.
     */
    @Override
    public MarkerOverlay addResMarker(int resource, GeoPoint position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resource), position}, this, changeQuickRedirect, false, 3822, new Class[]{Integer.TYPE, GeoPoint.class}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (map == null || position == null) {
            return null;
        }
        MarkerOptions marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromResource(resource));
        marker.position(new LatLng(position.latitude, position.longitude));
        marker.title("\u6807\u9898");
        Marker m = map.addMarker(marker);
        m.setClickable(false);
        return new MapMarkerWrapper(m, map);
    }

    /**
     * Adds a non-clickable marker whose icon is built from the given bitmap. Returns null, adding
     * nothing, when the bitmap or the position is null.
     */
    @Override
    public MarkerOverlay addBitmapMarker(Bitmap resource, GeoPoint position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, position}, this, changeQuickRedirect, false, 3824, new Class[]{Bitmap.class, GeoPoint.class}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (resource == null || position == null) {
            return null;
        }
        MarkerOptions marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromBitmap(resource));
        marker.position(new LatLng(position.latitude, position.longitude));
        Marker m = map.addMarker(marker);
        m.setClickable(false);
        return new MapMarkerWrapper(m, map);
    }

    /**
     * Renders the view into the marker icon through BitmapDescriptorFactory.fromView and adds a
     * non-clickable marker. No position is set on the options here. Returns null for a null view.
     */
    @Override
    public MarkerOverlay addViewMarker(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3825, new Class[]{View.class}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (view == null) {
            return null;
        }
        MarkerOptions marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromView(view));
        Marker m = map.addMarker(marker);
        m.setClickable(false);
        return new MapMarkerWrapper(m, map);
    }

    /**
     * Like addViewMarker, but also places the marker at position. Returns null when either
     * argument is null.
     */
    @Override
    public MarkerOverlay addMarkerWithView(View view, GeoPoint position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 3826, new Class[]{View.class, GeoPoint.class}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (view == null || position == null) {
            return null;
        }
        MarkerOptions marker = new MarkerOptions();
        marker.icon(BitmapDescriptorFactory.fromView(view));
        marker.position(new LatLng(position.latitude, position.longitude));
        Marker m = map.addMarker(marker);
        m.setClickable(false);
        return new MapMarkerWrapper(m, map);
    }

    /**
     * Adds a new non-clickable marker with an empty title and the icon of the drawable id passed
     * as resource, with no position set, and returns its wrapper. Each call adds another marker;
     * none is looked up.
     */
    @Override
    public MarkerOverlay getMarkerAt(int resource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resource)}, this, changeQuickRedirect, false, 3829, new Class[]{Integer.TYPE}, MarkerOverlay.class);
        if (proxyResult.isSupported) {
            return (MarkerOverlay) proxyResult.result;
        }
        if (map == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title("");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resource));
        Marker marker = map.addMarker(markerOptions);
        marker.setClickable(false);
        return new MapMarkerWrapper(marker, map);
    }

    /**
     * Copies fill color, stroke width, stroke color, z-index and the vertex list from options into
     * PolygonOptions, then adds a visible polygon and wraps it in a PolygonOverlay. Returns null
     * when map is null.
     */
    @Override
    public MapPolygon addPolygon(PolygonData options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 3831, new Class[]{PolygonData.class}, MapPolygon.class);
        if (proxyResult.isSupported) {
            return (MapPolygon) proxyResult.result;
        }
        if (map == null) {
            return null;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.visible(true);
        polygonOptions.fillColor(options.getFillColor());
        List<GeoPoint> points = options.getPoints();
        ArrayList<LatLng> lls = new ArrayList<>();
        // Vertices keep the order of options.getPoints(), which defines the outline's edges; an
        // empty list still adds a polygon, just with no vertices.
        for (GeoPoint point : points) {
            lls.add(new LatLng(point.latitude, point.longitude));
        }
        polygonOptions.addAll(lls);
        polygonOptions.strokeWidth(options.getStrokeWidth());
        polygonOptions.strokeColor(options.getStrokeColor());
        polygonOptions.zIndex(options.getZIndex());

        Polygon polygon = map.addPolygon(polygonOptions);
        return new PolygonOverlay(polygon);
    }

    /**
     * Adds a Circle, not a line, centered on options.center. Stroke color, stroke width and fill
     * color are copied from options, and the circle is wrapped in a CircleOverlay. Returns null
     * when map, options or the center is null.
     */
    @Override
    public MapCircle addPolyline(CircleData options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 3832, new Class[]{CircleData.class}, MapCircle.class);
        if (proxyResult.isSupported) {
            return (MapCircle) proxyResult.result;
        }
        if (map == null || options == null || options.center == null) {
            return null;
        }
        LatLng latLng = new LatLng(options.center.latitude, options.center.longitude);
        Circle circle = this.map.addCircle(new CircleOptions().center(latLng).radius(0.0d).strokeColor(options.strokeColor).strokeWidth(options.strokeWidth).fillColor(options.fillColor));
        return new CircleOverlay(circle);
    }

    /**
     * Removes every overlay through AMap.clear, so all markers, polygons and circles added by the
     * methods above go at once.
     */
    @Override
    public void clearOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Bridges the map's camera events to listener, wrapping each CameraPosition in a new
     * CameraPositionWrapper. A null map registers nothing.
     */
    @Override
    public void setMapStatusListener(MapController.MapStatusListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3834, new Class[]{MapController.MapStatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                // Each anonymous callback has its own static hook, separate from the outer
                // class's, so PatchProxy can redirect these callbacks one by one.
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs for intermediate camera moves; a null listener turns these events into
                // no-ops.
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    if (PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 3888, new Class[]{CameraPosition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onStatusChange(new CameraPositionWrapper(cameraPosition));
                    }
                }

                // Drops the first finish event whose target LatLngUtils.isDefaultCenter accepts,
                // then clears the shared flag, so later finishes at that center are delivered.
                // Events at other targets are delivered even before the flag clears, and the flag
                // stays set until a default-center event arrives.
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 3889, new Class[]{CameraPosition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (LatLngUtils.isDefaultCenter(cameraPosition.target) && ignoreFirstCameraFinish) {
                        ignoreFirstCameraFinish = false;
                    } else if (listener != null) {
                        listener.onStatusChangeFinish(new CameraPositionWrapper(cameraPosition));
                    }
                }
            });
        }
    }

    /**
     * Forwards the map's loaded event to listener; a null listener is accepted, and the event is
     * then dropped.
     */
    @Override
    public void setMapLoadedListener(MapController.MapLoadedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3835, new Class[]{MapController.MapLoadedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMapLoaded() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3900, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMapLoaded();
                    }
                }
            });
        }
    }

    /**
     * Wraps each tapped LatLng in a new LatLngPoint and passes it to listener.
     */
    @Override
    public void setMapClickListener(MapController.MapClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3836, new Class[]{MapController.MapClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setOnMapClickListener(new AMap.OnMapClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMapClick(LatLng point) {
                    if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 3901, new Class[]{LatLng.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onClick(new LatLngPoint(point));
                }
            });
        }
    }

    /**
     * Passes each raw MotionEvent from the map to listener unchanged.
     */
    @Override
    public void setTouchListener(MapController.TouchListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3838, new Class[]{MapController.TouchListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTouch(MotionEvent motionEvent) {
                    if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 3903, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onTouch(motionEvent);
                }
            });
        }
    }

    /**
     * Routes marker clicks to filter. Each click wraps the clicked Marker in a new
     * MapMarkerWrapper, so the object the filter sees is never the one an add method returned for
     * that marker.
     */
    @Override
    public void setMarkerFilter(final MapController.MarkerFilter filter) {
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 3840, new Class[]{MapController.MarkerFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onMarkerClick(Marker marker) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 3905, new Class[]{Marker.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    // The filter's boolean goes back to the map unchanged as the click result.
                    MapMarkerWrapper wrapper = new MapMarkerWrapper(marker, map);
                    return filter.accept(wrapper);
                }
            });
        }
    }

    /**
     * Animates the zoom to zoomLevel, narrowed to float; the center stays where it is, and no
     * completion is reported.
     */
    @Override
    public void setZoomLevel(double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel)}, this, changeQuickRedirect, false, 3844, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomTo((float) zoomLevel));
        }
    }

    /**
     * Runs the same zoom animation as setZoomLevel but reports finish or cancel to callback, which
     * may be null.
     */
    @Override
    public void animateToZoom(double zoomLevel, final AnimationOptions callback) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel), callback}, this, changeQuickRedirect, false, 3845, new Class[]{Double.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomTo((float) zoomLevel), new AMap.CancelableCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3890, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3891, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Changes center and zoom in one newLatLngZoom update, so both move in a single animation
     * instead of two steps.
     */
    @Override
    public void animateToPointWithZoom(GeoPoint point, double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{point, new Double(zoomLevel)}, this, changeQuickRedirect, false, 3846, new Class[]{GeoPoint.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.latitude, point.longitude), (float) zoomLevel));
        }
    }

    /**
     * Returns a fixed 19 instead of querying the map. It does not reflect setMaxZoomLevel calls,
     * such as the temporary cap of 17 in drawPath.
     */
    @Override
    public float getMaxZoom() {
        return 19.0f;
    }

    /**
     * Animates the center to (lat, lon) through changeLatLng, keeping the current zoom; no
     * callback is attached.
     */
    @Override
    public void moveTo(double lat, double lon) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon)}, this, changeQuickRedirect, false, 3847, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)));
        }
    }

    /**
     * Animates the center as moveTo does, with callback notified when the animation ends.
     */
    @Override
    public void animateToLocation(double lat, double lon, final AnimationOptions callback) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lon), callback}, this, changeQuickRedirect, false, 3848, new Class[]{Double.TYPE, Double.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)), new AMap.CancelableCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3892, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3893, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        }
    }

    /**
     * Runs the same animation as animateToPointWithZoom from raw coordinates, so no GeoPoint is
     * needed.
     */
    @Override
    public void setCameraPosition(double latitude, double longitude, double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude), new Double(zoomLevel)}, this, changeQuickRedirect, false, 3849, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), (float) zoomLevel));
        }
    }

    /**
     * Fits the camera to the bounding box of all points inside a width by height viewport. Nothing
     * happens for a null or empty list or a null map.
     */
    @Override
    public void zoomToBounds(List<GeoPoint> points, int width, int height) {
        if (PatchProxy.proxy(new Object[]{points, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 3852, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null && points != null && points.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (GeoPoint p : points) {
                boundsBuilder.include(new LatLng(p.latitude, p.longitude));
            }
            LatLngBounds bounds = boundsBuilder.build();
            // The final argument of newLatLngBounds is the padding in pixels, kept inside the
            // given width and height.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 100));
        }
    }

    /**
     * Frames every point plus straightPoint inside a rectangle inset by the left, right, top and
     * bottom pixels, with the box widened so straightPoint is centered. callback hears when the
     * animation finishes or is cancelled. Nothing happens when map or points is null or points is
     * empty.
     */
    @Override
    public void animateAlongPath(List<GeoPoint> points, GeoPoint straightPoint, int left, int right, int top, int bottom, final AnimationOptions callback) {
        if (PatchProxy.proxy(new Object[]{points, straightPoint, new Integer(left), new Integer(right), new Integer(top), new Integer(bottom), callback}, this, changeQuickRedirect, false, 3855, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null && points != null && points.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (GeoPoint p : points) {
                boundsBuilder.include(new LatLng(p.latitude, p.longitude));
            }
            // Including straightPoint before the first build keeps it between southwest and
            // northeast. The centering arithmetic below depends on that: for a point outside the
            // box the distances would not make it the middle.
            boundsBuilder.include(new LatLng(straightPoint.latitude, straightPoint.longitude));
            LatLngBounds bounds = boundsBuilder.build();
            // Extend the bounds symmetrically so that the straight point lies in the middle
            double ay = Math.abs(bounds.northeast.latitude - straightPoint.latitude);
            double ax = Math.abs(bounds.northeast.longitude - straightPoint.longitude);
            double by = Math.abs(bounds.southwest.latitude - straightPoint.latitude);
            double bx = Math.abs(bounds.southwest.longitude - straightPoint.longitude);
            // Example with straightPoint (30, 120), northeast (31, 121.5), southwest (29.5, 119):
            // ay=1 and by=0.5, so y1 stays 31 and y2 becomes 29.5-0.5=29. Likewise ax=1.5 and
            // bx=1, so x1 stays 121.5 and x2 becomes 119-0.5=118.5. That gives 30±1 and 120±1.5
            // around the point. When the two distances are equal, either branch adds zero.
            double y1 = ay > by ? bounds.northeast.latitude : Math.abs(ay - by) + bounds.northeast.latitude;
            double y2 = ay > by ? bounds.southwest.latitude - Math.abs(ay - by) : bounds.southwest.latitude;
            double x1 = ax > bx ? bounds.northeast.longitude : Math.abs(ax - bx) + bounds.northeast.longitude;
            double x2 = ax > bx ? bounds.southwest.longitude - Math.abs(ax - bx) : bounds.southwest.longitude;
            LatLng latLng1 = new LatLng(y1, x1);
            LatLng latLng2 = new LatLng(y2, x2);
            // Both corners go into the same builder, which still holds every earlier point, so the
            // final box is the old one grown on its shorter side only.
            boundsBuilder.include(latLng1);
            boundsBuilder.include(latLng2);
            LatLngBounds limitBounds = boundsBuilder.build();
            // newLatLngBoundsRect takes the insets in left, right, top, bottom order, matching
            // this method's parameter order.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(limitBounds, left, right, top, bottom);
            map.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3894, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3895, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Animates the camera to frame straightPoint and up to amount of the points lying within
     * distance of it. The box is centered on straightPoint with the same arithmetic as
     * animateAlongPath. Insets are fixed, and zoom is capped at 17 while the animation runs.
     * Distances come from MapFactoryFacade.getInstance().getCalculator(0) and are compared
     * directly with distance, so both must be in that calculator's unit.
     */
    @Override
    public void drawPath(List<GeoPoint> points, GeoPoint straightPoint, int amount, int distance) {
        if (PatchProxy.proxy(new Object[]{points, straightPoint, new Integer(amount), new Integer(distance)}, this, changeQuickRedirect, false, 3856, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (points.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            int count = 0;
            // A point beyond distance is skipped and scanning continues; selection stops once
            // amount points are kept. Example with amount 2, distance 500 and distances 100, 800,
            // 300, 50: the first is kept, the second skipped, the third kept, and the loop breaks
            // before the fourth. When amount is zero or negative, the count never equals it, so
            // every point within distance is kept.
            for (GeoPoint p : points) {
                // Points farther than the given distance are left out
                if (MapFactoryFacade.getInstance().getCalculator(0).distance(straightPoint, p) > distance) {
                    continue;
                }
                boundsBuilder.include(new LatLng(p.latitude, p.longitude));
                final int count2 = count + 1;
                count = count2;
                if (count2 == amount) {
                    break;
                }
            }
            // If no point passed the filter, the bounds hold only straightPoint: all four
            // distances below are zero and the box collapses to that point.
            boundsBuilder.include(new LatLng(straightPoint.latitude, straightPoint.longitude));
            LatLngBounds bounds = boundsBuilder.build();
            // Extend the bounds symmetrically so that the straight point lies in the middle
            double ay = Math.abs(bounds.northeast.latitude - straightPoint.latitude);
            double ax = Math.abs(bounds.northeast.longitude - straightPoint.longitude);
            double by = Math.abs(bounds.southwest.latitude - straightPoint.latitude);
            double bx = Math.abs(bounds.southwest.longitude - straightPoint.longitude);
            double y1 = ay > by ? bounds.northeast.latitude : Math.abs(ay - by) + bounds.northeast.latitude;
            double y2 = ay > by ? bounds.southwest.latitude - Math.abs(ay - by) : bounds.southwest.latitude;
            double x1 = ax > bx ? bounds.northeast.longitude : Math.abs(ax - bx) + bounds.northeast.longitude;
            double x2 = ax > bx ? bounds.southwest.longitude - Math.abs(ax - bx) : bounds.southwest.longitude;
            LatLng latLng1 = new LatLng(y1, x1);
            LatLng latLng2 = new LatLng(y2, x2);
            boundsBuilder.include(latLng1);
            boundsBuilder.include(latLng2);
            LatLngBounds limitBounds = boundsBuilder.build();
            // Top and bottom insets are the dd_dimen_330px dimension in pixels plus 400. Using one
            // value for both keeps the centered point at the vertical middle of the padded area.
            // Left and right are a fixed 120.
            int verticalPadding = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_330px) + 400;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(limitBounds, 120, 120, verticalPadding, verticalPadding);
            // The current cap is read before it is lowered to 17, so both callbacks can put it
            // back; swapping these two lines would make them restore 17 instead.
            final float previousMaxZoom = this.map.getMaxZoomLevel();
            this.map.setMaxZoomLevel(17.0f);
            this.map.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3896, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Restoring in both onFinish and onCancel keeps the 17 cap from outliving an
                    // animation that ends early.
                    AMapController.this.map.setMaxZoomLevel(previousMaxZoom);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3897, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AMapController.this.map.setMaxZoomLevel(previousMaxZoom);
                }
            });
        }
    }

    /**
     * Uses the same point selection, centering, insets and temporary 17 cap as drawPath. It also
     * notifies callback, which may be null, once the previous cap is restored on finish or cancel.
     */
    @Override
    public void animateAlongPathWithCallback(List<GeoPoint> points, GeoPoint straightPoint, int amount, int distance, final AnimationOptions callback) {
        if (PatchProxy.proxy(new Object[]{points, straightPoint, new Integer(amount), new Integer(distance), callback}, this, changeQuickRedirect, false, 3857, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (points.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            int count = 0;
            for (GeoPoint p : points) {
                // Points farther than the given distance are left out
                if (MapFactoryFacade.getInstance().getCalculator(0).distance(straightPoint, p) > distance) {
                    continue;
                }
                boundsBuilder.include(new LatLng(p.latitude, p.longitude));
                final int count2 = count + 1;
                count = count2;
                if (count2 == amount) {
                    break;
                }
            }
            boundsBuilder.include(new LatLng(straightPoint.latitude, straightPoint.longitude));
            LatLngBounds bounds = boundsBuilder.build();
            // Extend the bounds symmetrically so that the straight point lies in the middle
            double ay = Math.abs(bounds.northeast.latitude - straightPoint.latitude);
            double ax = Math.abs(bounds.northeast.longitude - straightPoint.longitude);
            double by = Math.abs(bounds.southwest.latitude - straightPoint.latitude);
            double bx = Math.abs(bounds.southwest.longitude - straightPoint.longitude);
            double y1 = ay > by ? bounds.northeast.latitude : Math.abs(ay - by) + bounds.northeast.latitude;
            double y2 = ay > by ? bounds.southwest.latitude - Math.abs(ay - by) : bounds.southwest.latitude;
            double x1 = ax > bx ? bounds.northeast.longitude : Math.abs(ax - bx) + bounds.northeast.longitude;
            double x2 = ax > bx ? bounds.southwest.longitude - Math.abs(ax - bx) : bounds.southwest.longitude;
            LatLng latLng1 = new LatLng(y1, x1);
            LatLng latLng2 = new LatLng(y2, x2);
            boundsBuilder.include(latLng1);
            boundsBuilder.include(latLng2);
            LatLngBounds limitBounds = boundsBuilder.build();
            int bottom = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_330px) + 400;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(limitBounds, 120, 120, bottom, bottom);
            final float previousMaxZoom = this.map.getMaxZoomLevel();
            this.map.setMaxZoomLevel(17.0f);
            this.map.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3898, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The cap is restored before the callback runs, so a callback that starts
                    // another camera move already sees the earlier maximum zoom.
                    AMapController.this.map.setMaxZoomLevel(previousMaxZoom);
                    if (callback != null) {
                        callback.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3899, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AMapController.this.map.setMaxZoomLevel(previousMaxZoom);
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Animates over duration milliseconds with no completion callback. With changeZoom, a full
     * CameraPosition sets the zoom to zoomLevel and resets tilt and bearing to 0. Without it, only
     * the center moves and zoomLevel is ignored. A null map or geoPoint does nothing.
     */
    @Override
    public void setCenterPoint(GeoPoint geoPoint, int duration, int zoomLevel, boolean changeZoom) {
        if (PatchProxy.proxy(new Object[]{geoPoint, new Integer(duration), new Integer(zoomLevel), new Byte(changeZoom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3858, new Class[]{GeoPoint.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null && geoPoint != null) {
            if (changeZoom) {
                CameraPosition cameraPosition = new CameraPosition(new LatLng(geoPoint.latitude, geoPoint.longitude), (float) zoomLevel, 0.0f, 0.0f);
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), duration, null);
                return;
            }
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(geoPoint.latitude, geoPoint.longitude)), duration, null);
        }
    }

    /**
     * Adds one marker per leading point, with the 0.5/0.5 anchor centering the icon on the
     * coordinate, until amount markers exist or a point lies farther than distance from
     * straightPoint. Unlike drawPath, a far point ends the loop instead of being skipped, so order
     * matters: with distances 100, 800, 300 and distance 500, only the first point gets a marker.
     * Returns null when points is empty or map is null, and an empty list when amount is zero or
     * negative.
     */
    @Override
    public List<MarkerOverlay> createMarkerGroup(List<GeoPoint> points, GeoPoint straightPoint, int amount, int distance, Bitmap bitmap, int localIconId, boolean visible) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{points, straightPoint, new Integer(amount), new Integer(distance), bitmap, new Integer(localIconId), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3860, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Bitmap.class, Integer.TYPE, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (points.size() <= 0 || map == null) {
            return null;
        }
        List<MarkerOverlay> markers = new ArrayList<>();
        int count = 0;
        for (GeoPoint p : points) {
            if (count >= amount) {
                break;
            }
            if (MapFactoryFacade.getInstance().getCalculator(0).distance(straightPoint, p) > distance) {
                break;
            }
            count++;
            MarkerOptions options = new MarkerOptions().position(new LatLng(p.latitude, p.longitude));
            options.anchor(0.5f, 0.5f);
            options.visible(visible);
            // A non-null bitmap is used for every marker in the group; only when it is null does
            // each marker take the drawable localIconId.
            if (bitmap == null) {
                options.icon(BitmapDescriptorFactory.fromResource(localIconId));
            } else {
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            // The list holds wrappers in the same order as the accepted points.
            markers.add(new MapMarkerWrapper(map.addMarker(options), map));
        }
        return markers;
    }

    /**
     * Builds markers for carGroup.cars with the same amount and distance stop rules as
     * createMarkerGroup, styling each marker from the parallel angles and iconUrls lists at the
     * same index. Returns null when carGroup, any of the three lists or map is null, or when cars
     * is empty.
     */
    @Override
    public List<MarkerOverlay> createMarkerCluster(CarGroup carGroup, GeoPoint straightPoint, int amount, int distance, int localIconId, boolean visible) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{carGroup, straightPoint, new Integer(amount), new Integer(distance), new Integer(localIconId), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3861, new Class[]{CarGroup.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (carGroup == null) {
            return null;
        }
        List<GeoPoint> points = carGroup.cars;
        List<Integer> angles = carGroup.angles;
        List<String> iconUrls = carGroup.iconUrls;
        if (points == null || angles == null || iconUrls == null) {
            return null;
        }
        int pointSum = points.size();
        int angleSum = angles.size();
        int iconUrlSum = iconUrls.size();
        if (pointSum <= 0 || map == null) {
            return null;
        }
        List<MarkerOverlay> markers = new ArrayList<>();
        int index = 0;
        for (GeoPoint p : points) {
            if (index >= amount) {
                break;
            }
            if (MapFactoryFacade.getInstance().getCalculator(0).distance(straightPoint, p) > distance) {
                break;
            }
            MarkerOptions options = new MarkerOptions().position(new LatLng(p.latitude, p.longitude));
            options.anchor(0.5f, 0.5f);
            options.visible(visible);
            // angles and iconUrls may be shorter than cars. An index past the end of either list
            // skips that step, so a marker past the end of iconUrls gets no icon set on its
            // options.
            if (index < angleSum) {
                options.rotateAngle(angles.get(index).floatValue());
            }
            if (index < iconUrlSum) {
                String url = iconUrls.get(index);
                // A non-null carGroup.icon overrides the per-car URL icons and resets rotation to
                // 0, but only for indexes inside iconUrls. Rotation is also reset when
                // CarGroupIconCache has no bitmap for the URL and the local fallback icon is used.
                // Example: angle 90 with a cached bitmap stays 90; on a cache miss it becomes 0.
                if (carGroup.icon == null) {
                    Bitmap bitmap = CarGroupIconCache.getInstance().getBitmap(url);
                    if (bitmap == null) {
                        options.rotateAngle(0.0f);
                        options.icon(BitmapDescriptorFactory.fromResource(localIconId));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                } else {
                    options.rotateAngle(0.0f);
                    options.icon(BitmapDescriptorFactory.fromBitmap(carGroup.icon));
                }
            }
            markers.add(new MapMarkerWrapper(map.addMarker(options), map));
            // index counts only markers actually added, so it is both the amount limit and the
            // position in the parallel lists.
            index++;
        }
        return markers;
    }

    /**
     * Turns the map's traffic layer on or off; a null map makes this a no-op.
     */
    @Override
    public void setTrafficEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3863, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setTrafficEnabled(enable);
        }
    }

    /**
     * Wraps the map's UiSettings in a new MapUiSettingsWrapper on each call; returns null when
     * there is no map.
     */
    @Override
    public MapUiSettings getUiSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3864, new Class[0], MapUiSettings.class);
        if (proxyResult.isSupported) {
            return (MapUiSettings) proxyResult.result;
        }
        if (map != null) {
            return new MapUiSettingsWrapper(map.getUiSettings());
        }
        return null;
    }

    /**
     * Wraps the current camera position, fetched once for the null check and again for the
     * wrapper. Returns null when the map or its camera position is null.
     */
    @Override
    public MapStatusProvider getMapStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3865, new Class[0], MapStatusProvider.class);
        if (proxyResult.isSupported) {
            return (MapStatusProvider) proxyResult.result;
        }
        if (map != null && map.getCameraPosition() != null) {
            return new CameraPositionWrapper(map.getCameraPosition());
        }
        return null;
    }

    /**
     * Passes the flag straight to the map's my-location layer; a null map makes this a no-op.
     */
    @Override
    public void setMyLocationEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3876, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setMyLocationEnabled(enable);
        }
    }

    /**
     * Stops the map's running camera animation; a null map makes this a no-op.
     */
    @Override
    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.stopAnimation();
        }
    }

    /**
     * Returns a fixed 40, whatever the zoom level, without going through PatchProxy.
     */
    @Override
    public double getScalePerPixel() {
        return 40.0d;
    }
}
