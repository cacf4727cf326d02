/*
 * Draws a route on a map and keeps it current: start and end markers, a route polyline held by a
 * wrapper, waypoint markers, and a moving car marker driven by a controller, with the camera
 * refitted to a chosen span. Route data enters through updateRoute or updateRouteDelayed, which
 * both lead to updateRouteInternal; it stores the route info and points, matches the car to a
 * route point, moves the car, then queues work on a private HandlerThread. That thread runs a
 * route check (0), a self-repeating car tick (1), a history redraw loop every 120 ms (2) and a
 * delayed zoom retry (3). Map touches hold off the tick's camera work while a finger is down, and
 * destroy quits the thread and releases every overlay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;

import com.amap.api.col.trace.lh;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Renderer for route data.
 */
public final class RouteOverlay implements AMap.OnMapTouchListener {
    /**
     * Created only by addStartMarker, so it stays null when markers are off or no start point was
     * given.
     */
    private Marker startMarker;
    private Marker endMarker;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Owns the car marker, its animation and its position; most car placement below goes through
     * it.
     */
    private CarMarkerController carOverlay;
    /**
     * Gates creation of the start and end markers; it is set true in the constructor and never
     * changed in this class.
     */
    private boolean showMarkers = true;
    /**
     * Handed to RoutePolylineWrapper when it is built.
     */
    private boolean routeFlag = false;
    protected boolean overviewMode = false;
    /**
     * Set only to true here; reported by isFollowing.
     */
    private boolean followCar = true;
    private NaviStyle options;
    protected AMap map;
    /**
     * Delay in milliseconds before the next car tick, both when the tick reschedules itself and
     * after a touch is released.
     */
    private int refreshInterval = 10000;
    /**
     * Copy-on-write so the handler thread can walk it in calculateBounds while updateRouteInternal
     * clears and refills it; the list object itself is never replaced, only its contents.
     */
    private CopyOnWriteArrayList<LatLng> routePoints;
    /**
     * Created lazily on the first full update that carries extra points, so it can be null until
     * then.
     */
    private List<LatLng> extraPoints;
    /**
     * Gates the history redraw in refreshRoute; cleared by every route update and line removal,
     * and set again only through setRedraw.
     */
    private boolean needsRedraw = false;
    private RoutePolylineWrapper polylineOverlay;
    private WaypointMarkers waypointOverlay;
    private Map<String, SubRoute> subRoutes = new HashMap<>();

    /**
     * Last matched car position, used to place the car when the car overlay does not exist yet.
     */
    private LatLng carPosition;
    private SubRoute pendingInfo = null;
    private int passedCount = 0;
    /**
     * Current route status.
     */
    private int routeStatus;
    /**
     * Starts from the options' auto-zoom setting; when false, ticks skip the camera unless forced
     * by a route check, and touch release does not reschedule the tick.
     */
    private boolean autoRefresh = true;
    /**
     * Last route info accepted by updateRouteInternal, read later on the handler thread by
     * handleRouteCheck.
     */
    private com.amap.sctx.core.routeinfo.c routeInfo = null;
    private Handler handler;
    private HandlerThread handlerThread;
    private Context context;
    /**
     * True between ACTION_DOWN and ACTION_UP; onCarTick does no drawing or zooming while it is
     * set, so the camera does not move under the user's gesture.
     */
    private boolean touching = false;
    /**
     * When true, the route check appends the route info's ge() list to the history before
     * redrawing.
     */
    private boolean waypointsEnabled = false;
    /**
     * Extra point added to the camera span only when the selected flags have dirty set.
     */
    private LatLng touchPoint;
    /**
     * Taken from the route info's k() on each update and passed to the span flag selection.
     */
    private int segmentIndex;
    private SegmentSelectListener listener;
    private String subOrderId = "NO_SUB_ORDERID";
    private boolean debugMode;

    /**
     * Screen padding handed to calculateZoomToSpanLevel on each zoom; replaced as a group by
     * setMargins.
     */
    private int marginLeft = 200;
    private int marginRight = 200;
    private int marginTop = 300;
    private int marginBottom = 100;

    /**
     * Passed to the span flag selection together with the status, segment index and update state.
     */
    private int routeType;

    /**
     * Update state passed to the span flag selection.
     */
    private int updateState = 0;
    /**
     * Is the first time the map will update.
     */
    private boolean firstUpdate = true;
    /**
     * Whether a span update is scheduled after the route check.
     */
    private boolean continuous = true;

