package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.amap.sctx.CarInfo;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.PassengerWayPointInfo;
import com.amap.sctx.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only requestRouteTrack, drawRoutes and uploadWayPoints hold the instance lock; every other field
 * is read and written from the caller's thread, actionThread and resultThread without locking, so
 * new shared state has to be placed with that in mind.
 */
public final class PassengerRouteController {
    /**
     * Route id for the route built from the main route when the driver sends no alternatives.
     * selectedRouteId and focusedRouteId fall back to it on boarding and when selection stops.
     */
    private static final String singleRouteId = "select_route_only_one_000001";
    /**
     * Display name given to that built route when routeData.q() is empty.
     */
    private static final String defaultRouteName = "当前路线";
    /**
     * Order states compared against orderState: 0 orderAwaitingDispatch, 1 orderEstablished, 2
     * orderConfirmed, 3 orderInTrip, 4 written as a literal, 5 orderStrandReqeust. setOrderState
     * dispatches on them, and several checks rely on their numeric order, such as orderState <=
     * orderConfirmed for the pre-trip states and orderState < 4 for continued polling.
     */
    private static final int orderConfirmed = 2;
    /**
     * Two minutes after uploadWayPoints records a requested waypoint, pick-up or destination
     * change, checkWayPointsUpdate reports that change as failed if the server has not echoed it
     * by then.
     */
    private static final int changeTimeoutMs = 120000;
    /**
     * Initial poll interval in milliseconds for refreshDelayMs, and the interval restored after
     * the first route arrives when mapConfig is null.
     */
    private static final int orderLabelTickMs = 10000;
    /**
     * Has two roles: the minimum gap, measured on location timestamps, between periodic
     * passenger-position uploads, and the fast poll interval used while routeInitPending waits for
     * the first route after dispatch, boarding or a waypoint upload.
     */
    private static final int locationIntervalMs = 3000;
    private static final int orderStrandReqeust = 5;
    private static final int orderEstablished = 1;
    /**
     * Baseline that the three *UpdateTime strings are reset to. It is parsed with Long.parseLong
     * and Double.parseDouble, so any replacement must stay an all-digit string.
     */
    private final String orderUpdateTime = "19700101000000";
    /**
     * Set on the first successful route upload after an in-trip self-selection so the follow-up
     * push (1008) and its 1012 timeout are sent once; selectRoute clears it before each new
     * upload.
     */
    boolean selfRouteSentToDriver = false;
    /**
     * The same guard for selections in states up to orderConfirmed:
     * processUploadRouteToDriverResult posts one push after the first successful upload, and
     * selectRoute clears it before posting 1009.
     */
    boolean routeSentToDriver = false;
    /**
     * True after processLocalDriveRoute has drawn a locally planned route; clearLocalRouteLine
     * checks it so the 1003 report and the line clearing happen once per downgrade episode.
     */
    boolean localRouteShown = false;
    /**
     * Created in the constructor; fed by uploadRouteStatus after track results, refreshCarStatus
     * on car-marker callbacks, processLightInfo and processOrderStateMessage, all of which run on
     * resultThread.
     */
    private final LightStateManager statusPanel;
    /**
     * True only when the selection map equals the main map while routeOverlay exists; then
     * starting selection hides the main overlays and stopping it shows them again.
     */
    private boolean sameSelectMap = false;
    private PassengerNetManager netRequester;
    /**
     * Receives onError, onPositionChanged and onProgress; every error code that is not a selection
     * code reaches it through reportErrorCode. destroy sets it to null.
     */
    private PickupSpotManager.OrderEventListener routeCallback = null;
    /**
     * Its looper belongs to resultThread, not to the UI thread, so result processing and the
     * overlay updates it triggers run on resultThread.
     */
    private MainHandler mainHandler;
    private ForbidParkingManager previewOverlay;
    private Map<Integer, RouteFlags> customIcons = new HashMap<>();
    /**
     * Via points sent by getRouteParams, given to the preview overlay and used for local in-trip
     * planning; null means none. setOrderPois and updateWayPoints replace the whole list.
     */
    private List<com.amap.sctx.core.waypoint.a_2> wayPoints = null;
    private Context context;
    private NaviSettings featureConfig;
    private ResultThread resultThread;
    /**
     * Set by a MainHandler 1001 message and cleared by a 1000 message once the order has left
     * state 0; see deferRefresh and resumePendingRefresh.
     */
    private boolean pendingRefresh = false;
    /**
     * Update times returned by the server and echoed in the next track query; requestRouteTrack
     * sends the later of routeUpdateTime and naviUpdateTime. onInTrip resets all three, and a
     * shared-order status mismatch resets routeUpdateTime and trafficUpdateTime.
     */
    private String routeUpdateTime = "19700101000000";
    private String trafficUpdateTime = "19700101000000";
    /**
     * Together with driverBearing, the last track position that updateDriverPosition compares
     * against to tell a moving driver from a stale one.
     */
    private LatLng lastDriverPosition;
    /**
     * Last location uploaded through message 1006; while null, the next eligible location uploads
     * at once.
     */
    private AMapLocation lastUploadedLocation;
    private static final int orderInTrip = 3;
    private String naviUpdateTime = "19700101000000";
    private String startName = "";
    private String endName = "";
    private ActionThread actionThread;
    /**
     * Latest driver position, from a track result or from the fallback provider. It is the origin
     * of local downgrade planning and of in-trip self-selected route requests, and it may be null
     * before the first result.
     */
    private LatLng driverPosition = null;
    private String endPoiId = "";
    /**
     * Route id taken as the one being driven; updateSelectRoute sets it to the first route of each
     * refreshed list, and selectRoute compares against it to skip repeated selections.
     */
    private String selectedRouteId = singleRouteId;
    /**
     * Chooses which one-time position upload countLocationFailure posts: 1014 with the start and
     * end names while true, 1013 otherwise.
     */
    private boolean pickUpPhase = false;
    private String orderId = "";
    private InfoWindowView infoWindowView;
    private NaviStyle selectStyle = null;
    /**
     * Set once a track result carried an accepted route or a non-empty alternative list;
     * onPushDriverPosition postpones polling only while this is set and routeInfo has points, and
     * resetRouteRequested clears it.
     */
    private boolean routeRequested = false;
    /**
     * Set when arriveCount reaches arriveThreshold, so the position upload happens once;
     * setPickUpPhase clears it together with the counter, re-arming the upload for the next phase.
     */
    private boolean locationErrorReported;
    /**
     * Starts at 0, so until setOrderState changes it processRouteResult ignores results and the
     * location listener skips its walk-route step.
     */
    private int orderState;
    private TrafficSettings orderConfig = new TrafficSettings();
    /**
     * Waypoints last sent by uploadWayPoints, compared with the current via points to decide
     * whether a waypoint change has to be uploaded.
     */
    private List<LatLng> lastWayPoints = new ArrayList<>();
    private RouteOverlay routeOverlay = null;
    /**
     * Volatile because setOrderState on the caller's thread, uploadWayPoints on actionThread and
     * processRouteResult on resultThread change it, while refreshRouteInfo reads it on
     * actionThread to schedule the next poll.
     */
    private volatile int refreshDelayMs = orderLabelTickMs;
    /**
     * With it false, location updates and setMap do not request a walk route and
     * processWalkRouteResult draws nothing; a pick-up change seen in checkWayPointsUpdate still
     * posts 1005.
     */
    private boolean localWalkMode = false;
    /**
     * Time uploadWayPoints sent a waypoint change, or -1 when none is pending; destChangeStart and
     * pickUpChangeStart do the same for the destination and the pick-up point.
     */
    private long wayPointChangeStart = -1;
    /**
     * Reused list for the walk line or the straight line from the passenger to the pick-up point,
     * handed to routeOverlay.setExtraPoints.
     */
    private List<LatLng> routePoints;
    /**
     * Set when a track result brings more than one route point. While set, results without a route
     * no longer count as failures and shouldEnterDowngrade returns false; onDispatched and
     * onInTrip clear it.
     */
    private boolean routeLocked = false;
    /**
     * Milliseconds between the device times of the last two track results, passed to
     * routeOverlay.updateRouteInternal; it starts at 10000 and keeps its value while no earlier
     * device time is known.
     */
    private int positionLagMs = 10000;
    /**
     * Minimum milliseconds between walk-route requests triggered by location updates.
     */
    private volatile int locationUpdateMs = 60 * 1000;
    /**
     * Number of consecutive failed results tolerated before downgrade; zero or less disables
     * downgrade and ends one already running.
     */
    private int maxRouteRetries = 10;
    /**
     * How long the driver position may stay unchanged, 120000 ms, before updateDriverPosition asks
     * the fallback provider.
     */
    private long driverStaleMs = 2 * 60 * 1000;
    private LatLng passengerPosition;
    private NaviStyle mapConfig;
    /**
     * Time the selection routes were last loaded; refreshSelectRoute rejects calls within 6000 ms
     * of it, and startPassengerSelectRoute resets it to 0 so its own refresh goes through.
     */
    private long lastSelectRouteTime;
    private String focusedRouteId = singleRouteId;
    /**
     * Delay between local planning rounds in downgrade mode; requestLocalRoute re-posts 1010 with
     * it.
     */
    private long trafficRefreshMs = 60 * 1000;
    /**
     * Number of good locations counted before the one-time position upload is posted.
     */
    private int arriveThreshold = 3;
    private RouteOverlay selectRouteOverlay;
    private UserInfo userInfo;
    /**
     * True from dispatch, boarding or a waypoint upload until the first route update arrives,
     * during which polling runs every locationIntervalMs.
     */
    private boolean routeInitPending = false;
    /**
     * pickUpTrackTime in state 1, and routeTrackTime in state 3, must be above zero before a
     * vehicle-track request is made; a positive routeTrackTime is also returned directly by
     * getTrackTimestamp.
     */
    private long pickUpTrackTime;
    /**
     * Device time of the last track result as SctxUtil.parseTime returns it; updateDriverPosition
     * treats values under 1000 as unset when timing a stale driver.
     */
    private long lastDriverPositionTime;
    /**
     * Good locations counted toward arriveThreshold.
     */
    private int arriveCount;
    private LocationService locationClient;
    private long destChangeStart = -1;
    private String startPoiId = "";
    private LatLng startPosition;
    /**
     * Wait after an in-trip self-selected route is pushed before message 1012 reports 3022 to the
     * selection listener.
     */
    private long pushDelayMs = 8000;
    /**
     * Consecutive failed track results; compared with maxRouteRetries and zeroed by
     * exitDowngradeMode.
     */
    private int routeFailCount = 0;
    /**
     * Last location with error code 0, attached to every error report by reportErrorCode.
     */
    private LatLng errorPosition;
    private AMap map;
    /**
     * Last pick-up point given to pickUpCallback, kept so only changes are reported.
     */
    private LatLng pickUpPoint = null;
    private NaviFacade.RouteCallback selectRouteCallback = null;
    private long routeTrackTime;
    /**
     * True while the driver's route is planned locally because track results kept failing.
     */
    private boolean degradedMode = false;
    private String pushTimestamp;
    private ActionHandler actionHandler;
    private PickupSpotManager.PositionProvider fallbackPositionProvider;
    private PickupSpotManager.TimeListener vehicleTrackCallback;
    private PickupSpotManager.WayPointListener wayPointCallback;
    /**
     * Waypoints currently drawn: copied from the server in checkWayPointsUpdate, or rebuilt from
     * the other passengers in updateOtherPassengers; setMap redraws from it.
     */
    private List<com.amap.sctx.core.waypoint.b> wayPointList = new ArrayList<>();
    private CarInfo carInfo = null;
    private RouteChangeListener routeSelectListener;
    /**
     * Value of result.g stored at the last route update for the vehicle-track request; -1 means
     * none is armed or a request was already sent since then.
     */
    private double lastDistance = -1;
    /**
     * 1 takes the shared-order paths (sub-order from UserInfo, other passengers' stops, start and
     * end changes refused); 0 takes the normal-order paths.
     */
    private int orderType = 0;
    private long pickUpChangeStart = -1;
    /**
     * 0 before any selection, 1 while selecting, -1 after stopPassengerSelectRoute; selectRoute
     * and setRouteFocus act only at 1.
     */
    private int selectState = 0;
    private PickupSpotManager.PositionListener pickUpCallback;
    /**
     * Route data behind the selection overlay, kept apart from routeInfo, which feeds the main
     * overlay.
     */
    private com.amap.sctx.core.routeinfo.c selectRouteInfo;
    private float driverBearing;
    private AMap selectMap;
    /**
     * In trip, makes route requests start at driverPosition, refuses selection refreshes while via
     * points exist and uploads selections with 1011 instead of pushing them.
     */
    private boolean passengerSelfSelect = false;
    private LatLng endPosition;
    private com.amap.sctx.core.routeinfo.c routeInfo;
    private static final int orderAwaitingDispatch = 0;
    /**
     * Registered by startLocation. It updates the passenger position and counters directly and
     * hands uploads and walk routing to actionThread as messages.
     */
    private LocationService.LocationCallback locationListener = new LocationService.LocationCallback() {
        // Time of the last walk-route request posted from a location; starting at 0 lets the first
        // eligible location post one.
        public long lastTriggerTime;

        @Override
        public final void onLocationChanged2(AMapLocation aMapLocation) {
            // Locations with an error, or with latitude or longitude exactly zero, are dropped
            // without touching any state.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {

            } else if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {

            } else {
                // Every accepted location counts toward the one-time position upload.
                countLocationFailure(aMapLocation);
                passengerPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                if (routeOverlay != null) {
                    routeOverlay.setTouchPoint(passengerPosition);
                }
                if (aMapLocation.getErrorCode() == 0) {
                    errorPosition = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }

                // Periodic uploads need the label option on, state 1 or 2 and an accuracy of 200 m
                // or better, and they are spaced by location time: locations at 0, 2000 and 3500
                // ms upload at 0 and 3500.
                boolean isShowLabel = mapConfig != null && mapConfig.isShowLabel();
                boolean isAuthorized = isShowLabel
                        && (orderState == orderEstablished || orderState == orderConfirmed)
                        && aMapLocation.getAccuracy() <= 200;
                if (isAuthorized) {
                    if (lastUploadedLocation == null
                            || aMapLocation.getTime() - lastUploadedLocation.getTime() >= locationIntervalMs) {
                        sendEvent(1006, 0L, aMapLocation);
                        lastUploadedLocation = aMapLocation;
                    }
                }
                // The walk-route step below needs a non-zero state no higher than orderConfirmed,
                // localWalkMode and a known pick-up point, and fires at most once per
                // locationUpdateMs.
                if (orderState == orderAwaitingDispatch) {
                    return;
                }
                if (!localWalkMode) {
                    return;
                }
                if (startPosition == null) {
                    return;
                }
                if (orderState > orderConfirmed) {
                    return;
                }
                if (startPosition != null) {
                    long now = System.currentTimeMillis();
                    if (now - lastTriggerTime > locationUpdateMs) {
                        // The 100 ms delay, together with sendEvent removing any pending 1005,
                        // collapses a burst of triggers into one walk-route request.
                        sendEventDelayed(1005, 100L);
                        lastTriggerTime = System.currentTimeMillis();
                    }
                }
            }
        }
    };

    /**
     * Keeps the application context, builds the overlays from the style and settings (each
     * defaulted when null), starts the two handler threads and connects netRequester to
     * mainHandler. No order exists yet, so startPosition and endPosition are still null when
     * routeOverlay is created.
     */
    public PassengerRouteController(Context context, AMap amap, NaviStyle style, NaviSettings settings) {
        if (context != null) {
            // With a null context, this.context stays null and every helper built below receives
            // null.
            this.context = context.getApplicationContext();
        }
        com.amap.api.col._3slscpnb.mw.a(true, 0);

        map = amap;
        mapConfig = style;
        if (mapConfig == null) {
            mapConfig = new NaviStyle();
        }

        featureConfig = settings;
        if (featureConfig == null) {
            featureConfig = new NaviSettings();
        }

        // routeOverlay is created only when there is a map; the rest of the class null-checks it,
        // and changeSelectMap relies on it existing only while map is non-null.
        if (map != null) {
            if (mapConfig.getInfoWindowAdapter() != null) {
                map.setInfoWindowAdapter(mapConfig.getInfoWindowAdapter());
            } else {
                map.setInfoWindowAdapter(new InfoWindowAdapter());
            }
            routeOverlay = new RouteOverlay(this.context, map, mapConfig, startPosition, endPosition, null);
            if (!customIcons.isEmpty()) {
                routeOverlay.setStyles(customIcons);
            }
        }
        // A positive reroute interval replaces the 10000 ms default poll interval; zero or less
        // keeps the default.
        if (mapConfig.getRerouteInterval() > 0) {
            refreshDelayMs = mapConfig.getRerouteInterval();
        }
        // Has to run before netRequester.setHandler, which needs the mainHandler created here.
        initThreads();

        routeSelectListener = new RouteChangeListener();
        statusPanel = new LightStateManager(this.context, map);
        // The light-info and preview overlays read their switches and limits from featureConfig
        // once here; later only the light-info switch is read again, by sendOrderStateMessage and
        // setCarMarkerListener.
        statusPanel.setEnabled(featureConfig.isLightInfoEnabled());
        statusPanel.setMaxDistance(featureConfig.getLightMaxDistance());

        previewOverlay = new ForbidParkingManager(this.context, map);
        previewOverlay.setOverlayStyle(mapConfig.getTextureConfig());
        previewOverlay.setStarted(featureConfig.isPreviewStarted());
        previewOverlay.setPageSize(featureConfig.getPreviewPageSize());
        previewOverlay.setOverlayEnabled(featureConfig.isPreviewEnabled());
        // Attaches only when light info is enabled and the overlay has a car controller; the
        // listener posts 2007 so refreshCarStatus runs on resultThread.
        setCarMarkerListener(new CarMarkerListener());

        netRequester = new PassengerNetManager(this.context);
        netRequester.setHandler(mainHandler);
        netRequester.init(this.context);

        if (routeInfo == null) {
            routeInfo = new com.amap.sctx.core.routeinfo.c();
        }
        if (selectRouteInfo == null) {
            selectRouteInfo = new com.amap.sctx.core.routeinfo.c();
        }
        orderPoints = new com.amap.sctx.core.orderinfo.a_2();
    }

    private void initThreads() {
        // HandlerThread.getLooper blocks until the thread has prepared its looper, so each thread
        // is started before its handler is built on that looper.
        actionThread = new ActionThread("PassengerActionThread");
        actionThread.start();
        actionHandler = new ActionHandler(actionThread.getLooper());

        resultThread = new ResultThread("PassengerResultThread");
        resultThread.start();
        mainHandler = new MainHandler(resultThread.getLooper());
    }

    public final void setTrafficSettings(TrafficSettings settings) {
        // A null argument resets to defaults, so getRouteParams can always read orderConfig.
        if (settings == null) {
            orderConfig = new TrafficSettings();
        } else {
            orderConfig = settings;
        }
    }

    public final void setOrderPois(OrderProperty orderInfo3, Poi startPoi, Poi endPoi, List<Poi> list)
            throws AMapException {
        LatLng startPoint;
        LatLng endPoint;
        // A POI id is taken only from a given POI; a null POI leaves the previous id in place
        // while a null coordinate is passed on.
        if (startPoi != null) {
            startPoiId = startPoi.getPoiId();
            startPoint = startPoi.getCoordinate();
        } else {
            startPoint = null;
        }

        if (endPoi != null) {
            endPoiId = endPoi.getPoiId();
            endPoint = endPoi.getCoordinate();
        } else {
            endPoint = null;
        }

        // Via points are rebuilt from scratch and a null list clears them; each POI's getName,
        // getPoiId and getCoordinate values go into a new via-point object.
        if (list != null) {
            wayPoints = new ArrayList<com.amap.sctx.core.waypoint.a_2>(list.size());
            for (Poi wayPointPoi : list) {
                com.amap.sctx.core.waypoint.a_2 wayPoint = new com.amap.sctx.core.waypoint.a_2();
                wayPoint.a(wayPointPoi.getName());
                wayPoint.b(wayPointPoi.getPoiId());
                wayPoint.a(wayPointPoi.getCoordinate());
                wayPoints.add(wayPoint);
            }
        } else {
            wayPoints = null;
        }

        // Names pass through only for non-null POIs; the order checks happen in setOrderProperty.
        setOrderProperty(orderInfo3,
                startPoint, endPoint,
                startPoi == null ? null : startPoi.getName(),
                endPoi == null ? null : endPoi.getName());
    }

    public final void setOrderProperty(OrderProperty orderInfo3, LatLng startPoint, LatLng endPoint,
            String startPoiName, String endPoiName) throws AMapException {
        // Checks run in this order: null order, empty order id, then for shared orders the
        // sub-order user; each failure logs and throws AMapException. orderId is stored before its
        // check, so an empty id stays in orderId after the throw.
        if (orderInfo3 == null) {
            ReportEnvelope reportEnvelope = createLogContext(true, "setOrderProperty_1", null);
            SctxLogger.logError(false, "setOrderProperty 订单信息为空", reportEnvelope, null);
            throw new AMapException("订单信息不能为空，请至少设置订单ID");
        }

        orderId = orderInfo3.getOrderId();
        if (SctxUtil.isNullString(orderId)) {
            ReportEnvelope reportEnvelope = createLogContext(true, "setOrderProperty_1", null);
            SctxLogger.logError(false, "setOrderProperty 订单ID为空", reportEnvelope, null);
            throw new AMapException("订单ID不能为空，请正确设置订单ID");
        }

        startName = startPoiName;
        endName = endPoiName;
        orderType = orderInfo3.getOrderType();
        carInfo = orderInfo3.getCarInfo();
        ReportEnvelope reportEnvelope = createLogContext(true, "setOrderProperty_1", null);

        // Inside this try, AMapException is rethrown to the caller, while any other throwable is
        // logged and swallowed and the remaining steps are skipped.
        try {
            SctxLogger.logInfo(false, "设置订单信息", reportEnvelope);
            // The selection overlay receives startPosition and endPosition as they were before
            // this call; initOrderProperty updates them further down.
            if (selectRouteOverlay != null) {
                selectRouteOverlay.setStartPoint(startPosition);
                selectRouteOverlay.setEndPoint(endPosition);
            }
            if (routeInfo != null) {
                routeInfo.d(orderType);
            }

            // If it's a shared-ride order, get the start and end points from the user info.
            if (orderType == 1) {
                // A shared order needs a user with an id and a start point; the user is reported
                // as a sub-order, and the passed startPoint and endPoint are then replaced by the
                // user's.
                UserInfo userInfo = orderInfo3.getUserInfo();
                if (userInfo == null
                        || TextUtils.isEmpty(userInfo.fW())
                        || userInfo.getStartPoint() == null) {
                    // The reason names only the first check that failed.
                    String reason = "";
                    if (userInfo == null) {
                        reason = "用户信息为空！";
                    } else if (TextUtils.isEmpty(userInfo.fW())) {
                        reason = "用户ID为空！";
                    } else if (userInfo.getStartPoint() == null) {
                        reason = "用户起点为空！";
                    }
                    SctxLogger.logError(false, "设置拼车单订单信息, 子订单信息不正确, " + reason, reportEnvelope, null);
                    throw new AMapException("请检查是否正确设置子订单信息");
                }

                this.userInfo = userInfo;
                OrderReporter.reportSubOrder(context, orderId, orderState, passengerPosition, this.userInfo);
                startPoint = userInfo.getStartPoint();
                endPoint = userInfo.getEndPoint();
            } else {
                // Non-pooling order with a null pick-up point throws an exception.
                if (startPoint == null) {
                    SctxLogger.logError(false, "设置订单信息, 上车点为空!!", reportEnvelope, null);
                    throw new AMapException("上车点为空");
                }
            }

            // Entering the pick-up phase before startLocation makes the first one-time upload
            // carry the start and end names (message 1014).
            setPickUpPhase(true);
            // Registers the listener only on the first call; later orders reuse the same client.
            startLocation();
            initOrderProperty(orderInfo3, startPoint, endPoint);
        } catch (Throwable th) {
            if (th instanceof AMapException) {
                throw (AMapException) th;
            }
            com.amap.api.col._3slscpnb.lh.c(th, "PassengerRouteController", "setOrderProperty");
        }
    }

    /**
     * Stores the order points, gives the order to netRequester and re-centres the overlays; errors
     * here are logged rather than thrown, so setOrderProperty's caller does not receive them.
     */
    private void initOrderProperty(OrderProperty orderInfo3, LatLng startPoint, LatLng endPoint)
            throws AMapException {
        orderId = orderInfo3.getOrderId();
        startPosition = startPoint;
        endPosition = endPoint;

        ReportEnvelope createLogContext = createLogContext(false, "initOrderProperty", null);
        try {
            if (netRequester != null) {
                netRequester.setOrder(orderInfo3);
            }

            if (map != null && routeOverlay != null) {
                routeOverlay.setStartPoint(startPosition);
                routeOverlay.setEndPoint(endPosition);
            }
            if (routeOverlay != null) {
                routeOverlay.zoomToSpan();
            }
            // The preview receives the arguments themselves, which for shared orders are the
            // user's points.
            if (previewOverlay != null) {
                previewOverlay.updatePoints(startPoint, endPoint, wayPoints);
            }
            SctxLogger.logInfo(false, "初始化订单信息, orderID: " + orderInfo3.getOrderId(), createLogContext);
        } catch (Throwable th) {
            SctxLogger.logError(false, "初始化订单信息异常", createLogContext, th);
        }
    }

    public final void setOrderState(int state) {
        // Setting the current state again is logged and ignored, so the per-state actions below
        // run once per change.
        ReportEnvelope createLogContext = createLogContext(true, "initOrderProperty", null);
        if (orderState == state) {
            SctxLogger.logWarn(false, "重复设置订单状态： " + state, createLogContext);
            return;
        }

        SctxLogger.logInfo(false, "修改订单状态: " + state, createLogContext);
        orderState = state;

        // selectRouteInfo receives the new state before the per-state action runs.
        if (selectRouteInfo != null) {
            selectRouteInfo.a(orderState);
        }
        // On boarding any pre-trip selection is dropped: both ids fall back to singleRouteId.
        if (orderState == orderInTrip) {
            selectedRouteId = singleRouteId;
            focusedRouteId = singleRouteId;
        }
        // Posted to mainHandler so statusPanel.onModeChanged runs on resultThread; skipped when
        // light info is off.
        sendOrderStateMessage(state);

        try {
            // Example: moving from 1 to 3 runs onInTrip, which clears the lines, resets the update
            // times and polls at once; state 0 or an unknown value runs nothing here.
            switch (orderState) {
                case orderEstablished:
                    onDispatched();
                    break;
                case orderConfirmed:
                    onArrivedAtPickUp();
                    break;
                case orderInTrip:
                    onInTrip();
                    break;
                case 4:
                    onArrived();
                    break;
                // State 5 only polls immediately; refreshRouteInfo then takes the driver from the
                // fallback provider when it has a position.
                case orderStrandReqeust:
                    scheduleRouteRefresh();
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "setOrderState 发生异常", createLogContext, th);
        }

        if (routeOverlay != null) {
            routeOverlay.setRouteStatus(orderState);
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * Order state 4: stops location and requests and finishes the route overlay.
     */
    private void onArrived() {
        // Stops location and disconnects the requester; polling ends because refreshRouteInfo
        // reposts only below state 4.
        stopLocation();
        if (netRequester != null) {
            netRequester.disconnect();
        }
        routeInfo.a(orderState);
        if (routeOverlay != null) {
            routeOverlay.reset();
            routeOverlay.setAutoRefresh(false);
        }
    }

    /**
     * The passenger is on board: resets the update times and restarts route polling.
     */
    private void onInTrip() {
        // Drops a pending walk-route request to the pick-up point.
        if (actionHandler != null) {
            actionHandler.removeMessages(1005);
        }
        if (routeOverlay != null) {
            routeOverlay.clearPolyline();
            routeOverlay.clearRouteLine();
        }

        // Resetting all three update times makes the next query carry the baseline instead of the
        // pre-trip times.
        routeUpdateTime = orderUpdateTime;
        trafficUpdateTime = orderUpdateTime;
        naviUpdateTime = orderUpdateTime;
        // Leaves downgrade and zeroes routeFailCount, so failures before boarding do not count
        // toward a new downgrade.
        exitDowngradeMode();
        routeLocked = false;
        scheduleRouteRefresh();
        // When routeInfo.g() differs from the new state, stores a travel timestamp in routeInfo
        // and under orderId in the prefs store.
        saveTrackTime(orderState);
        routeInitPending = true;
        // Polls every 3000 ms until the first route update, when processRouteResult restores the
        // configured interval.
        refreshDelayMs = locationIntervalMs;
        routeInfo.a(orderState);
    }

    /**
     * Waiting for the passenger at the pick-up point.
     */
    private void onArrivedAtPickUp() {
        // The route line is cleared and routeInfo.f() is called before an immediate poll.
        if (routeOverlay != null) {
            routeOverlay.clearRouteLine();
        }
        if (routeInfo != null) {
            routeInfo.f();
        }
        scheduleRouteRefresh();
    }

    /**
     * The same reset as boarding, without clearing lines or saving the travel timestamp: downgrade
     * ends, the route lock drops and polling runs fast until a route arrives.
     */
    private void onDispatched() {
        routeInfo.a(orderState);
        exitDowngradeMode();
        routeLocked = false;
        scheduleRouteRefresh();
        routeInitPending = true;
        refreshDelayMs = locationIntervalMs;
    }

    public final void setMap(AMap amap) {
        SctxLogger.logInfo(false, "setMap", createLogContext(true, "setMap", null));
        // Passing the current map does nothing; otherwise the old overlay is destroyed and, for a
        // non-null map, rebuilt from the current points, routeInfo and wayPointList.
        if (map != amap) {
            if (routeOverlay != null) {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            map = amap;

            if (map != null) {
                if (mapConfig != null && mapConfig.getInfoWindowAdapter() != null) {
                    map.setInfoWindowAdapter(mapConfig.getInfoWindowAdapter());
                }
                LatLng curStart = startPosition;
                LatLng curEnd = endPosition;

                routeOverlay = new RouteOverlay(context, map, mapConfig, curStart, curEnd, null);
                if (!customIcons.isEmpty()) {
                    routeOverlay.setStyles(customIcons);
                }
                // In state 2 an empty point list is passed to routeInfo before the redraw.
                if (orderState == orderConfirmed) {
                    routeInfo.a(new ArrayList<LatLng>());
                }
                routeOverlay.updateRoute(routeInfo, true);
                routeOverlay.setWaypoints(wayPointList);
                BasePointOverlay carPointOverlay = routeOverlay.getCarPointOverlay();
                if (carPointOverlay != null) {
                    carPointOverlay.showInfoWindow();
                }

                // Requests a new walk route for the rebuilt overlay under the same conditions the
                // location listener uses.
                if (localWalkMode && startPosition != null && orderState <= orderConfirmed) {
                    sendEventDelayed(1005, 100L);
                }
            }
            // The preview follows the new map even when it is null.
            if (previewOverlay != null) {
                previewOverlay.setMap(map);
            }
        }
    }

    /**
     * Turns server waypoints into via points for route requests, copying each bean's getPosition
     * and a() values. A throwable is printed and swallowed, possibly after wayPoints was already
     * replaced by a partly filled list.
     */
    private void updateWayPoints(List<com.amap.sctx.core.waypoint.b> waypointBeanList) {
        try {
            if (waypointBeanList != null) {
                wayPoints = new ArrayList<com.amap.sctx.core.waypoint.a_2>(waypointBeanList.size());
                for (com.amap.sctx.core.waypoint.b waypointBeans : waypointBeanList) {
                    com.amap.sctx.core.waypoint.a_2 wayPoint = new com.amap.sctx.core.waypoint.a_2();
                    wayPoint.a(waypointBeans.getPosition());
                    wayPoint.b(waypointBeans.a());
                    wayPoints.add(wayPoint);
                }
            } else {
                wayPoints = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Allowed only for normal orders in state 3 with a non-null point; the point goes into
     * orderPoints and uploadWayPoints runs 100 ms later on actionThread.
     */
    public final void setEndPosition(LatLng latLng) {
        ReportEnvelope createLogContext = createLogContext(true, "setEndPosition", null);
        if (orderType == 1) {
            SctxLogger.logWarn(false, "拼车单不允许更改终点！！", createLogContext);
        } else if (orderState != orderInTrip) {
            SctxLogger.logWarn(false, "乘客未上车不允许更改终点！！", createLogContext);
        } else if (latLng == null) {
            SctxLogger.logWarn(false, "终点为空，无法进行更改！！", createLogContext);
        } else {
            SctxLogger.logInfo(false, "修改目的地到：" + latLng.toString(), createLogContext);
            OrderReporter.reportPositions(context, orderId, orderState, passengerPosition, null, latLng);
            if (orderPoints != null) {
                orderPoints.j(latLng);
                // endPoiId is cleared so getRouteParams stops sending the old POI id with the new
                // coordinate.
                endPoiId = "";

                sendEventDelayed(1003, 100L);
            }
        }
    }

    /**
     * Allowed only for normal orders in state 1 with a non-null point; the point goes into
     * orderPoints and uploadWayPoints runs 100 ms later.
     */
    public final void setStartPosition(LatLng latLng) {
        ReportEnvelope createLogContext = createLogContext(true, "setStartPosition", null);
        if (orderType == 1) {
            SctxLogger.logWarn(false, "拼车单无法变更上车点！！！", createLogContext);
        } else if (orderState != orderEstablished) {
            SctxLogger.logWarn(false, "当前状态为：" + orderState + ", 无法变更上车点！！", createLogContext);
        } else if (latLng == null) {
            SctxLogger.logWarn(false, "上车点为空，无法变更上车点！！", createLogContext);
        } else {
            SctxLogger.logInfo(false, "变更上车点为：" + latLng.toString(), createLogContext);
            OrderReporter.reportPositions(context, orderId, orderState, passengerPosition, latLng, null);
            // Leaving the pick-up phase re-arms the one-time position upload if it had already
            // fired, and the next one, after three more good locations, is 1013 without names.
            setPickUpPhase(false);

            if (orderPoints != null) {
                orderPoints.a(latLng);
                startPoiId = "";

                sendEventDelayed(1003, 100L);
            }
        }
    }

    /**
     * Requests a walking route from the passenger to the pick-up point; MainHandler's 2001 case
     * hands walk results to processWalkRouteResult.
     */
    private void requestWalkRoute() {
        SctxLogger.logInfo(false, "请求步行路线, passengerPosition：" + passengerPosition, createLogContext(false, "calculateWalkRoute", null));
        if (netRequester != null) {
            netRequester.calcRoute(passengerPosition, startPosition, null, false);
        }
    }

    /**
     * Once the one-time upload has fired, a phase change resets the flag and counter so another
     * arriveThreshold good locations trigger it again.
     */
    private void setPickUpPhase(boolean newState) {
        pickUpPhase = newState;
        if (locationErrorReported) {
            locationErrorReported = false;
            arriveCount = 0;
        }
    }

    /**
     * LocationService.getInstance supplies the client, and the null check keeps the listener from
     * being added twice.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = LocationService.getInstance(context);
            if (locationClient != null) {
                locationClient.addListener(locationListener);
                locationClient.startLocation();
            }
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.removeListener(locationListener);
            locationClient.stopLocation();
        }
    }

    /**
     * After a few good locations, uploads the passenger position once, with names while in the pick-up phase.
     */
    private void countLocationFailure(AMapLocation aMapLocation) {
        // Counts every good location and posts the upload exactly when the count equals
        // arriveThreshold: with 3, the third location posts 1014 or 1013, and later ones return at
        // once because locationErrorReported is set.
        boolean booleanValue = locationErrorReported;

        if (booleanValue) {
            return;
        }

        arriveCount += 1;
        if (arriveCount == arriveThreshold) {
            locationErrorReported = true;
            if (pickUpPhase) {
                sendEvent(1014, 0L, aMapLocation);
            } else {
                sendEvent(1013, 0L, aMapLocation);
            }
        }
    }

    /**
     * Removing pending messages with the same code first means only the newest request of each
     * kind survives: two 1003 posts 50 ms apart produce one waypoint upload. After destroy
     * actionHandler is null and events are dropped.
     */
    private void sendEvent(int what, long delayMillis, Object data) {
        if (actionHandler == null) {
            return;
        }
        actionHandler.removeMessages(what);
        Message message = actionHandler.obtainMessage();
        message.what = what;
        message.obj = data;
        actionHandler.sendMessageDelayed(message, delayMillis);
    }

    private void sendEventDelayed(int what, long delayMillis) {
        sendEvent(what, delayMillis, null);
    }

    /**
     * Replaces any scheduled poll with one that runs now; refreshRouteInfo then keeps the chain
     * going.
     */
    private void scheduleRouteRefresh() {
        sendEventDelayed(1001, 0L);
    }

    public final void setEventListener(PickupSpotManager.OrderEventListener listener) {
        routeCallback = listener;
    }

    /**
     * Builds and sends one track query; it needs netRequester and an order id, and carries the
     * later of the route and navi times, the traffic time, the track timestamp, the overview flag,
     * the state and the navi time.
     */
    private synchronized void requestRouteTrack() {
        try {
            if (netRequester == null) {
                return;
            }
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            SctxLogger.logInfo(false, "乘客端，主动请求司机路线数据", createLogContext(false, "getRouteTrack", null));

            String updateTime = routeUpdateTime;
            // Example: route time "100" and navi time "250" send "250"; an empty route time starts
            // from the baseline.
            if (SctxUtil.isNullString(routeUpdateTime)) {
                updateTime = orderUpdateTime;
            }

            // The times are parsed as longs; a non-numeric value throws, is logged below, and no
            // query goes out this round.
            if (!SctxUtil.isNullString(naviUpdateTime)
                    && Long.parseLong(naviUpdateTime) > Long.parseLong(updateTime)) {
                updateTime = naviUpdateTime;
            }
            if (SctxUtil.isNullString(trafficUpdateTime)) {
                trafficUpdateTime = orderUpdateTime;
            }

            com.amap.sctx.request.track.query.a_2 query = new com.amap.sctx.request.track.query.a_2(orderId,
                    orderType, updateTime, trafficUpdateTime, getTrackTimestamp(),
                    mapConfig.isOverviewMode(), orderState, naviUpdateTime);
            // Shared orders tag the query with the sub-order user's id.
            if (userInfo != null) {
                query.a(userInfo.fW());
            }
            netRequester.queryRouteTrack(query);
        } catch (Throwable th) {
            SctxLogger.logError(false, "getRouteTrack 发生异常", createLogContext(false, "getRouteTrack", null), th);
        }
    }

    /**
     * Null when no provider was set or the provider returns none.
     */
    private LatLng getFallbackPosition() {
        if (fallbackPositionProvider != null) {
            return fallbackPositionProvider.getPosition();
        }
        return null;
    }

    /**
     * Updates the driver position from the track result.
     *
     * @return whether the driver position was updated
     */
    private boolean updateDriverPosition(com.amap.sctx.request.track.query.d result, int errorCode) {
        // With no result, only error 2001 together with a provider position counts as an update.
        if (result == null) {
            if (errorCode == 2001) { // Order does not exist.
                driverPosition = getFallbackPosition();
                if (driverPosition != null) {
                    return true;
                }
            }
            return false;
        }
        LatLng curDriverPosition;
        // Offline state: take the position from the fallback provider.
        if (orderState == orderStrandReqeust) {
            // In state 5 a non-null provider position always wins; a null one falls through to the
            // comparison with the result.
            driverPosition = getFallbackPosition();
            if (driverPosition != null) {
                return true;
            }
        }

        // A changed position or bearing counts as movement and is accepted at once.
        if (!SctxUtil.isSameLatLng(lastDriverPosition, result.a)
                || result.hp() != driverBearing) {
            lastDriverPosition = result.a;
            driverBearing = result.b_3;

            curDriverPosition = result.a;

            // Movement clears the forced display unless downgrade mode is keeping it on.
            if (routeOverlay != null) {
                if (!degradedMode) {
                    routeOverlay.setForceShow(false);
                }
            }
        } else {
            // Position unchanged: after driverStaleMs fall back to the position provider.
            if (lastDriverPositionTime < 1000L) {
                // The first unchanged result with the timer unset starts it. processRouteResult
                // later overwrites lastDriverPositionTime with each result's device time, so the
                // limit is measured from that time: with the timer at 10000, results up to 130000
                // return false and the first later one asks the provider.
                lastDriverPositionTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - lastDriverPositionTime <= driverStaleMs) {
                return false;
            }

            if (routeOverlay != null) {
                // Past the limit the overlay is forced to show before the provider is consulted.
                routeOverlay.setForceShow(true);
            }

            ReportEnvelope reportEnvelope = createLogContext(false, "checkDriverPostionIsUpdate", null);
            StringBuilder onError = new StringBuilder();
            onError.append("司机位置不变超过");
            onError.append((long) (driverStaleMs / 1000L));
            onError.append("秒!");
            // Without a provider the stale driver is only logged and no update is reported.
            if (fallbackPositionProvider == null) {
                onError.append("无法使用降级策略获取!!");
                SctxLogger.logWarn(false, onError.toString(), reportEnvelope);
                onError.delete(0, onError.length());
                return false;
            }

            LatLng fbPosition = fallbackPositionProvider.getPosition();
            curDriverPosition = fbPosition;

            onError.append("使用降级策略获取位置，");
            if (fbPosition != null) {
                onError.append("位置信息：");
                onError.append(fbPosition.toString());
            } else {
                onError.append("位置信息为空！！");
            }
            SctxLogger.logWarn(false, onError.toString(), reportEnvelope);
            onError.delete(0, onError.length());
        }

        // Reached for movement or a provider position; the provider path may set driverPosition to
        // null and still return true.
        driverPosition = curDriverPosition;
        routeInfo.a(driverPosition);
        return true;
    }

    /**
     * Updates the main route from the track result.
     *
     * @return whether the main route was updated
     */
    private boolean updateRouteResult(com.amap.sctx.request.track.query.d result) {
        // Returns true only when the main route has more than one point and is accepted; a
        // non-empty alternative list sets routeRequested but not the return value.
        boolean updateResult = true;
        StringBuilder log = new StringBuilder();
        log.append("处理路线更新");

        // Normal order: sync the order status from the result.
        if (orderType == 0) {
            log.append(", 普通订单，根据返回内容更新SCTXRoute中的订单状态，返回的状态为：" + result.d());
            routeInfo.a(result.d());
        }

        // One point or none counts as no main route.
        if (result.c == null || result.c.size() <= 1) {
            updateResult = false;
            log.append(", 主路线没有更新！！！");
        } else {
            // The returned times are stored before the age check below, so they advance even when
            // the route itself is rejected.
            if (!SctxUtil.isNullString(result.i)) {
                routeUpdateTime = result.i;
            }
            if (!SctxUtil.isNullString(result.t)) {
                naviUpdateTime = result.t;
            }
            String resultNaviTime = orderUpdateTime;
            if (!SctxUtil.isNullString(result.n)) {
                resultNaviTime = result.n;
            }

            // Normal orders reject a route whose route time is older than result.n: 500 against
            // 600 rejects, equal values accept. Shared orders always accept. Both parse as
            // doubles, and a non-numeric time throws to the caller's catch.
            double routeUpdateTimeDouble = Double.parseDouble(routeUpdateTime);
            double resultNaviTimeDouble = Double.parseDouble(resultNaviTime);
            if (orderType != 1 && routeUpdateTimeDouble < resultNaviTimeDouble) {
                updateResult = false;
                log.append(", 不需要更新路线");
            } else {
                log.append(", 路线更新");
                routeRequested = true;
                // Shared orders update through the passenger list and only when it is non-empty;
                // normal orders take the main route directly.
                if (orderType == 1) {
                    List<UserInfo> userInfoList = result.e;
                    if (userInfoList != null) {
                        if (userInfoList.size() > 0) {
                            updateOtherPassengers(result, userInfoList);
                        }
                    }
                } else {
                    updateMainRoute(result);
                }
            }
        }

        if (result.r != null && result.r.size() > 0) {
            log.append(", 备选路线更新");
            routeRequested = true;
        }
        SctxLogger.logInfo(false, log.toString(), createLogContext(false, "updateOverlayWhenRouteIsReturn", null));
        return updateResult;
    }

    /**
     * Any non-null list, even an empty one, counts as an update and is passed to routeInfo.w;
     * result.t is stored as the navi time when present.
     */
    private boolean updateAlternativeRoutes(com.amap.sctx.request.track.query.d result) {
        boolean updated = false;
        if (result.r != null) {
            if (!SctxUtil.isNullString(result.t)) {
                naviUpdateTime = result.t;
            }
            routeInfo.w(result.r);
            updated = true;
        }
        return updated;
    }

    /**
     * Branches on result.d(), the value processRouteResult compares with orderState. At zero or
     * below: outside the trip with no destination the route is emptied; otherwise c becomes the
     * route and, in trip, a non-empty d list is passed on. Above zero: c becomes the route, w is
     * parsed as a long when present, and in trip a non-empty d list is passed on.
     */
    private void updateMainRoute(com.amap.sctx.request.track.query.d result) {
        if (result.d() <= 0) {
            routeInfo.b(null);
            if (orderState != orderInTrip && endPosition == null) {
                routeInfo.a(new ArrayList<LatLng>());
                return;
            }
            routeInfo.a(result.c);
            if (orderState == orderInTrip && result.d != null) {
                if (result.d.size() > 0) {
                    routeInfo.b(result.d);
                    return;
                }
                return;
            }
            return;
        }

        routeInfo.a(result.c);
        if (!SctxUtil.isNullString(result.w)) {
            // w must be numeric; a parse failure throws to processRouteResult's catch.
            routeInfo.b(Long.parseLong(result.w));
        }
        routeInfo.b(null);
        if (orderState == orderInTrip && result.d != null && result.d.size() > 0) {
            routeInfo.b(result.d);
        }
    }

    /**
     * Needs userInfo, which setOrderProperty sets for shared orders. Finds this passenger's entry
     * by fW(), copies its indices and status, slices the route for it, then lists the other
     * passengers' stops that come before this passenger's cut-off index.
     */
    private void updateOtherPassengers(com.amap.sctx.request.track.query.d result, List<UserInfo> userInfoList) {
        boolean isMine = false;
        if (wayPointList == null) {
            wayPointList = new ArrayList<com.amap.sctx.core.waypoint.b>();
        }

        // Find my own sub-order.
        for (UserInfo tmpUserInfo : userInfoList) {
            // Only the first matching entry is used.
            if (tmpUserInfo.fW().equals(userInfo.fW())) {
                userInfo.ap(tmpUserInfo.fX());
                userInfo.aq(tmpUserInfo.fY());
                userInfo.setOrderStatus(tmpUserInfo.getOrderStatus());

                routeInfo.a(tmpUserInfo.getOrderStatus());

                // A null slice leaves the previous route in routeInfo.
                List<LatLng> sliceRoute = SctxUtil.sliceRouteByInfo(result.c, userInfo, orderState);
                if (sliceRoute != null) {
                    routeInfo.a(sliceRoute);
                }
                isMine = true;
                break;
            }
        }

        wayPointList.clear();
        List<LatLng> route = result.c;
        for (UserInfo tmpUserInfo : userInfoList) {
            if (!tmpUserInfo.fW().equals(userInfo.fW())) {
                int myBoardingIndex;
                // The cut-off is this passenger's fX() in state 1 and fY() in any other state.
                if (orderState == orderEstablished) {
                    myBoardingIndex = userInfo.fX();
                } else {
                    myBoardingIndex = userInfo.fY();
                }

                // Other passengers' pick-up points before my own.
                int otherBoardingIndex = tmpUserInfo.fX();
                // Example: cut-off 40; another passenger with fX() 12 and fY() 55 adds only the
                // boarding stop at route index 12. Indices must lie inside result.c, or route.get
                // throws into processRouteResult's catch.
                if (otherBoardingIndex > 0 && otherBoardingIndex < myBoardingIndex) {
                    com.amap.sctx.core.waypoint.b waypoint = new com.amap.sctx.core.waypoint.b(
                            0, tmpUserInfo.fW(),
                            route.get(otherBoardingIndex), otherBoardingIndex);
                    waypoint.b(1);
                    wayPointList.add(waypoint);
                }

                // Other passengers' drop-off points before my own.
                int otherLandIndex = tmpUserInfo.fY();
                if (otherLandIndex > 0 && otherLandIndex < myBoardingIndex) {
                    com.amap.sctx.core.waypoint.b waypoint = new com.amap.sctx.core.waypoint.b(
                            1, tmpUserInfo.fW(),
                            route.get(otherLandIndex), otherLandIndex);
                    waypoint.b(1);
                    wayPointList.add(waypoint);
                }
            }
        }

        // Without a matching entry the line is cleared, routeInfo.f() runs and the overlay keeps
        // its previous waypoints, although wayPointList was already rebuilt.
        if (!isMine) {
            if (routeOverlay != null) {
                routeOverlay.clearRouteLine();
            }
            routeInfo.f();
            return;
        }
        if (routeOverlay != null) {
            routeOverlay.setWaypoints(wayPointList);
        }
    }

    /**
     * Used when the result's status disagrees with orderState: the route is emptied while the
     * driver position stays, 2003 is reported, and result.g and result.h are set to zero in place.
     */
    private void clearRouteOverlay(com.amap.sctx.request.track.query.d result) {
        routeInfo.a(new ArrayList<LatLng>());
        routeInfo.a(driverPosition);
        routeInfo.a(orderState);

        if (routeOverlay != null) {
            if (routeLocked) {
                routeOverlay.clearRouteLine();
            }
            routeOverlay.updateRoute(routeInfo, false);
        }

        // Reset the remaining distance and time.
        result.g = 0;
        result.h = 0;
        if (routeCallback != null) {
            sendErrorCode(2003, false);
            // The position is still forwarded, so the listener keeps tracking the driver while the
            // route is removed.
            if (result.a != null) {
                routeCallback.onPositionChanged(result.a);
            }
        }
    }

    /**
     * Shows the car's info window only when result.g and result.h are both non-zero and a car
     * overlay exists.
     */
    private void showRouteInfoWindow(com.amap.sctx.request.track.query.d result) {
        if (routeOverlay == null) {
            return;
        }
        if (routeOverlay.getCarPointOverlay() == null) {
            return;
        }
        if (result.g == 0) {
            return;
        }
        if (result.h == 0) {
            return;
        }
        routeOverlay.getCarPointOverlay().showInfoWindow();
    }

    /**
     * Needs a non-empty k; stores l as the traffic time, parses segments from e() and returns true
     * only when at least one segment came out. Parse errors are logged and count as no update.
     */
    private boolean updateTrafficResult(com.amap.sctx.request.track.query.d result) {
        try {
            String tmr = result.k;
            if (SctxUtil.isNullString(tmr)) {
                return false;
            }
            if (!SctxUtil.isNullString(result.l)) {
                trafficUpdateTime = result.l;
            }

            List<com.amap.sctx.core.routeinfo.d> trafficList = SctxUtil.parseTrafficSegments(result.e());
            if (trafficList.size() > 0) {
                routeInfo.c(trafficList);
                return true;
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "解析路况数据 发生异常！", createLogContext(false, "handleTrafficResultAndUpdateRoute", null), th);
        }
        return false;
    }

    /**
     * Draws the driver route.
     */
    private synchronized void drawRoutes(com.amap.sctx.core.routeinfo.c routeData, boolean isRouteUpdate,
            boolean hasArrived, LatLng pickUpPosition) {
        // Shares the instance lock with requestRouteTrack and uploadWayPoints; positionLagMs goes
        // to the overlay along with both flags and the pick-up point.
        boolean verbose = SctxLogger.verboseOrigin;
        if (verbose) {
            SctxLogger.logDebug(false, "drawRoutes isRouteUpdate:" + isRouteUpdate + ", hasArrived:" + hasArrived,
                    createLogContext(false, "drawRoutes", null));
        }
        if (routeOverlay != null) {
            routeOverlay.updateRouteInternal(routeData, isRouteUpdate, hasArrived, false, positionLagMs, pickUpPosition);
        }
    }

    private void cancelRouteTrackTimer() {
        try {
            if (actionHandler != null) {
                actionHandler.removeMessages(1001);
            }
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, getClass().getSimpleName(), "cancelLoadRouteTrackTimer");
        }
    }

    public final Marker getStartMarker() {
        if (routeOverlay != null) {
            return routeOverlay.getStartMarker();
        }
        return null;
    }

    public final Marker getEndMarker() {
        if (routeOverlay != null) {
            return routeOverlay.getEndMarker();
        }
        return null;
    }

    public final BasePointOverlay getRouteOverlay() {
        if (routeOverlay != null) {
            return routeOverlay.getCarPointOverlay();
        }
        return null;
    }

    /**
     * Returns the overlay's forced-display flag, set during downgrade and for a stale driver; the
     * status panel receives it as its stopped value.
     */
    private boolean isRouteDisplayed() {
        if (routeOverlay != null) {
            return routeOverlay.isForceShow();
        }
        return false;
    }

    private CopyOnWriteArrayList<LatLng> getRoutePoints() {
        if (routeOverlay != null) {
            return routeOverlay.getRoutePoints();
        }
        return null;
    }

    /**
     * Returns the car controller's getDrawnDistance() plus one, or -1 without an overlay or
     * controller; a drawn distance of 0 gives 1.
     */
    private int getCurrentStepIndex() {
        if (routeOverlay == null) {
            return -1;
        }

        CarMarkerController controller = routeOverlay.getCarOverlay();
        if (controller == null) {
            return -1;
        }

        return controller.getDrawnDistance() + 1;
    }

    private boolean isCarAtStop() {
        if (routeOverlay == null) {
            return false;
        }

        CarMarkerController controller = routeOverlay.getCarOverlay();
        if (controller == null) {
            return false;
        }

        return controller.isStopped();
    }

    /**
     * Attaches only when light info is enabled and a car controller exists; otherwise the call has
     * no effect.
     */
    private void setCarMarkerListener(com.amap.sctx.overlay.carmarker.b.a_2 listener) {
        if (featureConfig == null) {
            return;
        }
        if (!featureConfig.isLightInfoEnabled()) {
            return;
        }
        if (routeOverlay == null) {
            return;
        }
        CarMarkerController controller = routeOverlay.getCarOverlay();
        if (controller == null) {
            return;
        }
        controller.setAnimationListener(listener);
    }

    /**
     * Releases the overlays, stops the worker threads and clears all callbacks.
     */
    public final void destroy() {
        // Tears down in this order: overlay, location client, pending poll, route data, requester,
        // actionThread, resultThread, the stored travel timestamp, selection, callbacks and
        // preview. A throwable stops the sequence and is logged; SctxLogger.stop runs either way.
        ReportEnvelope createLogContext = createLogContext(true, "destroy", null);
        try {
            SctxLogger.logInfo(false, "destroy", createLogContext);
            if (map != null && routeOverlay != null) {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            if (locationClient != null) {
                locationClient.destroy();
            }
            cancelRouteTrackTimer();

            // routeInfo and mapConfig become null here; both handlers are emptied and their
            // loopers quit below, so queued messages no longer reach code that reads them.
            routeInfo = null;
            mapConfig = null;

            if (netRequester != null) {
                netRequester.release();
                netRequester = null;
            }

            if (actionHandler != null) {
                actionHandler.removeCallbacksAndMessages(null);
            }
            actionHandler = null;

            if (actionThread != null) {
                try {
                    // Looper.quit discards messages still queued, so pending uploads are dropped.
                    actionThread.getLooper().quit();
                    actionThread = null;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            mainHandler = null;

            if (resultThread != null) {
                try {
                    resultThread.getLooper().quit();
                    resultThread = null;
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            // Removes the travel timestamp saveTrackTime stored under this order id.
            SctxPrefsStore.remove(context, "amap_sctx_config", orderId);

            // Acts only while selection is active; otherwise an existing selection overlay stays
            // until releaseSelectOverlay.
            stopPassengerSelectRoute();
            selectRouteCallback = null;

            if (selectStyle != null) {
                selectStyle.recycle();
                selectStyle = null;
            }
            selectRouteInfo = null;

            routeCallback = null;
            fallbackPositionProvider = null;
            pickUpCallback = null;

            wayPointCallback = null;
            context = null;

            setCarMarkerListener(null);

            if (previewOverlay != null) {
                previewOverlay.destroy();
                previewOverlay = null;
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "destroy 发生异常", createLogContext, th);
        }
        SctxLogger.stop();
    }

    /**
     * Draws a two-point line from the passenger to the pick-up point; both must be known.
     */
    private void drawStraightRoute() {
        if (passengerPosition == null || startPosition == null) {
            return;
        }
        if (routeOverlay != null) {
            if (routePoints == null) {
                routePoints = new ArrayList<>();
            }
            routePoints.clear();
            routePoints.add(passengerPosition);
            routePoints.add(startPosition);
            routeOverlay.setExtraPoints(routePoints);
        }
    }

    /**
     * Draws the locally planned drive route while in downgrade mode.
     */
    private void processLocalDriveRoute(Bundle bundle) {
        // Ignored outside downgrade mode, so a local result arriving after recovery draws nothing.
        // Only the first path is used; the car is placed at its first point and given the bearing
        // toward the second.
        if (degradedMode) {
            if (bundle == null) {
                return;
            }
            // The class loader has to be set before getParcelable so the parcel can be read back
            // as DriveRouteResult.
            bundle.setClassLoader(DriveRouteResult.class.getClassLoader());
            DriveRouteResult result = (DriveRouteResult) bundle.getParcelable("p_result");
            if (result == null || result.getPaths().isEmpty()) {
                return;
            }
            DrivePath path = (DrivePath) result.getPaths().get(0);
            ArrayList<com.amap.sctx.core.routeinfo.d> trafficList = new ArrayList<>();
            List<LatLng> points = new ArrayList<>();
            parseDrivePath(path, points, trafficList);
            routeInfo.a(points);
            routeInfo.c(trafficList);
            if (points.size() > 0) {
                routeInfo.a(points.get(0));
                if (points.size() > 1) {
                    routeInfo.a(SctxUtil.calcBearing(points.get(0), points.get(1)));
                }
            }
            if (routeOverlay != null) {
                routeOverlay.updateRoute(routeInfo, true);
            }
            localRouteShown = true;
        }
    }

    /**
     * Collects the path points and merges consecutive TMC segments of the same status.
     */
    private void parseDrivePath(DrivePath path, List<LatLng> points, List<com.amap.sctx.core.routeinfo.d> trafficList) {
        // Walks every TMC of every step, appending its polyline and closing a traffic entry
        // whenever the status changes. Example: polylines of 3, 2 and 3 points give 3 + 1 + 2 = 6
        // route points, because each TMC after the first skips its first point.
        List<DriveStep> steps = path.getSteps();
        float duration = 0.0F;
        int segmentStart = 0;
        int segmentEnd = 0;
        int lastStatus = -1;
        int tmcStart = 0;
        float distance = 0.0F;
        for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
            DriveStep step = steps.get(stepIndex);
            distance += step.getDistance();
            duration += step.getDuration();
            int tmcIndex = 0;
            while (tmcIndex < step.getTMCs().size()) {
                TMC tmc = (TMC) step.getTMCs().get(tmcIndex);
                int status = SctxUtil.parseTrafficStatus(tmc.getStatus());
                List<LatLonPoint> polyline = tmc.getPolyline();
                // The first TMC seeds lastStatus, so no entry closes on it.
                if (lastStatus < 0) {
                    for (int pointIndex = 0; pointIndex < polyline.size(); pointIndex++) {
                        points.add(new LatLng(polyline.get(pointIndex).getLatitude(), polyline.get(pointIndex).getLongitude()));
                    }
                    lastStatus = status;
                } else {
                    // The first point repeats the end of the previous segment.
                    for (int pointIndex = 1; pointIndex < polyline.size(); pointIndex++) {
                        points.add(new LatLng(polyline.get(pointIndex).getLatitude(), polyline.get(pointIndex).getLongitude()));
                    }
                }
                int tmcEnd = points.size() - 1;
                com.amap.sctx.core.routeinfo.a_2 segment = new com.amap.sctx.core.routeinfo.a_2(tmcStart, tmcEnd, status);
                // On a status change the entry for the previous status closes at segment.b and the
                // next one starts there; equal statuses keep extending the open entry.
                if (lastStatus != status) {
                    int boundary = segment.b;
                    trafficList.add(new com.amap.sctx.core.routeinfo.d(segmentStart, boundary, lastStatus));
                    segmentStart = boundary;
                    lastStatus = status;
                }
                segmentEnd = segment.c;
                tmcIndex++;
                tmcStart = tmcEnd;
            }
        }
        // The open entry is closed after the loop; a path without TMCs yields one entry from 0 to
        // 0 with status -1.
        trafficList.add(new com.amap.sctx.core.routeinfo.d(segmentStart, segmentEnd, lastStatus));
        if (routeCallback != null) {
            // Reports the summed distance and duration with zero progress.
            routeCallback.onProgress(orderState, 0.0F, 0L, distance, (long) duration);
        }
    }

    /**
     * Acts only with localWalkMode in a pre-trip state; a missing result falls back to a straight
     * line.
     */
    private void processWalkRouteResult(Bundle bundle) {
        if (localWalkMode && orderState <= orderConfirmed) {
            WalkRouteResult result = null;
            if (bundle != null) {
                bundle.setClassLoader(WalkRouteResult.class.getClassLoader());
                result = (WalkRouteResult) bundle.getParcelable("p_result");
            }
            if (result != null) {
                handleLocalWalkRoute(result);
                return;
            }
            drawStraightRoute();
        }
    }

    /**
     * Prepends the passenger's position to the first path's step polylines; an empty result is
     * logged and a straight line drawn instead.
     */
    private void handleLocalWalkRoute(WalkRouteResult result) {
        if (result != null && result.getPaths().size() != 0) {
            List<WalkStep> steps = ((WalkPath) result.getPaths().get(0)).getSteps();
            if (routePoints == null) {
                routePoints = new ArrayList<>();
            }
            routePoints.clear();
            routePoints.add(passengerPosition);
            Iterator<WalkStep> iterator = steps.iterator();
            while (iterator.hasNext()) {
                for (LatLonPoint point : iterator.next().getPolyline()) {
                    LatLng latLng = toLatLng(point);
                    routePoints.add(latLng);
                }
            }
            if (routeOverlay != null) {
                routeOverlay.setExtraPoints(routePoints);
            }
            return;
        }
        SctxLogger.logWarn(false,
                "绘制本地步行路线， 没获取到步行路线规划结果，直接连直线！！",
                createLogContext(false, "handleLocalWalkRoute", null));
        drawStraightRoute();
    }

    /**
     * Reports 1003 and clears both line types once per downgrade episode.
     */
    private void clearLocalRouteLine() {
        if (localRouteShown) {
            SctxLogger.logInfo(false,
                    "结束降级，清除本地降级规划路线。",
                    createLogContext(false, "clearLocalRouteLine", null));
            sendErrorCode(1003, false);
            localRouteShown = false;
            if (routeOverlay != null) {
                routeOverlay.clearRouteLine();
                routeOverlay.clearPolyline();
            }
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public final void setPositionProvider(PickupSpotManager.PositionProvider provider) {
        fallbackPositionProvider = provider;
    }

    /**
     * Updates the style's auto-zoom flag as well as the live overlay.
     */
    public final void setAutoRefresh(boolean enabled) {
        if (mapConfig != null) {
            mapConfig.setAutoZoom(enabled);
        }
        if (routeOverlay != null) {
            routeOverlay.setAutoRefresh(enabled);
        }
    }

    /**
     * The overview flag set here is also sent with every track query by requestRouteTrack.
     */
    public final void setRouteVisible(boolean visible) {
        try {
            if (routeOverlay != null) {
                if (visible) routeOverlay.showOverlays(); else routeOverlay.hideOverlays();
            }
            if (mapConfig != null) {
                mapConfig.setOverviewMode(visible);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Enters the local route mode once route requests failed maxRouteRetries times in a row.
     */
    private boolean shouldEnterDowngrade(com.amap.sctx.request.track.query.d result) {
        // Only states 1 and 3 can enter downgrade, and not once a route has been locked in.
        if (orderState != orderEstablished && orderState != orderInTrip) {
            return false;
        }
        if (routeLocked) {
            return false;
        }
        ReportEnvelope reportEnvelope = createLogContext(false, "checkNeedRouteDownMode", null);
        if (maxRouteRetries <= 0) {
            SctxLogger.logWarn(false,
                    "设置的获取轨迹失败重试的次数为： "
                            + maxRouteRetries + "次，不进入降级模式！", reportEnvelope);
            if (degradedMode) {
                exitDowngradeMode();
            }
            return false;
        }
        // processRouteResult increments routeFailCount after this check. Example with
        // maxRouteRetries 10: the tenth failed result raises the count to 10, and the next result
        // enters downgrade. While already degraded, a result that has a real route is let through.
        if (routeFailCount >= maxRouteRetries) {
            if (result != null && result.c != null && result.c.size() > 1 && degradedMode) {
                SctxLogger.logInfo(false,
                        "降级模式下获取到路线信息，临时放过",
                        reportEnvelope);
                return false;
            }
            startRouteDownMode();
            return true;
        }
        return false;
    }

    /**
     * When already degraded, only the driver position is redrawn; otherwise the overlay is forced
     * visible, 1002 is reported and the first local plan is posted. Without actionHandler the mode
     * is not entered.
     */
    private void startRouteDownMode() {
        if (degradedMode) {
            if (routeOverlay != null) {
                routeInfo.a(driverPosition);
                routeOverlay.updateRoute(routeInfo, false);
            }
            return;
        }
        if (routeOverlay != null) {
            routeOverlay.setForceShow(true);
        }
        if (actionHandler != null) {
            SctxLogger.logWarn(false,
                    "连续" + maxRouteRetries
                            + "次没有获取到路线数据，进入路线降级模式！",
                    createLogContext(false, "startRouteDownMode", null));
            sendErrorCode(1002, false);
            actionHandler.sendEmptyMessage(1010);
            degradedMode = true;
        }
    }

    /**
     * Can be called when not degraded; it then only clears the forced display, removes any pending
     * 1010 and zeroes the failure count.
     */
    private void exitDowngradeMode() {
        if (routeOverlay != null) {
            routeOverlay.setForceShow(false);
        }
        if (actionHandler != null) {
            actionHandler.removeMessages(1010);
        }
        routeFailCount = 0;
        degradedMode = false;
        clearLocalRouteLine();
    }

    /**
     * Plans the route locally in downgrade mode and schedules the next planning.
     */
    private void requestLocalRoute() {
        // State 1 plans from the driver to the pick-up point; state 3 plans from the driver to the
        // destination through the via points. Every round reposts itself after trafficRefreshMs,
        // and exitDowngradeMode removes the pending round.
        int state = orderState;
        List<LatLng> points = null;
        if (state == orderEstablished) {
            netRequester.calcRoute(driverPosition, startPosition, null, true);
        }
        if (orderState == orderInTrip) {
            if (wayPoints != null && !wayPoints.isEmpty()) {
                points = new ArrayList<>(wayPoints.size());
                for (com.amap.sctx.core.waypoint.a_2 wayPoint : wayPoints) {
                    points.add(new LatLng(wayPoint.gg().latitude, wayPoint.gg().longitude));
                }
            }
            netRequester.calcRoute(driverPosition, endPosition, points, true);
        }
        if (actionHandler != null) {
            actionHandler.sendEmptyMessageDelayed(1010, trafficRefreshMs);
        }
    }

    /**
     * Steps run in this order: driver position, downgrade check, push age check, device-time
     * bookkeeping, status match, route, waypoints and terminals, traffic and alternatives,
     * selection view, drawing, callbacks. A throwable anywhere is logged and ends the handling.
     */
    private void processRouteResult(Bundle bundle) {
        try {
            ReportEnvelope createLogContext = createLogContext(false, "processRouteResult", null);
            StringBuilder log = new StringBuilder();
            log.append("处理返回的轨迹信息");

            // Results arriving in state 0 are ignored entirely.
            if (orderState == orderAwaitingDispatch) {
                SctxLogger.logWarn(false, log.append(", 当前订单状态为：0，不处理").toString(), createLogContext);
                return;
            }

            if (bundle == null) {
                SctxLogger.logWarn(false, log.append(", bundle为空，不处理").toString(), createLogContext);
                return;
            }

            bundle.setClassLoader(com.amap.sctx.request.track.query.c.class.getClassLoader());
            com.amap.sctx.request.track.query.c trackResult = (com.amap.sctx.request.track.query.c) bundle.getParcelable("p_result");
            // The message text for the code is looked up once here and reported at the end.
            int errorCode = trackResult.a;
            String errorMessage = ErrorMessages.getMessage(errorCode);
            int resultType = trackResult.f;
            final com.amap.sctx.request.track.query.d driverRouteInfo = trackResult.g;

            if (routeInfo == null) {
                routeInfo = new com.amap.sctx.core.routeinfo.c();
            }
            // Position handling runs first so listeners get the driver even when the route part
            // returns early below.
            boolean isPositionUpdated = updateDriverPosition(driverRouteInfo, errorCode);
            if (isPositionUpdated) {
                if (routeCallback != null) {
                    if (driverPosition != null) {
                        routeCallback.onPositionChanged(driverPosition);
                    }
                }
            }

            // When downgrade is entered, the status panel still receives the position flag before
            // returning.
            if (shouldEnterDowngrade(driverRouteInfo)) {
                SctxLogger.logWarn(false, log.append("当前处于降级状态，不处理！").toString(), createLogContext);
                uploadRouteStatus(true, isPositionUpdated);
                return;
            }

            if (errorCode == 0 && driverRouteInfo != null) {
                // Results of type 1 without route points are dropped unless their device time is
                // newer: a last time of 5000 and a new one of 4000 is dropped.
                if (SctxUtil.isEmptyList(driverRouteInfo.c)) {
                    if (resultType == 1) {
                        long deviceTime = SctxUtil.parseTime(driverRouteInfo.m);
                        long lastPositionTime = lastDriverPositionTime;
                        if (deviceTime <= lastPositionTime) {
                            SctxLogger.logWarn(false, log.append(", push 来源位置过时！丢弃").toString(), createLogContext);
                            return;
                        }
                    }
                }

                if (!SctxUtil.isNullString(driverRouteInfo.m)) {
                    pushTimestamp = driverRouteInfo.m;

                    // Example: previous device time 12000 and new 15000 give positionLagMs 3000;
                    // the first result only records its time.
                    long deviceTime = SctxUtil.parseTime(pushTimestamp);
                    long lastPositionTime = lastDriverPositionTime;
                    if (lastPositionTime > 0) {
                        positionLagMs = (int) (deviceTime - lastPositionTime);
                    }

                    lastDriverPositionTime = deviceTime;
                }

                // A normal order whose result status differs from orderState loses its drawn route
                // and counts a failure.
                if (orderType == 0) {
                    int resultOrderStatus = driverRouteInfo.d();
                    if (resultOrderStatus != orderState) {
                        SctxLogger.logWarn(false,
                                log.append(", 普通订单")
                                        .append(", 订单状态不匹配！currentState:" + orderState + "," + "resultOrderStatus:" + driverRouteInfo.d())
                                        .append("，移除路线！！！").toString(),
                                createLogContext);
                        clearRouteOverlay(driverRouteInfo);
                        routeFailCount++;
                        uploadRouteStatus(true, isPositionUpdated);
                        return;
                    }
                }

                // The route update runs before the shared-order check because
                // updateOtherPassengers copies the sub-order status into userInfo, which that
                // check reads.
                boolean isRouteUpdated = updateRouteResult(driverRouteInfo);

                // A shared-order mismatch also resets the route and traffic times, so the next
                // query starts from the baseline.
                if (orderType == 1) {
                    if (userInfo != null) {
                        int userOrderStatus = userInfo.getOrderStatus();
                        if (userOrderStatus != orderState) {
                            SctxLogger.logWarn(false,
                                    log.append(", 拼车订单")
                                            .append(", 订单状态不匹配！currentState:" + orderState
                                                    + ", userState:" + userInfo.getOrderStatus())
                                            .append("，移除路线！！！").toString(),
                                    createLogContext);
                            userInfo.getOrderStatus();
                            clearRouteOverlay(driverRouteInfo);
                            routeUpdateTime = orderUpdateTime;
                            trafficUpdateTime = orderUpdateTime;
                            routeFailCount++;
                            uploadRouteStatus(true, isPositionUpdated);
                            return;
                        }
                    }
                }

                // A result without a route counts a failure only until a route has been locked in;
                // a real route locks it and ends downgrade.
                if (driverRouteInfo.c == null || driverRouteInfo.c.size() <= 1) {
                    if (!routeLocked) {
                        routeFailCount++;
                    }
                } else {
                    routeLocked = true;
                    exitDowngradeMode();
                }

                // Waypoint, pick-up and destination changes are checked on every successful
                // result, whether or not the route changed.
                checkWayPointsUpdate(driverRouteInfo.f);
                routeInfo.b(driverRouteInfo.g);
                routeInfo.c(driverRouteInfo.h);
                routeInfo.x(driverRouteInfo.s);

                boolean isTrafficUpdated = checkTrafficUpdate(driverRouteInfo);
                boolean isAlternativeUpdated = updateAlternativeRoutes(driverRouteInfo);

                boolean isNeedUpdateSelectRoute;
                // The selection view refreshes when the position, the alternatives or the main
                // route changed; only route changes ask it to rebuild its list.
                if (isPositionUpdated || isAlternativeUpdated || isRouteUpdated) {
                    isNeedUpdateSelectRoute = true;
                } else {
                    isNeedUpdateSelectRoute = false;
                }

                if (SctxLogger.verboseOrigin) {
                    SctxLogger.logDebug(false, log.toString(),
                            createLogContext(false, "processRouteResult",
                                    "乘客端，请求司机路线信息结果, isDriverPositionUpdate:" + isPositionUpdated
                                            + ", isTrafficUpdate:" + isTrafficUpdated
                                            + ", isNaviPathUpdate:" + isAlternativeUpdated
                                            + ", isNeedUpdateSelectRoute:" + isNeedUpdateSelectRoute + ", "));
                }

                // Selection data takes the driver fields and s before updateSelectRoute; errors
                // there are printed and do not stop the drawing below.
                if (isNeedUpdateSelectRoute) {
                    try {
                        if (selectRouteInfo != null) {
                            selectRouteInfo.a(driverRouteInfo.a);
                            selectRouteInfo.a(driverRouteInfo.b_3);
                            selectRouteInfo.x(driverRouteInfo.s);
                        }

                        isAlternativeUpdated = isAlternativeUpdated || isRouteUpdated;
                        log.append(", 是否更新多备选:" + isAlternativeUpdated);
                        updateSelectRoute(routeInfo, isAlternativeUpdated);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                // With neither route nor position changed, at most the traffic colours are
                // redrawn, and drawing, callbacks and the pick-up check are skipped.
                if (!isRouteUpdated && !isPositionUpdated) {
                    if (isTrafficUpdated && routeOverlay != null) {
                        log.append(", 更新路况");
                        routeOverlay.updatePolyline(routeInfo.c());
                    }
                    SctxLogger.logInfo(false, log.toString(), createLogContext);
                    return;
                }

                routeInfo.a(driverRouteInfo.b_3);
                // When routeInfo.g() equals 2, routeInfo.f() runs before drawing.
                if (routeInfo.g() == orderConfirmed) {
                    log.append(", 等客状态，清空路线！");
                    routeInfo.f();
                }

                // hasArrived is true when result.g is below 50.
                boolean hasArrived = driverRouteInfo.g < 50;
                LatLng pickUpPosition = driverRouteInfo.hq();
                drawRoutes(routeInfo, isRouteUpdated, hasArrived, pickUpPosition);
                uploadRouteStatus(isRouteUpdated, isPositionUpdated);

                refreshPreview(isRouteUpdated);

                // The first route update after dispatch, boarding or a waypoint upload restores
                // the style's reroute interval, or 10000 ms without a style.
                if (routeInitPending && isRouteUpdated) {
                    int newRefreshDelayMs;
                    if (mapConfig == null) {
                        newRefreshDelayMs = orderLabelTickMs;
                    } else {
                        newRefreshDelayMs = mapConfig.getRerouteInterval();
                    }
                    refreshDelayMs = newRefreshDelayMs;
                    routeInitPending = false;
                }
                if (driverRouteInfo.c != null && driverRouteInfo.c.size() > 0) {
                    routeInfo.e(driverRouteInfo.u);
                }
                routeInfo.f(driverRouteInfo.v);

                // Progress is reported only when routeInfo holds points, with result.g and
                // result.h as the figures.
                if (routeCallback != null) {
                    try {
                        List<LatLng> routePoints = routeInfo.a();
                        if (routePoints != null) {
                            if (routePoints.size() > 0) {
                                routeCallback.onProgress(orderState, 0.0F,
                                        0L, driverRouteInfo.g,
                                        driverRouteInfo.h);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                showRouteInfoWindow(driverRouteInfo);

                // Vehicle-track requests need a normal order with a vehicle id and a positive
                // track time for the current state. A route update stores result.g; the first
                // later result whose g differs by 0.01 or more sends one request and disarms until
                // the next route update. Example: stored 820, next 790 sends, later results send
                // nothing.
                if (vehicleTrackCallback != null) {
                    if (orderType == 0) {
                        if (carInfo != null) {
                            if (!TextUtils.isEmpty(carInfo.getVehicleID())) {
                                if ((orderState == orderEstablished && pickUpTrackTime > 0L)
                                        || (orderState == orderInTrip && routeTrackTime > 0L)) {
                                    if (isRouteUpdated) {
                                        lastDistance = driverRouteInfo.g;
                                    } else if (lastDistance != -1 && Math.abs(lastDistance - driverRouteInfo.g) >= 0.01) {
                                        lastDistance = -1;
                                        ThreadPoolHolder.getExecutor().execute(new Runnable() {
                                            @Override
                                            public final void run() {
                                                // Runs on a pool thread and reads orderId,
                                                // orderState and carInfo when it runs; the value
                                                // passed to onTime is result.g plus the response's
                                                // offset when there is a result.
                                                com.amap.sctx.request.vehicletrack.e vehicleTrackRequestData = new com.amap.sctx.request.vehicletrack.e();
                                                vehicleTrackRequestData.a(orderId);
                                                vehicleTrackRequestData.b(String.valueOf(orderState));
                                                vehicleTrackRequestData.c(carInfo.getVehicleID());
                                                vehicleTrackRequestData.a(
                                                        orderState == orderEstablished ? pickUpTrackTime : routeTrackTime);
                                                vehicleTrackRequestData.b(SctxLogger.currentServerTime());
                                                try {
                                                    VehicleTrackRequest vehicleTrackRequest = new VehicleTrackRequest(context, vehicleTrackRequestData);
                                                    VehicleTrackResponse vehicleTrackResponse = (VehicleTrackResponse) vehicleTrackRequest.request();
                                                    VehicleTrackResult result = vehicleTrackResponse.getResult();
                                                    long myDistance = driverRouteInfo.g;
                                                    if (result != null) {
                                                        myDistance += result.getOffset();
                                                    }
                                                    vehicleTrackCallback.onTime(myDistance);
                                                } catch (com.amap.sctx.core.c exception) {
                                                    exception.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                // pickUpCallback fires only after route updates and only on a change: none to a
                // valid point, a point to none, or a point to a different valid point. An invalid
                // new point leaves the stored one in place.
                if (pickUpCallback != null && isRouteUpdated) {
                    try {
                        LatLng curPickUpPoint = pickUpPosition;

                        boolean needCallback = false;

                        if (pickUpPoint == null) {
                            if (curPickUpPoint == null) {
                                // Also null, nothing changed.
                            } else if (SctxUtil.isLatLngValid(curPickUpPoint)) {
                                pickUpPoint = curPickUpPoint;
                                needCallback = true;
                            }
                        } else {
                            if (curPickUpPoint == null) {
                                pickUpPoint = null;
                                needCallback = true;
                            } else {
                                if (SctxUtil.isLatLngValid(curPickUpPoint)) {
                                    if (!pickUpPoint.equals(curPickUpPoint)) {
                                        pickUpPoint = curPickUpPoint;
                                        needCallback = true;
                                    }
                                }
                            }
                        }

                        if (needCallback) {
                            pickUpCallback.onPosition(pickUpPoint);
                        }
                    } catch (Throwable th) {
                    }
                }
                SctxLogger.logInfo(false, log.toString(), createLogContext);

            } else {
                String resultMsg;
                // Failed or empty results end here; only code 2001 counts toward downgrade, other
                // codes are only logged.
                if (errorCode == 0) {
                    resultMsg = "请求路线信息，result 为空！";
                } else {
                    resultMsg = "请求路线信息失败！错误码：" + String.valueOf(errorCode);
                    if (errorCode == 2001) {
                        routeFailCount++;
                        resultMsg = "请求路线信息失败！订单不存在！";
                    }
                }
                SctxLogger.logWarn(false, log.append(", ").append(resultMsg).toString(), createLogContext);
            }

            // Every result reaching this line, code 0 included, is reported to OrderReporter and
            // routeCallback.
            reportErrorCode(errorCode, errorMessage, false);
        } catch (Throwable th) {
            SctxLogger.logError(false, "processRouteResult 发生异常！", createLogContext(false, "processRouteResult", null), th);
        }
    }

    /**
     * Compares the server's waypoints, pick-up point and destination with local state. Each change
     * is stored, redrawn and reported with one code when a matching request is pending and another
     * code otherwise; pending requests older than changeTimeoutMs are reported as failed.
     */
    private void checkWayPointsUpdate(com.amap.sctx.core.waypoint.c waypointInfo) {
        LatLng curStartPoint = null;
        LatLng curEndPoint = null;

        ReportEnvelope createLogContext = createLogContext(false, "checkWayPointsUpdate", null);

        StringBuilder log = new StringBuilder();
        log.append("检测途经点是否更新");

        // Missing info, or info whose d() is false, skips everything, including the timeout
        // checks.
        if (waypointInfo == null) {
            SctxLogger.logWarn(false, log.append("，途经点信息为空或者不正确，不处理").toString(), createLogContext);
            return;
        }

        if (!waypointInfo.d()) {
            SctxLogger.logWarn(false, log.append("，途经点信息为空或者不正确，不处理").toString(), createLogContext);
            return;
        }

        try {
            // Waypoints update.
            List<com.amap.sctx.core.waypoint.b> resultWayPoints = waypointInfo.a();
            // Waypoints that differ from the drawn list replace it and the via points; 1008 closes
            // a pending request, 1016 reports a change that was not requested.
            if (!SctxUtil.isSameWaypoints(wayPointList, resultWayPoints)) {
                wayPointList.clear();
                if (resultWayPoints != null) {
                    wayPointList.addAll(resultWayPoints);
                }
                updateWayPoints(resultWayPoints);

                if (wayPointChangeStart != -1) {
                    wayPointChangeStart = -1;
                    sendErrorCode(1008, false);
                } else {
                    sendErrorCode(1016, false);
                }

                if (routeOverlay != null) {
                    routeOverlay.setWaypoints(wayPointList);
                }
            }

            // Only normal orders report waypoints; beans of type 0 or 1 are skipped, and the
            // callback runs only when something remains, so a change to no waypoints is not
            // reported.
            if (wayPointCallback != null && orderType == 0) {
                List<PassengerWayPointInfo> callbackMidPoints = new ArrayList<>();
                if (resultWayPoints != null && resultWayPoints.size() > 0) {
                    for (com.amap.sctx.core.waypoint.b waypointBeans : resultWayPoints) {
                        if (waypointBeans != null) {
                            if (waypointBeans.getType() == 0) {
                                continue;
                            }
                            if (waypointBeans.getType() == 1) {
                                continue;
                            }
                            callbackMidPoints.add(new PassengerWayPointInfo(waypointBeans.getPosition(),
                                    waypointBeans.f(),
                                    waypointBeans.b(),
                                    waypointBeans.c()));
                        }
                    }
                }
                if (callbackMidPoints.size() > 0) {
                    wayPointCallback.onWayPointsChanged(callbackMidPoints);
                }
            }

            // Pick-up point update.
            Poi callbackStartPoint = waypointInfo.gj();
            String callbackStartPoiId = null;
            if (callbackStartPoint != null) {
                curStartPoint = callbackStartPoint.getCoordinate();
                callbackStartPoiId = callbackStartPoint.getPoiId();
            }

            // A new pick-up point is stored with its POI id when present; 1012 closes a pending
            // request, 1014 reports one that was not requested, and a new walk route is requested.
            if (curStartPoint != null && !curStartPoint.equals(startPosition)) {
                startPosition = curStartPoint;
                if (!SctxUtil.isNullString(callbackStartPoiId)) {
                    startPoiId = callbackStartPoiId;
                }

                if (pickUpChangeStart != -1) {
                    pickUpChangeStart = -1;
                    log.append(", 变更上车点完成");
                    SctxLogger.logInfo(false, log.toString(), createLogContext);
                    sendErrorCode(1012, false);
                } else {
                    log.append(", 司机端修改上车点!");
                    sendErrorCode(1014, false);
                }

                if (routeOverlay != null) {
                    routeOverlay.setStartPoint(curStartPoint);

                    // Clear the local walk route.
                    if (localWalkMode) {
                        log.append(", 变更上车点清除本地步行路线");
                        SctxLogger.logInfo(false, log.toString(), createLogContext);
                        routeOverlay.clearPolyline();
                    }
                }
                if (selectRouteOverlay != null) {
                    selectRouteOverlay.setStartPoint(curStartPoint);
                }
                sendEventDelayed(1005, 100L);
            }

            // Destination update.
            Poi callbackDestPoint = waypointInfo.gi();
            String callbackDestPoiId = null;
            if (callbackDestPoint != null) {
                curEndPoint = callbackDestPoint.getCoordinate();
                callbackDestPoiId = callbackDestPoint.getPoiId();
            }

            // Destination changes follow the same pattern, with 1006 closing a pending request and
            // 1015 otherwise.
            if (curEndPoint != null && !curEndPoint.equals(endPosition)) {
                endPosition = curEndPoint;
                if (!SctxUtil.isNullString(callbackDestPoiId)) {
                    endPoiId = callbackDestPoiId;
                }

                if (destChangeStart != -1) {
                    destChangeStart = -1;
                    log.append(", 目的地变更完成");
                    SctxLogger.logInfo(false, log.toString(), createLogContext);
                    sendErrorCode(1006, false);
                } else {
                    log.append(", 司机端修改目的地");
                    SctxLogger.logInfo(false, log.toString(), createLogContext);
                    sendErrorCode(1015, false);
                }

                if (routeOverlay != null) {
                    routeOverlay.setEndPoint(curEndPoint);
                }
                if (selectRouteOverlay != null) {
                    selectRouteOverlay.setEndPoint(curEndPoint);
                }
            }

            /* Failure timeout. */
            if (wayPointChangeStart != -1
                    && (System.currentTimeMillis() - wayPointChangeStart >= changeTimeoutMs)) {
                // Example: a change uploaded at time t reports its failure on the first result
                // processed at t + 120000 or later, unless a matching change arrived first.
                wayPointChangeStart = -1;
                log.append(", 变更途经点失败");
                SctxLogger.logWarn(false, log.toString(), createLogContext);
                sendErrorCode(1009, false);
            }

            /* Failure timeout. */
            if (destChangeStart != -1
                    && (System.currentTimeMillis() - destChangeStart >= changeTimeoutMs)) {
                destChangeStart = -1;
                log.append(", 变更目的地失败");
                SctxLogger.logWarn(false, log.toString(), createLogContext);
                sendErrorCode(1007, false);
            }

            /* Failure timeout. */
            if (pickUpChangeStart != -1
                    && (System.currentTimeMillis() - pickUpChangeStart >= changeTimeoutMs)) {
                pickUpChangeStart = -1;
                log.append(", 变更上车点失败");
                SctxLogger.logWarn(false, log.toString(), createLogContext);
                sendErrorCode(1013, false);
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "checkWayPointsUpdate" + " 发生异常！！", createLogContext, th);
        }
    }

    /**
     * Returns routeTrackTime when positive, else the value stored for this order in the prefs
     * store, else routeInfo.h(). The stored value is read back through String.valueOf and
     * Long.parseLong, so it must be numeric.
     */
    private long getTrackTimestamp() {
        if (routeTrackTime > 0) {
            return routeTrackTime;
        }
        Object value = SctxPrefsStore.get(context, "amap_sctx_config", orderId, Long.valueOf(routeInfo.h()));
        long travelTime = Long.parseLong(String.valueOf(value));
        if (travelTime > 0) {
            return travelTime;
        }
        return routeInfo.h();
    }

    /**
     * When routeInfo.g() differs from the new state, the timestamp from getTrackTimestamp, or the
     * current time when that is 0, is written to routeInfo and stored under orderId.
     */
    private void saveTrackTime(int newOrderState) {
        if (routeInfo.g() != newOrderState) {
            long travelTs = getTrackTimestamp();
            if (travelTs == 0L) {
                travelTs = System.currentTimeMillis();
            }
            routeInfo.a(travelTs);
            SctxPrefsStore.put(context, "amap_sctx_config", orderId, Long.valueOf(travelTs));
        }
    }

    public final int getOrderState() {
        return orderState;
    }

    /**
     * One polling step on actionThread. In state 5 with a provider position it redraws from that
     * position without a request and reposts; otherwise it sends a query and reposts after
     * refreshDelayMs while the state is below 4. Because sendEvent drops a pending 1001 first,
     * only one poll chain exists at a time.
     */
    private void refreshRouteInfo() {
        try {
            if (orderState == orderStrandReqeust) {
                LatLng fallbackPosition = getFallbackPosition();
                if (fallbackPosition != null) {
                    SctxLogger.logWarn(false,
                            "乘客端处于离线状态， 通过回调获取司机位置！ " + fallbackPosition.toString(),
                            createLogContext(false, "refreshRouteInfo", null));

                    routeInfo.f();
                    routeInfo.a(fallbackPosition);
                    if (routeOverlay != null) {
                        drawRoutes(routeInfo, false, false, null);
                    }

                    sendEventDelayed(1001, refreshDelayMs);
                    return;
                }
            }

            requestRouteTrack();
            if (orderState < 4) {
                sendEventDelayed(1001, refreshDelayMs);
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "refreshRouteInfo 发生异常！", createLogContext(false, "refreshRouteInfo", null), th);
        }
    }

    /**
     * The upload carries the order id, the user id for shared orders, accuracy, formatted time and
     * coordinate. Type positionForPickUpSTWithName also adds whichever of the start and end points
     * are known, with their names, and the state. An empty order id or a null location is only
     * logged.
     */
    private void uploadPassengerPosition(String orderID, AMapLocation aMapLocation, String postiontype) {
        ReportEnvelope createLogContext = createLogContext(false, "uploadPassengerPosition", null);
        StringBuilder log = new StringBuilder();
        log.append("上传用户位置， ");
        if (TextUtils.isEmpty(orderID)) {
            SctxLogger.logWarn(false, log.append("orderID为空！！").toString(), createLogContext);
            return;
        }
        if (aMapLocation == null) {
            SctxLogger.logWarn(false, log.append("没有获取到位置").toString(), createLogContext);
            return;
        }
        String userId = null;
        if (orderType == 1 && userInfo != null) {
            userId = userInfo.fW();
        }
        if (netRequester != null) {
            com.amap.sctx.request.userinfo.upload.b uploadRequestData = new com.amap.sctx.request.userinfo.upload.b();
            uploadRequestData.b(orderID);
            uploadRequestData.c(userId);
            uploadRequestData.a(aMapLocation.getAccuracy());
            uploadRequestData.a(SctxUtil.formatTime(aMapLocation.getTime()));
            uploadRequestData.a(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

            if (!TextUtils.isEmpty(postiontype)) {
                if ("positionForPickUpSTWithName".equals(postiontype)) {
                    uploadRequestData.g();
                    if (startPosition != null || endPosition != null) {
                        if (startPosition != null) {
                            uploadRequestData.j(startPosition);
                            uploadRequestData.d(startName);
                        }
                        if (endPosition != null) {
                            uploadRequestData.q(endPosition);
                            uploadRequestData.e(endName);
                        }
                        uploadRequestData.a(orderState);
                    }
                }
            }

            netRequester.uploadPassengerPosition(uploadRequestData, postiontype);
        }
    }

    /**
     * In trip with self-selection the request starts at the driver's position and has no start POI
     * id; otherwise it starts at the pick-up point. Via points and preferences come from wayPoints
     * and orderConfig, and the avoid options are sent as integers, with toll avoidance encoded as
     * 2.
     */
    private RouteParams getRouteParams() {
        RouteParams requestParams;
        if (orderState == orderInTrip && passengerSelfSelect) {
            requestParams = new RouteParams(driverPosition, endPosition);
        } else {
            requestParams = new RouteParams(startPosition, endPosition);
            requestParams.setStartId(startPoiId);
        }
        requestParams.setEndId(endPoiId);
        requestParams.setOrderId(orderId);
        requestParams.setCarInfo(carInfo);

        requestParams.setViaPoints(wayPoints);
        requestParams.setAvoidCongestion(orderConfig.isAvoidCongestion() ? 1 : 0);
        requestParams.setRouteStrategy(orderConfig.getRouteStrategy());

        requestParams.setAvoidHighway(orderConfig.isAvoidHighway() ? 1 : 0);
        requestParams.setAvoidToll(orderConfig.isAvoidToll() ? 2 : 0);
        return requestParams;
    }

    /**
     * Sends only what changed since the last upload: via points against lastWayPoints, and the
     * start and end in orderPoints against startPosition and endPosition. Each change records its
     * start time for checkWayPointsUpdate and reports 1004, 1011 or 1005, then polling is sped up.
     */
    private synchronized void uploadWayPoints() {
        try {
            if (netRequester == null) {
                return;
            }
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            if (orderPoints == null) {
                return;
            }
            com.amap.sctx.request.waypoints.upload.c wayPointsUploadRequestData = new com.amap.sctx.request.waypoints.upload.c();
            boolean hasWayPointsUpdate = false;
            // curWayPoints is orderPoints.c(), refilled from the current via points before
            // comparison.
            List<LatLng> curWayPoints = orderPoints.c();
            if (wayPoints != null) {
                curWayPoints.clear();
                for (com.amap.sctx.core.waypoint.a_2 wayPointInfo : wayPoints) {
                    if (wayPointInfo != null && wayPointInfo.gg() != null) {
                        curWayPoints.add(wayPointInfo.gg());
                    }
                }
            } else {
                curWayPoints.clear();
            }

            // Waypoint changes.
            if (lastWayPoints == null) {
                if (curWayPoints.size() > 0) {
                    curWayPoints.clear();
                    hasWayPointsUpdate = true;
                }
            } else {
                if (!SctxUtil.isSameLatLngList(curWayPoints, lastWayPoints)) {
                    lastWayPoints = new ArrayList<>(curWayPoints);
                    orderPoints.a(curWayPoints);
                    hasWayPointsUpdate = true;
                }
            }

            if (hasWayPointsUpdate) {
                sendErrorCode(1004, false);
                wayPointsUploadRequestData.b = orderPoints.c();
                wayPointChangeStart = System.currentTimeMillis(); // Marks the time of execution.
            }

            // Checks if the start point or destination point has changed.
            boolean isTerminalUpdate = false;
            // A null start in orderPoints means no requested change; a differing one is a pending
            // pick-up change. startPosition itself changes only when checkWayPointsUpdate sees the
            // server return the new point.
            LatLng curStartPoint = orderPoints.eC();
            if (curStartPoint == null) {
                curStartPoint = startPosition;
            } else {
                if (!curStartPoint.equals(startPosition)) {
                    isTerminalUpdate = true;
                    pickUpChangeStart = System.currentTimeMillis();
                    sendErrorCode(1011, false);
                }
            }
            LatLng curEndPoint = orderPoints.ga();
            if (curEndPoint == null) {
                curEndPoint = endPosition;
            } else {
                if (!curEndPoint.equals(endPosition)) {
                    isTerminalUpdate = true;
                    destChangeStart = System.currentTimeMillis();
                    sendErrorCode(1005, false);
                }
            }
            // Terminals go out as a pair, start then end, even when only one of them changed.
            if (isTerminalUpdate) {
                List<LatLng> terminals = new ArrayList<>();
                terminals.add(curStartPoint);
                terminals.add(curEndPoint);
                wayPointsUploadRequestData.c = terminals;
            }

            if (!hasWayPointsUpdate && !isTerminalUpdate) {
                SctxLogger.logWarn(false, "起终点和途径点均未改变，不执行上传！", createLogContext(false, "uploadWayPoints", null));
                return;
            }
            wayPointsUploadRequestData.a = orderId;
            wayPointsUploadRequestData.d = 0;
            com.amap.sctx.request.waypoints.upload.a_2 wayPointsUploadRequest = new com.amap.sctx.request.waypoints.upload.a_2(wayPointsUploadRequestData);
            netRequester.uploadWayPoints(wayPointsUploadRequest);

            // Polling switches to the fast interval until the next route update.
            refreshDelayMs = locationIntervalMs;
            routeInitPending = true;

            scheduleRouteRefresh();
        } catch (Throwable th) {
            SctxLogger.logError(false, "uploadWayPoints 发生异常！", createLogContext(false, "uploadWayPoints", null), th);
        }
    }

    /**
     * Looks up the message text and reports through the same path as codes returned by the server.
     */
    private void sendErrorCode(int errorCode, boolean isSelectRoute) {
        String message = ErrorMessages.getMessage(errorCode);
        reportErrorCode(errorCode, message, isSelectRoute);
    }

    /**
     * Every code goes to OrderReporter first; selection codes then reach only selectRouteCallback,
     * all others only routeCallback. Example: sendErrorCode(3011, true) reaches
     * selectRouteCallback alone. Listener exceptions are logged.
     */
    private void reportErrorCode(int errorCode, String message, boolean onSelectRoute) {
        try {
            OrderReporter.reportError(context, orderId, orderType, orderState, errorCode, message, errorPosition);
            if (onSelectRoute) {
                if (selectRouteCallback != null) {
                    selectRouteCallback.onError(errorCode, message);
                }
                return;
            }

            if (routeCallback != null) {
                routeCallback.onError(errorCode, message);
            }
        } catch (Throwable th) {
            SctxLogger.logError(false, "onError 发生异常！", createLogContext(false, "onError", null), th);
        }
    }

    /**
     * Runs a deferred poll now, but only once the order has left state 0; until then the flag
     * stays set.
     */
    private void resumePendingRefresh() {
        if (pendingRefresh) {
            if (orderState > orderAwaitingDispatch) {
                sendEventDelayed(1001, 0L);
                pendingRefresh = false;
            }
        }
    }

    /**
     * Marks a poll as pending and schedules one 200 ms later; a resume before then replaces it
     * with an immediate poll.
     */
    private void deferRefresh() {
        pendingRefresh = true;
        sendEventDelayed(1001, 200L);
    }

    /**
     * When a route is already known, a driver-position push moves the next poll 30 s out,
     * replacing the scheduled one; without a route, polling continues unchanged and the reason is
     * logged.
     */
    private void onPushDriverPosition() {
        ReportEnvelope reportEnvelope = createLogContext(false, "onPushDriverPosition", null);
        if (routeRequested && routeInfo != null && routeInfo.a() != null && routeInfo.a().size() > 0) {
            if (SctxLogger.verboseOrigin) {
                SctxLogger.logDebug(false,
                        "onPushEvent push 下发了司机位置，清除本地轮询请求",
                        reportEnvelope);
            }
            sendEventDelayed(1001, 30000L);
            return;
        }
        StringBuilder log = new StringBuilder();
        log.append("收到司机位置更新push，但是不移除本地轮询请求，原因为:");
        if (!routeRequested) {
            log.append("isRouteRequestSuccessed 为false");
        } else {
            log.append("没有路线点！");
        }
        SctxLogger.logWarn(false, log.toString(), reportEnvelope);
    }

    /**
     * Makes the push path keep polling until a route arrives again, and polls after 200 ms.
     */
    private void resetRouteRequested() {
        routeRequested = false;
        sendEventDelayed(1001, 200L);
    }

    /**
     * Order info is attached only once an order id is set; any failure returns null, which the
     * logging calls receive unchanged.
     */
    private ReportEnvelope createLogContext(boolean isFile, String method, String detail) {
        try {
            ReportOrderInfo orderInfo = TextUtils.isEmpty(orderId) ? null : new ReportOrderInfo(orderId, orderState);
            ExceptionDetail exceptionDetail = new ExceptionDetail(isFile, "PassengerRouteController", method);
            if (!TextUtils.isEmpty(detail)) {
                exceptionDetail.setDetail(detail);
            }
            return ReportEnvelope.create(orderInfo, exceptionDetail);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Worker thread for ActionHandler; the logger and the SDK initializer run on it before its
     * first message is handled.
     */
    public final class ActionThread extends HandlerThread {
        ActionThread(String name) {
            super(name);
        }

        @Override
        protected final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
                SctxLogger.init(context);
                SctxInitializer.init(context);
                SctxLogger.logInfo(false, "乘客端内部线程初始化",
                        createLogContext(false, "onLooperPrepared ", null));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public final void run() {
            // If a handler throws, the throwable leaves the message loop, is printed here and the
            // thread ends; messages posted to its handler afterwards are not handled.
            try {
                super.run();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Runs on actionThread; each code maps to one request or step. 1009 and 1011 both upload the
     * selected route id, and 1012 reports 3022 to the selection listener.
     */
    public final class ActionHandler extends Handler {
        ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1001: // Poll the driver route.
                    refreshRouteInfo();
                    return;
                case 1003:
                    uploadWayPoints();
                    return;
                case 1005:
                    requestWalkRoute();
                    return;
                case 1006:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, null);
                    return;
                case 1007:
                    uploadOrderInfo();
                    return;
                case 1008:
                    uploadPushMessage((String) message.obj);
                    return;
                case 1009:
                case 1011:
                    uploadSelectRoute((String) message.obj);
                    return;
                case 1010: // Local route planning in downgrade mode.
                    requestLocalRoute();
                    return;
                case 1012: // No driver feedback on the selected route in time.
                    sendErrorCode(3022, true);
                    break;
                case 1013:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, "positionForPickUpST");
                    return;
                case 1014:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, "positionForPickUpSTWithName");
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Requests selectable routes through calcRouteForSelect with the current route parameters.
     */
    private void uploadOrderInfo() {
        if (netRequester != null) {
            RouteParams requestParams = getRouteParams();
            netRequester.calcRouteForSelect(requestParams);
        }
    }

    /**
     * Builds a push with a new random UUID each time, the route id, the passenger position and
     * state, and a flag for in-trip self-selection; after successful uploads the id passed is
     * empty.
     */
    private void uploadPushMessage(String paramString) {
        if (netRequester != null) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("selectRouteOnBoardByPassengerSelf", orderState == orderInTrip && passengerSelfSelect);

            String pushMessage = ExchangeMessageJson.buildRouteJson(paramString, UUID.randomUUID().toString(),
                    "select route", passengerPosition, orderState, bundle);
            SctxLogger.logInfo(false, "推送选中路线：" + paramString, createLogContext(false, "uploadPushMessage ", null));
            netRequester.uploadExchangeData(pushMessage);
        }
    }

    /**
     * Uploads the chosen route id with the order id and the current state.
     */
    private void uploadSelectRoute(String paramString) {
        if (netRequester != null) {
            RouteIdUploadParams routeIdUploadParams = new RouteIdUploadParams();
            routeIdUploadParams.setOrderId(orderId);
            routeIdUploadParams.setRouteId(paramString);
            SctxLogger.logInfo(false, "上传选中路线, routeId:" + paramString + ", orderState:" + orderState,
                    createLogContext(false, "uploadSelectRoad ", null));
            routeIdUploadParams.setOrderStatus(orderState);
            netRequester.uploadSelectedRouteId(routeIdUploadParams);
        }
    }

    /**
     * Success means code 0 or 10000. The first success after each selection in states up to 2, or
     * after an in-trip self-selection, sends a push (1008) with an empty id; the in-trip case also
     * arms the 1012 timeout after pushDelayMs. 3003 or 3004 then goes to the selection listener.
     */
    private void processUploadRouteToDriverResult(int errorCode, String detail) {
        boolean success;
        ReportEnvelope reportEnvelope = createLogContext(false, "processUploadRouteToDriverResult", null);
        StringBuilder log = new StringBuilder();
        log.append("处理选路发送结果， ");
        log.append(" errorCode：" + errorCode + ", message:" + detail);
        boolean verbose = SctxLogger.verboseOrigin;
        if (verbose) {
            log.append(", errorCode" + errorCode + ", message:" + detail);
        }

        if (errorCode == 0 || errorCode == 10000) {
            success = true;
            log.append(", 推送选择路线到司机端成功");
            SctxLogger.logInfo(false, log.toString(), reportEnvelope);
        } else {
            success = false;
            log.append(", 推送选择路线到司机端失败！错误码：" + String.valueOf(errorCode));
            SctxLogger.logWarn(false, log.toString(), reportEnvelope);
        }

        int errorReportCode = success ? 3003 : 3004;
        if (orderState <= orderConfirmed) {
            if (success && !routeSentToDriver) {
                routeSentToDriver = true;
                log.append(", 行前，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
                SctxLogger.logInfo(false, log.toString(), reportEnvelope);
                sendEvent(1008, 0L, "");
            }
        }

        if (orderState == orderInTrip && passengerSelfSelect) {
            if (success && !selfRouteSentToDriver) {
                selfRouteSentToDriver = true;
                log.append(", 行程中乘客端自主选路，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
                SctxLogger.logInfo(false, log.toString(), reportEnvelope);
                sendEvent(1008, 0L, "");
                actionHandler.sendEmptyMessageDelayed(1012, pushDelayMs);
            }
        }
        sendErrorCode(errorReportCode, true);
    }

    /**
     * Handles results and push events on resultThread; the constructor gives this handler to
     * netRequester.
     */
    public final class MainHandler extends Handler {
        MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1000:
                    resumePendingRefresh();
                    return;
                case 1001:
                    deferRefresh();
                    return;
                case 1002:
                    onPushDriverPosition();
                    return;
                case 1003:
                    processDriverSelectResult(message.getData());
                    return;
                case 1004:
                    resetRouteRequested();
                    return;
                case 1005:
                    processPushAlert(message.getData());
                    return;
                case 1006:
                    processLightInfo(message.getData());
                    return;
                case 1106:
                    processLogResult(message.getData());
                    return;
                case 2000:
                    processRouteResult(message.getData());
                    return;
                case 2001:
                    processWalkRouteResult(message.getData());
                    return;
                case 2002:
                    processSelectResult(message.getData());
                    return;
                case 2003:
                    processSelectUploadResult(message.getData());
                    return;
                case 2004:
                    processExchangeResult(message.getData());
                    return;
                case 2005:
                    processLocalDriveRoute(message.getData());
                    return;
                case 2007:
                    refreshCarStatus();
                    return;
                case 2008:
                    processOrderStateMessage(message.getData());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * In state 3 the routes are loaded with the driver's position and the selection start hidden;
     * in other states without a car position, with the start shown and via points set. Routes go
     * to the listener, and the throttle timestamp moves only when at least one route came back.
     */
    final void processSelectResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.selectroute.query.d.class.getClassLoader());
        com.amap.sctx.request.selectroute.query.c selectRouteResultData = (com.amap.sctx.request.selectroute.query.c) bundle.getParcelable("p_result");

        com.amap.sctx.request.selectroute.query.d resultData = selectRouteResultData.d;
        int errorCode = selectRouteResultData.a;
        if (resultData != null && resultData.a != null) {
            if (selectRouteInfo != null) {
                if (3 == orderState) {
                    selectRouteInfo.a(3);
                    selectRouteInfo.w(resultData.a);
                    selectRouteInfo.a(driverPosition);
                } else {
                    selectRouteInfo.a(1);
                    selectRouteInfo.w(resultData.a);
                    selectRouteInfo.a((LatLng) null);
                }
            }
            if (selectRouteOverlay != null) {
                if (3 == routeInfo.g()) {
                    selectRouteOverlay.setStartVisible(false);
                    selectRouteOverlay.setEndPoint(endPosition);
                    selectRouteOverlay.updateRoute(selectRouteInfo, true);
                } else {
                    selectRouteOverlay.setStartVisible(true);
                    selectRouteOverlay.setJams(wayPoints);
                    selectRouteOverlay.updateRouteDelayed(selectRouteInfo, true, true);
                }
            }
            List<NaviPathInfo> naviPaths = SctxUtil.toNaviPathInfos(resultData.a);
            if (selectRouteCallback != null) {
                try {
                    selectRouteCallback.onRoutesLoaded(naviPaths);
                    selectRouteCallback.onRerouteRequired(naviPaths);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (naviPaths != null && naviPaths.size() > 0) {
                lastSelectRouteTime = System.currentTimeMillis();
            }
        }

        // Codes other than 0 and 10000 report 3002, and only when a selection listener is set.
        if (errorCode != 0 && errorCode != 10000) {
            SctxLogger.logWarn(false,
                    "乘客端，拉取算路失败！errorCode:3002",
                    createLogContext(false, "processSelectResult", null));
            if (selectRouteCallback != null) {
                sendErrorCode(3002, true);
            }
        }
    }

    /**
     * Handles the driver's feedback on the selected route.
     */
    final void processDriverSelectResult(Bundle bundle) {
        // Any feedback cancels the 1012 timeout. Feedback is forwarded unless it is 3005 or 3006
        // tagged with a state other than the current one: 3005 tagged 1 while in state 3 is only
        // logged, 3005 tagged -1 is forwarded, and any other code is forwarded.
        if (actionHandler != null) {
            actionHandler.removeMessages(1012);
        }

        ReportEnvelope createLogContext = createLogContext(false, "processDriverSelectResult", null);
        StringBuilder log = new StringBuilder();
        log.append("处理选路后的司机端反馈信息，");
        if (bundle == null) {
            SctxLogger.logWarn(false, log.append(", bundle 为null，不处理！！！").toString(), createLogContext);
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.push.route.a_2.class.getClassLoader());
        com.amap.sctx.request.push.route.a_2 feedback = (com.amap.sctx.request.push.route.a_2) bundle.getParcelable("p_result");
        if (feedback == null) {
            SctxLogger.logWarn(false, log.append(", 收到司机端反馈的选路结果，内容为空！！！").toString(), createLogContext);
        } else if (!((feedback.b() == 3005 || feedback.b() == 3006) && feedback.a() != -1)
                || feedback.a() == orderState) {
            SctxLogger.logInfo(false, log.append(", 收到司机端反馈的选路结果，errorCode:"
                    + feedback.b() + ", detail:" + feedback.c()).toString(), createLogContext);
            reportErrorCode(feedback.b(), feedback.c(), true);
        } else {
            SctxLogger.logInfo(false, log.append(", 收到司机端反馈的选路结果，errorCode:"
                    + feedback.b() + ", detail:" + feedback.c() + "，但和乘客端订单状态不一致！！！").toString(), createLogContext);
        }
    }

    /**
     * Exchange results go through the same result handling as route-id uploads.
     */
    private void processExchangeResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        try {
            bundle.setClassLoader(com.amap.sctx.request.push.exchange.c.class.getClassLoader());
            com.amap.sctx.request.push.exchange.c exchangeResultData = (com.amap.sctx.request.push.exchange.c) bundle.getParcelable("p_result");
            int errorCode = exchangeResultData.a;
            String detail = exchangeResultData.b;
            processUploadRouteToDriverResult(errorCode, detail);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Passes the log result to SctxLogger together with a reporter built on netRequester.
     */
    private void processLogResult(Bundle bundle) {
        if (bundle != null) {
            try {
                com.amap.sctx.log.e logRequestResultData = (com.amap.sctx.log.e) bundle.getParcelable("p_result");
                SctxLogger.uploadIfAllowed(logRequestResultData, new ResultReporter(netRequester, logRequestResultData));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    private void processSelectUploadResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.selectroute.upload.c.class.getClassLoader());
        com.amap.sctx.request.selectroute.upload.c result = (com.amap.sctx.request.selectroute.upload.c) bundle.getParcelable("p_result");
        if (result == null) {
            return;
        }
        int errorCode = result.a;
        String detail = result.b;
        processUploadRouteToDriverResult(errorCode, detail);
    }

    /**
     * Stores the selection map and compares it with the main map.
     */
    public final void setSelectMap(AMap aMap) {
        selectMap = aMap;
        changeSelectMap(selectMap);
    }

    /**
     * Toggles the select mode of the main overlay when the route selection shares its map.
     */
    private void setSelectOverlayVisible(boolean bVisible) {
        // true hides the main overlays and false shows them; nothing happens unless the selection
        // shares the main map.
        if (!sameSelectMap || routeOverlay == null) {
            return;
        }
        if (bVisible) {
            routeOverlay.hideOverlays();
        } else {
            routeOverlay.showOverlays();
        }
    }

    /**
     * routeOverlay exists only while map is non-null, so map.equals is reached only with a map.
     */
    private void changeSelectMap(AMap selectMap) {
        ReportEnvelope reportEnvelope = createLogContext(false, "changeSelectMap", null);
        sameSelectMap = false;
        if (routeOverlay != null) {
            if (selectMap != null) {
                if (map.equals(selectMap)) {
                    sameSelectMap = true;
                }
            }
        }
        if (sameSelectMap) {
            SctxLogger.logInfo(false, "与选路页面使用同一个map", reportEnvelope);
        } else {
            SctxLogger.logInfo(false, "与选路页面使用不同的map", reportEnvelope);
        }
    }

    public final void setRouteCallback(NaviFacade.RouteCallback routeCallback) {
        selectRouteCallback = routeCallback;
    }

    /**
     * A second call while selecting is ignored. Otherwise the shared-map overlays hide, the
     * throttle resets to 0 so the refresh below is not rejected, the selection overlay is built
     * and routes are requested.
     */
    public final void startPassengerSelectRoute() {
        ReportEnvelope reportEnvelope = createLogContext(true, "startPassengerSelectRoute", null);
        StringBuffer log = new StringBuffer();
        log.append("调用开始选路接口");
        if (selectState == 1) {
            SctxLogger.logWarn(false, log.append(", 已经在选路状态了，不需要处理！！").toString(), reportEnvelope);
            return;
        }
        SctxLogger.logInfo(false, log.toString(), reportEnvelope);
        selectState = 1;
        setSelectOverlayVisible(true);
        lastSelectRouteTime = 0;
        initSelectOverlay();
        refreshSelectRoute();
    }

    /**
     * Needs setSelectMap first; without a selection map no overlay is built, although
     * refreshSelectRoute still requests routes. A new style copy is made each call, while the
     * overlay is created only when none exists.
     */
    private void initSelectOverlay() {
        if (selectMap == null) {
            return;
        }
        if (mapConfig != null) {
            if (selectStyle != null) {
                selectStyle.recycle();
                selectStyle = null;
            }
            if (selectStyle == null) {
                selectStyle = mapConfig.copy();
            }
        }
        if (selectRouteOverlay == null) {
            selectRouteOverlay = new RouteOverlay(context, selectMap, selectStyle, startPosition, endPosition, routeSelectListener);
            selectRouteOverlay.enableWaypoints();
        }
    }

    /**
     * Remembers the route tapped on the selection overlay and forwards it to the route callback.
     */
    public final class RouteChangeListener implements SegmentSelectListener {
        private RouteChangeListener() {
        }

        @Override
        public final void onSegmentSelected(com.amap.sctx.core.routeinfo.b selectedSegment) {
            // A null selection is ignored; the focus id is kept so updateSelectRoute re-applies it
            // after refreshes.
            if (selectedSegment != null) {
                focusedRouteId = selectedSegment.getRouteId();
                if (selectRouteCallback != null) {
                    selectRouteCallback.onCalculated(selectedSegment);
                }
            }
        }
    }

    /**
     * Created in the constructor; holds the requested points that setStartPosition and
     * setEndPosition edit and uploadWayPoints compares with the current ones.
     */
    private com.amap.sctx.core.orderinfo.a_2 orderPoints;

    /**
     * Refreshes the alternative routes; refreshing more often than every 6 seconds is rejected.
     */
    public final void refreshSelectRoute() {
        ReportEnvelope reportEnvelope = createLogContext(true, "refreshSelectRoute ", null);
        StringBuilder log = new StringBuilder();
        log.append("调用刷新备选路线接口");

        // Example: a call 4000 ms after the last load reports 3011 and does nothing else.
        if (System.currentTimeMillis() - lastSelectRouteTime < 6000) {
            SctxLogger.logWarn(false, log.append(", 刷新路线过于频繁!不执行刷新!!!").toString(), reportEnvelope);
            if (selectRouteCallback != null) {
                sendErrorCode(3011, true);
            }
            return;
        }

        // States 0 to 2 request selectable routes; state 3 requests them for self-selection,
        // refused with 3024 while via points exist, or reuses the driver's data; other states only
        // log.
        int currentOrderState = orderState;
        if (currentOrderState >= orderAwaitingDispatch
                && currentOrderState <= orderConfirmed) {
            SctxLogger.logInfo(false, log.append("，行前，请求算路").toString(), reportEnvelope);
            sendEvent(1007, 0L, Integer.valueOf(currentOrderState));
        } else if (currentOrderState == orderInTrip) {
            if (passengerSelfSelect) {
                if (wayPoints != null && wayPoints.size() > 0) {
                    sendErrorCode(3024, true);
                    return;
                }
                requestDriverRoute(reportEnvelope, log, currentOrderState);
            } else {
                syncSelectRoute(reportEnvelope, log);
            }
        } else {
            SctxLogger.logWarn(false, log.append("订单状态为：" + currentOrderState + ", 不执行操作!!").toString(), reportEnvelope);
        }
    }

    private void requestDriverRoute(ReportEnvelope reportEnvelope, StringBuilder log, int currentOrderState) {
        log.append("，行中，拉取司机端路线");
        SctxLogger.logInfo(false, log.toString(), reportEnvelope);
        sendEvent(1007, 0L, Integer.valueOf(currentOrderState));
    }

    /**
     * Polls now and re-sends the cached selection routes to the listener and overlay; the throttle
     * timestamp moves only when the overlay exists.
     */
    private void syncSelectRoute(ReportEnvelope reportEnvelope, StringBuilder log) {
        log.append("，行中，拉取司机端路线");
        SctxLogger.logInfo(false, log.toString(), reportEnvelope);

        scheduleRouteRefresh();
        if (selectRouteInfo == null || selectRouteInfo.ge() == null) {
            return;
        }
        List<NaviPathInfo> naviPathInfos = SctxUtil.mergeToNaviPaths(selectRouteInfo.ge(), selectRouteInfo.gf());
        try {
            if (selectRouteCallback != null) {
                selectRouteCallback.onRoutesLoaded(naviPathInfos);
                selectRouteCallback.onRerouteRequired(naviPathInfos);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (selectRouteOverlay != null) {
            selectRouteOverlay.setStartVisible(false);
            selectRouteOverlay.setEndPoint(endPosition);
            selectRouteOverlay.updateRoute(selectRouteInfo, true);
            lastSelectRouteTime = System.currentTimeMillis();
        }
    }

    /**
     * Selects a route.
     *
     * @param routeId id of the selected route
     */
    public final void selectRoute(String routeId) {
        // Ignored unless selecting. In trip, choosing the current route, or having one route or
        // none, reports 3007 as success without sending anything.
        ReportEnvelope createLogContext = createLogContext(true, "selectRoute ", null);
        StringBuilder log = new StringBuilder();
        log.append("调用选择行驶路线接口");
        if (selectState != 1) {
            return;
        }
        if (TextUtils.isEmpty(routeId)) {
            SctxLogger.logWarn(false, log.append("， 路线ID为空，不执行！！！").toString(), createLogContext);
            return;
        }
        if (orderState == orderInTrip) {
            boolean z = false;
            if (TextUtils.equals(selectedRouteId, routeId)) {
                z = true;
            } else if (selectRouteInfo != null
                    && (selectRouteInfo.ge() == null || selectRouteInfo.ge().size() == 1)) {
                z = true;
            }
            if (z) {
                sendErrorCode(3007, true);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(", 行中，选择路线成功。");
                stringBuilder.append("自主选路 ？");
                stringBuilder.append(passengerSelfSelect);
                SctxLogger.logInfo(false, log.append(stringBuilder.toString()).toString(), createLogContext);
                return;
            }
        } else if (TextUtils.equals(selectedRouteId, routeId)) {
            SctxLogger.logWarn(false, log.append(", 选择的路线与当前相同，不处理！").toString(), createLogContext);
            return;
        }

        // Reported before sending: state 1 or 2 uploads the id (1009), state 3 uploads it with
        // 1011 for self-selection or pushes it with 1008 otherwise, and other states only log.
        // selectedRouteId is not changed here; updateSelectRoute sets it when the driver's routes
        // refresh.
        OrderReporter.reportRouteId(context, orderId, orderState, passengerPosition, routeId);

        if (orderState == orderEstablished || orderState == orderConfirmed) {
            routeSentToDriver = false;
            SctxLogger.logInfo(false, log.append("行前选择路线，上传路线，routeId：" + routeId).toString(), createLogContext);
            sendEvent(1009, 0L, routeId);
        } else if (orderState == orderInTrip) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("行中选择路线，推送消息给司机端， routeId：");
            stringBuilder.append(routeId);
            stringBuilder.append(";乘客端自主选路 ");
            stringBuilder.append(passengerSelfSelect);
            SctxLogger.logInfo(false, log.append(stringBuilder.toString()).toString(), createLogContext);
            if (passengerSelfSelect) {
                selfRouteSentToDriver = false;
                sendEvent(1011, 0L, routeId);
            } else {
                sendEvent(1008, 0L, routeId);
            }
        } else {
            SctxLogger.logWarn(false, log.append(", 选择路线时，订单状态不对！mOrderState" + orderState).toString(), createLogContext);
        }
    }

    /**
     * Moves the focus to the given route.
     *
     * @param routeId id of the route to focus
     */
    public final void setRouteFocus(String routeId) {
        // Acts only while selecting; updateSelectRoute re-applies the focus after refreshes.
        ReportEnvelope reportEnvelope;
        if (selectState == 1) {
            reportEnvelope = createLogContext(true, "setRouteFocus ", null);
            SctxLogger.logInfo(false, "切换路线：", reportEnvelope);
            focusedRouteId = routeId;
            if (selectRouteOverlay != null) {
                selectRouteOverlay.setSubOrderId(routeId);
            }
        }
    }

    /**
     * Stops the passenger route selection.
     */
    public final void stopPassengerSelectRoute() {
        // Shows the main overlays again, resets the focus and destroys the selection overlay; it
        // does nothing when not selecting.
        if (selectState == 1) {
            ReportEnvelope reportEnvelope = createLogContext(true, "stopPassengerSelectRoute ", null);
            SctxLogger.logInfo(false, "停止选路", reportEnvelope);
            setSelectOverlayVisible(false);
            selectState = -1;
            focusedRouteId = singleRouteId;
            releaseSelectOverlay();
        }
    }

    /**
     * Destroys the route selection overlay.
     */
    public final void releaseSelectOverlay() {
        if (selectRouteOverlay != null) {
            selectRouteOverlay.destroy();
            selectRouteOverlay = null;
        }
    }

    public final void redrawSelectOverlay() {
        if (selectRouteOverlay != null) {
            selectRouteOverlay.updateCarPosition();
        }
    }

    /**
     * Snapshot for the light panel: route and position flags, forced display as stopped, step
     * index, route points, state, routeInfo.gd() and whether the car is stopped.
     */
    private void uploadRouteStatus(boolean isRouteUpdate, boolean isPositionUpdate) {
        if (statusPanel != null) {
            LightStateManager.LightRequest status = LightStateManager.LightRequest.create();
            status.setPassing(isRouteUpdate);
            status.setForward(isPositionUpdate);
            status.setStopped(isRouteDisplayed());
            status.setIndex(getCurrentStepIndex());
            status.setPoints(getRoutePoints());
            status.setMode(getOrderState());
            status.setTimestamp(routeInfo.gd());
            status.setActive(isCarAtStop());
            statusPanel.onLocation(status);
        }
    }

    /**
     * Skipped when light info is off or no handler exists; failures are ignored.
     */
    private void sendOrderStateMessage(int state) {
        if (featureConfig == null) {
            return;
        }
        if (!featureConfig.isLightInfoEnabled()) {
            return;
        }
        if (statusPanel == null) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        try {
            Message obtain = Message.obtain();
            obtain.what = 2008;
            Bundle bundle = new Bundle();
            bundle.putInt("order_state", state);
            obtain.setData(bundle);
            mainHandler.sendMessage(obtain);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Refreshes the preview points after the route was updated.
     */
    private void refreshPreview(boolean isRouteUpdate) {
        // Only route updates move the preview points.
        if (previewOverlay == null) {
            return;
        }
        if (isRouteUpdate) {
            previewOverlay.updatePoints(startPosition, endPosition, wayPoints);
        }
    }

    /**
     * Updates the routes shown on the route selection page while in trip.
     */
    private void updateSelectRoute(com.amap.sctx.core.routeinfo.c routeData, boolean updateAlternatives) {
        // Acts only in trip. When the driver sent no alternatives but a main route exists, that
        // route becomes the single selectable route, named by routeData.q() or the default name.
        ReportEnvelope reportEnvelope = createLogContext(false, "updateSelectRoute", null);

        StringBuilder log = new StringBuilder();
        log.append("更新选路界面中的路线");
        if (orderState != orderInTrip) {
            SctxLogger.logWarn(false, log.append(", 非行中状态，不需要更新").toString(), reportEnvelope);
            return;
        }
        if (routeData == null) {
            return;
        }
        List<com.amap.sctx.core.routeinfo.b> list;
        list = routeData.ge();

        // Without alternatives the main route becomes the only selectable route.
        if (routeData.a() != null && (routeData.a().size() != 0) && (list == null || list.size() == 0)) {
            list = new ArrayList<>();
            com.amap.sctx.core.routeinfo.b naviPathBean = new com.amap.sctx.core.routeinfo.b();
            naviPathBean.setRouteId(singleRouteId);
            naviPathBean.a(true);
            naviPathBean.setPoints(routeData.a());
            naviPathBean.a(routeData.c());
            naviPathBean.setDistance(routeData.i());
            naviPathBean.ai(routeData.j());
            naviPathBean.aj(routeData.o());
            naviPathBean.ak(routeData.p());
            String pathName = routeData.q();
            if (TextUtils.isEmpty(pathName)) {
                pathName = defaultRouteName;
            }
            naviPathBean.ap(pathName);
            list.add(naviPathBean);
        }
        if (selectRouteInfo != null) {
            if (list != null) {
                for (com.amap.sctx.core.routeinfo.b naviPathBean : list) {
                    if (naviPathBean == null) {
                        continue;
                    }
                    if (SctxUtil.isNullString(naviPathBean.getRouteId())) {
                        continue;
                    }
                    // The entry whose id equals routeData.gd() as a string receives the main
                    // route's distance and j() values.
                    if (naviPathBean.getRouteId().equals(String.valueOf(routeData.gd()))) {
                        naviPathBean.setDistance(routeData.i());
                        naviPathBean.ai(routeData.j());
                    }
                }
            }
            // Only with updateAlternatives does selectRouteInfo take the main route's data and the
            // list.
            if (updateAlternatives) {
                selectRouteInfo.a(routeData.a());
                selectRouteInfo.b(routeData.b());
                selectRouteInfo.c(routeData.c());
                if (list != null && list.size() > 0) {
                    selectRouteInfo.w(list);
                }
            }
        }

        if (selectRouteOverlay != null) {
            // A focus other than the single route id is re-applied after each refresh, and the
            // start marker is hidden in trip.
            if (!singleRouteId.equals(focusedRouteId)) {
                selectRouteOverlay.setSubOrderId(focusedRouteId);
            }
            selectRouteOverlay.setStartVisible(false);
        }

        if (updateAlternatives && list != null && list.size() > 0) {
            com.amap.sctx.core.routeinfo.b naviPathBean = list.get(0);
            if (naviPathBean != null) {
                // The first route of a refreshed list becomes the selected one.
                selectedRouteId = naviPathBean.getRouteId();
                log.append(", 路线更新：routeId：" + selectedRouteId);
            }
        }

        if (selectRouteOverlay != null) {
            selectRouteOverlay.updateRoute(selectRouteInfo, updateAlternatives);
        }

        lastSelectRouteTime = System.currentTimeMillis();
        // While selecting, listeners get onRoutesLoaded on every call and onRerouteRequired only
        // when alternatives changed.
        if (selectState == 1) {
            if (selectRouteCallback != null) {
                if (selectRouteInfo != null) {
                    List<NaviPathInfo> naviPathList = SctxUtil.mergeToNaviPaths(selectRouteInfo.ge(), selectRouteInfo.gf());
                    selectRouteCallback.onRoutesLoaded(naviPathList);
                    if (updateAlternatives) {
                        selectRouteCallback.onRerouteRequired(naviPathList);
                    }
                }
            }
        }
        SctxLogger.logInfo(false, log.toString(), reportEnvelope);
    }

    /**
     * Traffic is parsed only when routeInfo.g() is 1 or 3.
     */
    private boolean checkTrafficUpdate(com.amap.sctx.request.track.query.d driverRouteInfo) {
        if (routeInfo.g() != orderEstablished) {
            if (routeInfo.g() != orderInTrip) {
                return false;
            }
        }
        return updateTrafficResult(driverRouteInfo);
    }

    /**
     * Smaller status snapshot, triggered by the car-marker callback through 2007.
     */
    private void refreshCarStatus() {
        if (statusPanel != null) {
            LightStateManager.LightRequest status = LightStateManager.LightRequest.create();
            status.setIndex(getCurrentStepIndex());
            status.setPoints(getRoutePoints());
            status.setActive(isCarAtStop());
            statusPanel.onRouteUpdate(status);
        }
    }

    /**
     * Forwarded only when routeCallback is set, so without one the alert is not passed to
     * OrderReporter either.
     */
    private void processPushAlert(Bundle bundle) {
        if (routeCallback == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.push.alert.a_2.class.getClassLoader());
        com.amap.sctx.request.push.alert.a_2 pushAlertResultData = (com.amap.sctx.request.push.alert.a_2) bundle.getParcelable("p_result");
        reportErrorCode(pushAlertResultData.a(), pushAlertResultData.b(), false);
    }

    /**
     * Passes the light parameters with a status snapshot; a null routeInfo gives timestamp 0.
     */
    private void processLightInfo(Bundle bundle) {
        if (statusPanel == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.lightinfo.bean.c.class.getClassLoader());
        com.amap.sctx.lightinfo.bean.c parameter = (com.amap.sctx.lightinfo.bean.c) bundle.getParcelable("p_result");
        LightStateManager.LightRequest status = LightStateManager.LightRequest.create();
        status.setStopped(isRouteDisplayed());
        status.setIndex(getCurrentStepIndex());
        status.setPoints(getRoutePoints());
        status.setMode(getOrderState());
        status.setTimestamp(routeInfo != null ? routeInfo.gd() : 0L);
        status.setActive(isCarAtStop());
        statusPanel.update(parameter, status);
    }

    /**
     * Applies the mode change posted by sendOrderStateMessage, on resultThread.
     */
    private void processOrderStateMessage(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int mState = bundle.getInt("order_state");
        if (statusPanel == null) {
            return;
        }
        statusPanel.onModeChanged(mState);
    }

    /**
     * Worker thread for MainHandler; a throwing handler ends it the same way as ActionThread.
     */
    public final class ResultThread extends HandlerThread {
        ResultThread(String name) {
            super(name);
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Car-controller callback; posts 2007 until the order reaches state 4, and nothing after
     * destroy clears mainHandler.
     */
    public final class CarMarkerListener implements com.amap.sctx.overlay.carmarker.b.a_2 {
        private CarMarkerListener() {
        }

        @Override
        public final void a() {
            if (mainHandler == null) {
                return;
            }
            if (orderState < 4) {
                mainHandler.sendEmptyMessage(2007);
            }
        }
    }

    /**
     * Default info window adapter used when the style supplies none; one view is created on first
     * use and reused.
     */
    public final class InfoWindowAdapter implements AMap.ImageInfoWindowAdapter {
        private InfoWindowAdapter() {
        }

        @Override
        public final long getInfoWindowUpdateTime() {
            return 0L;
        }

        @Override
        public final View getInfoWindow(Marker marker) {
            if (infoWindowView == null) {
                infoWindowView = new InfoWindowView(context);
            }
            if (routeInfo != null) {
                // Passes routeInfo.i() and j() divided by 60 and truncated: a j() of 125 gives 2.
                infoWindowView.update(routeInfo.i(), (long) (routeInfo.j() / 60.0), 0.0F);
            }
            return infoWindowView;
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }
    }
}