    /**
     * Passed to the span flag selection.
     */
    private boolean labelEnabled = true;

    /**
     * Whether the car is placed even when no route point was matched.
     */
    private boolean forceShow = false;

    /**
     * Span flags used to decide what the camera span includes.
     */
    private Map<Integer, RouteFlags> stylesMap = new HashMap<>();

    /**
     * Visibility snapshot written by hideOverlays and read by showOverlays; all start false, so
     * calling showOverlays with no earlier hide leaves the start, end and car markers hidden.
     */
    boolean startWasVisible = false, endWasVisible = false, carWasVisible = false;

    /**
     * Creates an overlay with parameters for marker configuration.
     *
     * @param map map instance
     */
    public RouteOverlay(Context context, AMap map,
                        NaviStyle options,
                        LatLng mStartPoint,
                        LatLng mEndPoint, SegmentSelectListener listener) {
        this.map = map;
        this.options = options;
        this.startPoint = mStartPoint;
        this.endPoint = mEndPoint;
        this.context = context;
        this.listener = listener;
        this.debugMode = false;
        this.routeFlag = false;
        showMarkers = true;
        // initOverlays reads options, context and the start and end points, so those fields are
        // set first; the handler thread is started after the overlays exist.
        initOverlays();
        initHandler();
    }

    /**
     * Creates a dedicated looper thread so route checks, ticks, redraws and zooms run off the
     * caller's thread, one message at a time.
     */
    private void initHandler() {
        handlerThread = new HandlerThread("RouteOverlay");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                // Any Throwable is caught and printed so one failing message does not propagate
                // out of the looper and end the loops that reschedule themselves.
                try {
                    switch (msg.what) {
                        case 0:
                            RouteOverlay.this.handleRouteCheck();
                            break;
                        case 1:
                            RouteOverlay.this.onCarTick(msg.arg1);
                            break;
                        case 2:
                            RouteOverlay.this.refreshRoute(false);
                            break;
                        case 3:
                            RouteOverlay.this.zoomToSpan();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Builds the sub-overlays from the options and copies their settings into this class's fields.
     */
    private void initOverlays() {
        this.routePoints = new CopyOnWriteArrayList<>();
        // Registers this class for map touches; destroy removes the registration.
        if (map != null) {
            map.addOnMapTouchListener(this);
        }
        // Everything below needs options; with null options the polyline and car controllers stay
        // null, and updateRouteInternal then returns at once for every update.
        if (options != null) {
            autoRefresh = options.isAutoZoom();
            polylineOverlay = new RoutePolylineWrapper(map, options, this, listener, routeFlag);
            waypointOverlay = new WaypointMarkers(map, options);
            overviewMode = options.isOverviewMode();
            // In simple mode with no model set, a car model is loaded and stored back into the
            // options before CarMarkerController is built from them.
            if (options.isSimpleMode() && options.getModelOptions() == null) {
                GL3DModelOptions modelOptions = SctxUtil.loadCarModel(context);
                options.setModelOptions(modelOptions);
            }
            carOverlay = new CarMarkerController(map, this, options);
            // Only a positive focus index is forwarded; it becomes the car controller's distance
            // threshold.
            if (options.getFocusIndex() > 0) {
                setCarDelay(options.getFocusIndex());
            }
            // Starting move interval; each route update later replaces it with a value clamped to
            // 3000..10000.
            carOverlay.setInterval(options.getRerouteInterval());
            // A left padding of -1 means keep the default margins; any other value replaces all
            // four.
            if (options.getLeftPadding() != -1) {
                setMargins(options.getLeftPadding(), options.getRightPadding(), options.getTopPadding(), options.getBottomPadding());
            }
            // The show-end option feeds the span flag selection and the show-traffic option
            // decides whether route checks force a tick.
            labelEnabled = options.isShowEnd();
            continuous = options.isShowTraffic();
            addStartMarker();
            addEndMarker();
        }
    }

    /**
     * Adds the start marker when markers are shown and a start point is set.
     */
    private void addStartMarker() {
        if (showMarkers && startPoint != null) {
            // Get the marker.
            BitmapDescriptor startBit = null;
            if (options != null) {
                startBit = options.getStartIcon();
            }
            // Falls back to the bundled asset when no icon was configured or isBitmapValid rejects
            // it.
            if (!SctxUtil.isBitmapValid(startBit)) {
                startBit = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
            }
            // Add marker to map.
            startMarker = map.addMarker(new MarkerOptions().position(startPoint).title("start").snippet("start point").icon(startBit));
        }
    }

    /**
     * Adds the end marker when markers are shown and an end point is set.
     */
    private void addEndMarker() {
        if (showMarkers && endPoint != null) {
            BitmapDescriptor endBit = null;
            if (options != null) {
                endBit = options.getEndIcon();
            }
            // Same fallback as the start marker, using the bundled end asset.
            if (!SctxUtil.isBitmapValid(endBit)) {
                endBit = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
            }
            endMarker = map.addMarker(new MarkerOptions().position(endPoint)
                    .title("end").snippet("end point")
                    .icon(endBit));
        }
    }

    /**
     * Force the car to be placed even when no route point was matched.
     *
     * @param forceShow If the car should be forced to be placed.
     */
    public final void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public final boolean isForceShow() {
        return forceShow;
    }

    /**
     * Update the navigation information.
     *
     * @param mNaviInfo Navigation information.
     * @param isReroute Whether it is a reroute.
     */
    public synchronized final void updateRoute(com.amap.sctx.core.routeinfo.c mNaviInfo, boolean isReroute) {
        // A plain update always moves the car as well as replacing the route data.
        updateRouteDelayed(mNaviInfo, isReroute, false);
    }


    /**
     * Update the navigation information.
     *
     * @param mNaviInfo   Navigation information.
     * @param isReroute   Whether it is a reroute.
     * @param isFillEmpty Whether only the route data is updated, without moving the car.
     */
    public synchronized final void updateRouteDelayed(com.amap.sctx.core.routeinfo.c mNaviInfo, boolean isReroute, boolean isFillEmpty) {
        // 10000 ms is used when there are no options; debugMode is set false in the constructor
        // and nothing here changes it, so the reroute interval is chosen.
        int retryInterval = 10000;
        if (options != null) {
            retryInterval = debugMode ? options.getRetryInterval() : options.getRerouteInterval();
        }
        updateRouteWithDelay(mNaviInfo, isReroute, isFillEmpty, retryInterval);
    }

    /**
     * Update the navigation information.
     *
     * @param mNaviInfo    Navigation information.
     * @param isReroute    Whether it is a reroute.
     * @param isFillEmpty  Whether only the route data is updated, without moving the car.
     * @param retryTimeout Car move interval in milliseconds, clamped to 3000..10000.
     */
    private synchronized final void updateRouteWithDelay(com.amap.sctx.core.routeinfo.c mNaviInfo, boolean isReroute,
                                                         boolean isFillEmpty, int retryTimeout) {
        // Regular updates are never reroute retries and carry no near point.
        updateRouteInternal(mNaviInfo, isReroute, false, isFillEmpty, retryTimeout, null);
    }

    /**
     * Applies one route update; with isFillEmpty only the route data changes, otherwise the car is
     * matched and moved and the handler loops are started or kicked. Synchronized with
     * refreshRoute and calculateBounds, which read the same points.
     */
    public synchronized final void updateRouteInternal(com.amap.sctx.core.routeinfo.c mNaviInfo, boolean isReroute,
                                                       boolean isRerouteRetry, boolean isFillEmpty, int retryTimeout, LatLng sctxNearLatLng) {
        try {
            // A full update needs the car position gb() and the car controller; a fill-only update
            // needs just the route info and the polyline.
            if (!isFillEmpty) {
                if (mNaviInfo == null || mNaviInfo.gb() == null || polylineOverlay == null || carOverlay == null) {
                    return;
                }
            } else {
                if (mNaviInfo == null || polylineOverlay == null) {
                    return;
                }
            }

            // Stored before the early returns below, so the next route check sees this info even
            // when the car is not moved.
            this.routeInfo = mNaviInfo;
            needsRedraw = false;
            // Update state handed to the span flag selection on later zooms.
            updateState = 2;
            List<com.amap.sctx.core.routeinfo.d> mSCTXRoutes = mNaviInfo.c();
            // An empty or null segment list leaves the polyline's current segments in place.
            if (mSCTXRoutes != null && mSCTXRoutes.size() > 0) {
                if (polylineOverlay != null) {
                    polylineOverlay.setRoutes(mSCTXRoutes);
                }
            }
            List<LatLng> newPoints = mNaviInfo.a();
            // A null list keeps the previous points; an empty list clears them.
            if (newPoints != null) {
                routePoints.clear();
                routePoints.addAll(newPoints);
            }
            int status = mNaviInfo.g();
            routeStatus = status;
            segmentIndex = mNaviInfo.k();
            if (carOverlay != null) {
                // Clamps the move interval: 15000 becomes 10000, 1000 becomes 3000, and 5000 stays
                // 5000.
                int duration = Math.max(3000, Math.min(retryTimeout, 10000));
                carOverlay.setInterval(duration);
            }

            if (!isFillEmpty) {
                // When new points come with a car position and the status is neither 1 nor 3, the
                // lines and waypoints are cleared and the car is put at the raw position with no
                // matching; returning here also skips the handler scheduling below.
                if (newPoints != null && mNaviInfo.gb() != null && status != 1 && status != 3) {
                    passedCount = 0;
                    clearRoute();
                    clearWaypoints();
                    carOverlay.moveTo(mNaviInfo.gb());
                    return;
                } else if (newPoints != null && newPoints.size() > 1 && isReroute) {
                    if (carOverlay != null) {
                        carOverlay.requestReset();
                    }
                    clearRoute();
                }
            }

            if (!isFillEmpty) {
                // Extra points are replaced only on full updates, and only when the route info
                // supplies a list.
                List<LatLng> mWalkRouteInfo0 = mNaviInfo.b();
                if (null != mWalkRouteInfo0) {
                    if (null == extraPoints) {
                        extraPoints = new ArrayList<>();
                    }
                    extraPoints.clear();
                    extraPoints.addAll(mWalkRouteInfo0);
                }
            }
            if (polylineOverlay != null) {
                polylineOverlay.resume();
            }
            MoveInfo matchInfo = null;
            if (!isFillEmpty) {
                int nearPointIndex = routeInfo.r();
                // When s() is true and r() is not -1, that index is used directly and the bearing
                // comes from that route point to the next one, when a next one exists.
                if (routeInfo.s() && nearPointIndex != -1) {
                    matchInfo = new MoveInfo(routeInfo.r(), routeInfo.gb(), true);
                    // Example: with five points and index 3 the bearing runs from point 3 to point
                    // 4; with index 4 there is no next point and no bearing is set.
                    if (!SctxUtil.isEmptyList(routePoints) && nearPointIndex + 1 < routePoints.size()) {
                        matchInfo.setBearing(SctxUtil.calcBearing(routePoints.get(nearPointIndex), routePoints.get(nearPointIndex + 1)));
                    }
                } else {
                    // With two or more new points the match runs on them and takes its bearing
                    // from e(); otherwise it runs on the stored points and no bearing is set here.
                    if (newPoints != null && newPoints.size() > 1) {
                        matchInfo = SctxUtil.matchRoutePoint(newPoints, mNaviInfo, isReroute, isRerouteRetry, sctxNearLatLng);
                        if (null != matchInfo) {
                            matchInfo.setBearing(routeInfo.e());
                        }
                    } else {
                        matchInfo = SctxUtil.matchRoutePoint(routePoints, mNaviInfo, isReroute, isRerouteRetry, sctxNearLatLng);
                    }
                }
                // No match and no forced placement: the update ends before the car moves and
                // before any handler message is queued.
                if (matchInfo == null && !forceShow) {
                    return;
                }
                // With no car overlay yet and no new points, the car is placed at the matched
                // position, or at the last stored one when nothing matched.
                if (carOverlay.getOverlay() == null && (newPoints == null || newPoints.size() == 0)) {
                    if (matchInfo != null) {
                        carPosition = matchInfo.getPosition();
                    }
                    carOverlay.moveTo(carPosition);
                    return;
                }
            }

            if (!isFillEmpty) {
                if (matchInfo != null) {
                    // A smooth move along the route is used only for a matched point while the car
                    // is on the route or during a reroute; otherwise the car jumps there.
                    if (matchInfo.isMatched() && (carOverlay.isOnRoute() || isReroute)) {
                        carOverlay.updatePosition(matchInfo, isReroute, status);
                    } else {
                        if (isRerouteRetry) {
                            // On a reroute retry the route line is unpaused with setPaused(false)
                            // before the jump.
                            removeRoutePolyline(false);
                        }
                        carOverlay.moveTo(matchInfo.getPosition());
                    }
                } else {
                    if (forceShow)
                        carOverlay.moveTo(mNaviInfo.gb());
                }
            }
            // On a reroute the pending history redraw is cancelled and a route check runs at once,
            // which restarts the redraw loop; otherwise the tick loop is started only on the first
            // update that reaches here.
            if (isReroute && handler != null) {
                handler.removeMessages(2);
                scheduleMessage(0, 0, 0);
            } else {
                if (firstUpdate) {
                    scheduleMessage(1, 0, 0);
                    firstUpdate = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            lh.c(e, this.getClass().getSimpleName(), "updateData");
        }
    }

    /**
     * Replaces the polyline's segments; a null or empty list is ignored.
     */
    public final void updatePolyline(List<com.amap.sctx.core.routeinfo.d> polylineColors) {
        if (polylineColors != null && polylineColors.size() > 0) {
            if (polylineOverlay != null) {
                polylineOverlay.setRoutes(polylineColors);
            }
        }
    }

    /**
     * Resets the car and clears the route lines.
     */
    private void clearRoute() {
        // Resets the car, drops the extra points and pauses the route line.
        if (carOverlay != null) {
            carOverlay.reset();
        }
        if (extraPoints != null) {
            extraPoints.clear();
        }
        clearRouteLine();
    }

    private void clearWaypoints() {
        if (waypointOverlay != null) {
            waypointOverlay.clearMarkers();
        }
    }


    /**
     * Teardown used by destroy: clears all polyline content and stops the car animation, logging
     * any failure.
     */
    private void removeOverlays() {
        try {
            needsRedraw = false;
            if (polylineOverlay != null) {
                polylineOverlay.clearAll();
            }
            if (carOverlay != null) {
                carOverlay.stopAnimation();
            }
            if (polylineOverlay != null) {
                polylineOverlay.clearWalk();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            lh.c(e, this.getClass().getSimpleName(), "removeFromMap");
        }
    }


    /**
     * Set route, start and end markers invisible.
     */
    public final void hideOverlays() {
        // Records each part's current visibility and then hides it; calling this twice in a row
        // stores false, so a later showOverlays keeps everything hidden.
        if (startMarker != null) {
            startWasVisible = startMarker.isVisible();
            startMarker.setVisible(false);
        }
        if (endMarker != null) {
            endWasVisible = endMarker.isVisible();
            endMarker.setVisible(false);
        }
        if (polylineOverlay != null) {
            polylineOverlay.captureVisibility();
        }
        if (carOverlay != null) {
            carWasVisible = carOverlay.isMarkerVisible();
            carOverlay.setMarkerVisible(false);
        }
    }

    /**
     * Restore the visibility saved by {@link #hideOverlays()}.
     */
    public final void showOverlays() {
        if (startMarker != null) {
            startMarker.setVisible(startWasVisible);
        }
        if (endMarker != null) {
            endMarker.setVisible(endWasVisible);
        }
        if (polylineOverlay != null) {
            polylineOverlay.restoreVisibility();
        }
        if (carOverlay != null) {
            carOverlay.setMarkerVisible(carWasVisible);
        }
    }

    /**
     * redraw progress
     */
    public final void updateCarPosition() {
        // Redraws the route progress at the car position, which is null when there is no car
        // controller.
        if (null != map && polylineOverlay != null) {
            polylineOverlay.drawAtPoint(getCarPosition());
        }
    }

    /**
     * Set the start point for the route.
     *
     * @param startPoint start point coordinate
     */
    public final void setStartPoint(LatLng startPoint) {
        try {
            this.startPoint = startPoint;
            // The marker is created lazily here when it did not exist, for example when no start
            // point was given to the constructor.
            if (startMarker == null) {
                addStartMarker();
            }
            SctxLogger.logDebug(debugMode, "RouteOverlay setStartPoint " + (startPoint == null ? null : startPoint.toString()), ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXRouteOverlay", "setStartPoint")));
            if (startMarker != null) {
                startMarker.setPosition(startPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Set the end point for the route.
     *
     * @param endPoint end point coordinate
     */
    public final void setEndPoint(LatLng endPoint) {
        try {
            this.endPoint = endPoint;
            // As with the start point, the end marker is created on first use.
            if (endMarker == null) {
                addEndMarker();
            }
            SctxLogger.logDebug(debugMode, "RouteOverlay setEndPoint " + (endPoint == null ? null : endPoint.toString()), ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXRouteOverlay", "setEndPoint")));
            if (endMarker != null) {
                endMarker.setPosition(endPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Show or hide the start marker.
     *
     * @param isVisible whether the start marker is shown
     */
    public final void setStartVisible(boolean isVisible) {
        if (startMarker != null) {
            startMarker.setVisible(isVisible);
        }
    }

    /**
     * Get the overlay representing the traveling car.
     *
     * @return overlay object
     */
    public final BasePointOverlay getCarPointOverlay() {
        if (carOverlay != null) {
            return carOverlay.getOverlay();
        }
        return null;
    }

    /**
     * Get the marker representing the start point.
     *
     * @return start marker, or null if it has not been created
     */
    public final Marker getStartMarker() {
        return startMarker;
    }

    /**
     * Get the marker representing the end point.
     *
     * @return end marker, or null if it has not been created
     */
    public final Marker getEndMarker() {
        return endMarker;
    }

    /**
     * 设置
     *
     * @param left   设置区域的左边距
     * @param right  设置区域的右边距
     * @param top    设置区域的上边距
     * @param bottom 设置区域的下边距
     */
    public final void setMargins(int left, int right, int top, int bottom) {
        // New margins take effect on the next zoomToSpan; no zoom is triggered here.
        SctxLogger.logDebug(debugMode, "SCTXRouteOverlay setMargin left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom, ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXRouteOverlay", "setNavigationLineMargin")));
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
    }

    /**
     * Pass extra route points to the polyline overlay.
     *
     * @param walkPoints route coordinates
     */
    public final void setExtraPoints(List<LatLng> walkPoints) {
        // Goes only to the polyline; getExtraPoints still returns the points taken from route
        // updates.
        if (polylineOverlay != null) {
            polylineOverlay.setWalkPoints(walkPoints);
        }
    }

    /**
     * Remove walking route from map.
     */
    public final void clearPolyline() {
        if (polylineOverlay != null) {
            polylineOverlay.clearWalk();
        }
    }

    /**
     * Remove the route line from the map.
     */
    public final void clearRouteLine() {
        // Pauses the route polyline and stops history redraws; the polyline object itself is kept.
        removeRoutePolyline(true);
    }

    /**
     * Remove the route line from the map.
     */
    private void removeRoutePolyline(boolean isPaused) {
        try {
            needsRedraw = false;
            if (polylineOverlay != null) {
                polylineOverlay.setPaused(isPaused);
            }
        } catch (Throwable e) {
            lh.c(e, this.getClass().getSimpleName(), "removeRoutePolyline");
        }
    }

    /**
     * Clears lines, extra points and waypoints and hides the car, but keeps the start and end
     * markers and the stored route points.
     */
    public final void reset() {
        try {
            clearRouteLine();
            clearPolyline();
            clearWaypoints();
            if (null != carOverlay) {
                carOverlay.setMarkerVisible(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The focus index from the options becomes the car controller's distance threshold.
     */
    private void setCarDelay(int focusIndex) {
        if (carOverlay != null)
            carOverlay.setDistanceThreshold(focusIndex);
    }

    /**
     * Set the follow flag returned by {@link #isFollowing()}.
     */
    public final void enableFollow() {
        this.followCar = true;
    }

    /**
     * Get reference to the car overlay.
     *
     * @return car marker controller.
     */
    public final CarMarkerController getCarOverlay() {
        return this.carOverlay;
    }

    public final CopyOnWriteArrayList<LatLng> getRoutePoints() {
        return routePoints;
    }

    /**
     * Get the extra route points.
     *
     * @return extra points, or null if none were set
     */
    public final List<LatLng> getExtraPoints() {
        return extraPoints;
    }

    /**
     * Activate overview mode.
     *
     * @param overviewMode new overview state
     */
    public final void setOverview(boolean overviewMode) {
        // Overview mode also hides the history part of the polyline.
        this.overviewMode = overviewMode;
        if (polylineOverlay != null) {
            polylineOverlay.setHistoryHidden(overviewMode);
        }
    }

    /**
     * Whether overview mode is on.
     *
     * @return overview state
     */
    public final boolean isOverview() {
        return overviewMode;
    }

    /**
     * Can the user follow the car.
     *
     * @return whether the user can follow the car
     */
    public final boolean isFollowing() {
        return followCar;
    }

    public final void setRedraw(boolean needsRedraw) {
        this.needsRedraw = needsRedraw;
    }

    @Override
    public final void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                if (autoRefresh) {
                    scheduleMessage(1, refreshInterval, 0);
                }
                touching = false;
                break;

            default:
                break;
        }
    }

    /**
     * Clears before adding, so each call replaces all waypoint markers; setJams clears the same
     * overlay, so the two calls replace each other's markers.
     */
    private void applyWaypoints(List<com.amap.sctx.core.waypoint.b> waypoints) {
        if (waypointOverlay != null) {
            waypointOverlay.clearMarkers();
            waypointOverlay.addWaypoints(waypoints);
        }
    }

    public final void setWaypoints(List<com.amap.sctx.core.waypoint.b> route) {
        applyWaypoints(route);
    }

    public final void setJams(List<com.amap.sctx.core.waypoint.a_2> vias) {
        if (waypointOverlay != null) {
            waypointOverlay.clearMarkers();
            waypointOverlay.addViaWaypoints(vias);
        }
    }

    /**
     * Runs on the handler thread; arg1 is 1 when a route check forced the tick, which lets it work
     * even with auto refresh off. A pending polyline update is drawn in preference to zooming.
     */
    private void onCarTick(int lastRefresh) {
        if (!touching && routeStatus > 0 && (autoRefresh || lastRefresh > 0)) {
            if (polylineOverlay != null && polylineOverlay.isPendingUpdate()) {
                polylineOverlay.drawAtPoint(getCarPosition());
            } else if (carOverlay != null) {
                zoomToSpan();
            }
        }
        // Always reschedules itself, so once started the tick repeats until the handler is gone.
        scheduleMessage(1, refreshInterval, 0);
    }

    /**
     * Synchronized so the history redraw never overlaps an update that is refilling the points.
     */
    final private void refreshRoute(boolean redraw) {
        synchronized (this) {
            if (needsRedraw && polylineOverlay != null && routePoints.size() > 0) {
                polylineOverlay.redrawHistory(redraw);
            }
        }
        // Queued unconditionally, so after the first route check this redraw polls every 120 ms.
        scheduleMessage(2, 120, 0);
    }

    /**
     * Handler-side route check; returns when no route info has been accepted yet.
     */
    private void handleRouteCheck() {
        if (routeInfo == null) {
            return;
        }
        List<com.amap.sctx.core.routeinfo.b> viaList = routeInfo.ge();
        // Via points are used only after enableWaypoints and only when the list is non-empty; then
        // the redraw also needs a car position.
        boolean viasPresent = waypointsEnabled && viaList != null && viaList.size() > 0;
        if (viasPresent) {
            polylineOverlay.appendHistory(viaList);
            if (routeInfo.gb() != null) {
                refreshRoute(true);
            }
        } else {
            refreshRoute(true);
        }
        // With continuous set, a tick runs at once with arg1 1 so the camera follows the new
        // route.
        if (continuous) {
            scheduleMessage(1, 0, 1);
        }
    }

    /**
     * Schedule a thread message
     *
     * @param what message type
     */
    private void scheduleMessage(int what, long delayMS, int arg1) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        Message mes = handler.obtainMessage();
        mes.what = what;
        mes.arg1 = arg1;
        handler.sendMessageDelayed(mes, delayMS);
    }

    /**
     * Set an extra point that the camera span may include.
     *
     * @param touchPoint extra point
     */
    public final void setTouchPoint(LatLng touchPoint) {
        // Included in the camera span only when the selected flags have dirty set.
        this.touchPoint = touchPoint;
    }

    public final void setRouteStatus(int routeStatus) {
        this.routeStatus = routeStatus;
    }

    /**
     * Whether we want to automatically zoom the map.
     *
     * @param doAutoZoom auto zoom option
     */
    public final void setAutoRefresh(boolean doAutoZoom) {
        this.autoRefresh = doAutoZoom;
    }

    public final void setSubOrderId(String orderId) {
        if (polylineOverlay != null) {
            polylineOverlay.updateHistoryRoute(orderId);
        }
    }

    /**
     * Enable waypoints.
     */
    public final void enableWaypoints() {
        waypointsEnabled = true;
    }

    /**
     * Whether the map is currently being zoomed.
     */
    private volatile boolean zooming = false;

    /**
     * Auto zoom the map.
     */
    public final void zoomToSpan() {
        if (map == null) {
            zooming = false;
            return;
        }
        try {
            LatLngBounds bounds = calculateBounds();
            if (SctxLogger.verboseOrigin) {
                SctxLogger.logDebug(debugMode, "SCTXRouteOverlay zoomToSpan left:" + marginLeft + " right:" + marginRight + " top:" + marginTop + " bottom:" + marginBottom, ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXRouteOverlay", "zoomToSpan")));
            }
            if (bounds == null) {
                zooming = false;
                return;
            }
            Pair<Float, LatLng> rect = map.calculateZoomToSpanLevel(marginLeft, marginRight, marginTop, marginBottom, bounds.southwest, bounds.northeast);
            if (rect != null) {
                // The zoom is capped by the options' zoom level, or 17 without options; for
                // example 18.5 becomes 17 while 14 stays 14.
                float maxScale = options != null ? options.getZoomLevel() : 17.0f;
                float zoomLevel = Math.min(rect.first, maxScale);
                // While an earlier animation is still running a retry is queued 50 ms later, and
                // the new animation still starts now.
                if (zooming) {
                    scheduleMessage(3, 50, 0);
                }
                zooming = true;
                CameraUpdate camera = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(rect.second).zoom(zoomLevel).bearing(0f).tilt(0f).build());
                map.animateCamera(camera, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        zooming = false;
                    }

                    @Override
                    public void onCancel() {
                        zooming = false;
                    }
                });
            }
        } catch (Throwable e) {
            zooming = false;
            lh.c(e, this.getClass().getSimpleName(), "zoomSCTXSpan");
        }
    }

    /**
     * Calculate the bounds that should be fit inside the center rectangle on the map.
     *
     * @return bounds for the center rectangle or null if no span flags were selected
     */
    private LatLngBounds calculateBounds() {
        LatLngBounds ret = null;
        RouteFlags flags = FlagMerger.selectFlags(stylesMap, debugMode, routeStatus, routeType, updateState,
                segmentIndex, labelEnabled);
        if (flags != null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            if (flags.startReached) {
                builder.include(startMarker == null ? null : startMarker.getPosition());
            }
            if (flags.midReached) {
                builder.include(endMarker == null ? null : endMarker.getPosition());
            }
            if (flags.routeValid && carOverlay != null) {
                builder.include(carOverlay.getPosition());
            }

            if (flags.dirty && touchPoint != null) {
                builder.include(touchPoint);
            }
            // Adds the route points from the one after the car to the end; for example with
            // getCarIndex at 5 and 12 points, points 5 to 11 are included.
            if (flags.endReached) {
                synchronized (this) {
                    if (routePoints != null && routePoints.size() > 0) {
                        int start = getCarIndex();
                        for (int i = start; i < routePoints.size(); i++) {
                            builder.include(routePoints.get(i));
                        }
                    }
                }
            }
            ret = builder.build();
        }
        return ret;
    }

    /**
     * Get the index of the first route point after the car.
     *
     * @return position index
     */
    private int getCarIndex() {
        try {
            if (null != carOverlay) {
                return carOverlay.getDrawnDistance() + 1;
            }
        } catch (Throwable e) {
            lh.c(e, this.getClass().getSimpleName(), "getCarIndex");
        }
        return 0;
    }

    /**
     * Returns null when there is no car controller or the call fails; exceptions are logged, not
     * thrown.
     */
    private LatLng getCarPosition() {
        try {
            if (null != carOverlay) {
                return carOverlay.getPosition();
            }
        } catch (Throwable e) {
            lh.c(e, this.getClass().getSimpleName(), "getCarPosition");
        }
        return null;
    }

    /**
     * Releases everything: overlays are cleared while they still exist, then the looper is stopped
     * and the handler nulled so scheduleMessage does nothing afterward.
     */
    public final void destroy() {
        try {
            removeOverlays();
            if (null != handlerThread) {
                handlerThread.getLooper().quit();
                handler = null;
            }
            if (null != map) {
                map.removeOnMapTouchListener(this);
            }
            // With the polyline and car controllers nulled, later updateRouteInternal calls return
            // at their first check.
            if (null != polylineOverlay) {
                polylineOverlay.reset();
                polylineOverlay = null;
            }
            if (null != carOverlay) {
                carOverlay.destroy();
                carOverlay = null;
            }
            if (null != startMarker) {
                startMarker.remove();
                startMarker = null;
            }
            if (null != endMarker) {
                endMarker.remove();
                endMarker = null;
            }
            if (null != routePoints) {
                routePoints.clear();
            }
            if (null != extraPoints) {
                extraPoints.clear();
            }
            if (null != waypointOverlay) {
                waypointOverlay.release();
            }
            if (null != subRoutes) {
                subRoutes.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            lh.c(e, this.getClass().getSimpleName(), "destroy");
        }

    }

    /**
     * Stores the caller's map itself; it is consulted on every zoom.
     */
    public final void setStyles(Map<Integer, RouteFlags> stylesMap) {
        this.stylesMap = stylesMap;
    }
}
