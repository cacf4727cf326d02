package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.RecommendSpotInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.GaodeNearCarStatisticsRequest;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearByUCarList;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarRequest;

import de.greenrobot.event.EventBus;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UCarPickMapPresenter extends BaseLocationMapPresenter implements PickMapView {
    /**
     * Static hook that the outer class's methods pass to PatchProxy.proxy; each anonymous class
     * declares its own field of the same name. When the returned result reports isSupported, a
     * method returns that result (or returns at once if void) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created shared instance. getInstance builds it and init drops it, so the next
     * getInstance constructs a fresh presenter and samples the feature gate again.
     */
    private static UCarPickMapPresenter instance;
    private final int fenceSize = 150;
    /**
     * Evaluated when the instance is built, so PilotApp must already be available. The value is
     * the dimension resource in pixels plus 50, and it is passed twice to every animateAlongPath
     * call that frames a fence polygon.
     */
    private final int fenceCenterPadding = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_630px) + 50;
    /**
     * The fence polygon currently drawn, or null when none is shown. isInFence and isCenterInFence
     * answer false while it is null, and most fence paths remove it and set the location service's
     * fence id to -1 before drawing another.
     */
    private MapPolygon fencePolygon;
    /**
     * True while a camera move onto a fence or a timed hint is in progress. Most showWaitTime
     * paths and the map-status handlers skip their normal work while it is set. It is cleared by
     * animation callbacks, by the 3000 ms runnables posted after hints, by touchListener, and when
     * the center leaves every fence.
     */
    boolean animating;
    /**
     * Marker filter installed when recommended points live in poiManager (fromGaode false). A
     * tapped marker whose position equals a POI's latitude and longitude exactly (plain == on
     * doubles) clears animating and recenters the map on that POI. The filter returns true whether
     * or not any POI matched.
     */
    protected MapController.MarkerFilter touchListener = new MapController.MarkerFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean accept(MarkerOverlay markerOverlay) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{markerOverlay}, this, changeQuickRedirect, false, 12050, new Class[]{MarkerOverlay.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (UCarPickMapPresenter.this.poiManager != null) {
                List<LbsPoiItem> list = UCarPickMapPresenter.this.poiManager.getPoiList();
                if (list != null && list.size() > 0) {
                    for (LbsPoiItem poiItem3 : list) {
                        if (poiItem3.getLatitude() == markerOverlay.getPosition().latitude && poiItem3.getLongitude() == markerOverlay.getPosition().longitude) {
                            UCarPickMapPresenter.this.animating = false;
                            // Clearing animating first lets the camera stop that follows this move
                            // run the normal map-status handling instead of returning early.
                            UCarPickMapPresenter.this.map.moveTo(poiItem3.getLatitude(), poiItem3.getLongitude());
                            return true;
                        }
                    }
                }
            }
            return true;
        }
    };
    /**
     * Route-based near-car overlay, used only while featureEnabled. It is created by
     * initCarMarkers, and freed and set to null by release and by the gate-off branches of
     * loadNearCars and onCityChanged.
     */
    private TileOverlay nearCarOverlay;
    /**
     * The near-car markers drawn by showNearCars; each draw replaces the list.
     */
    private List<MarkerOverlay> nearCarMarkers = new ArrayList<>();
    /**
     * Gate for following city changes. When false, onCityInfoUpdated skips updateCityLocation,
     * onLocationUpdated skips onHomeRefresh in the non-station case, and the map-status handlers
     * do not snap to a nearby POI. onCityInfoUpdated sets it back to true after every call, so
     * setMapVisible(false) only holds until the next city update.
     */
    private boolean autoLocate2 = true;
    /**
     * Copied from MapScaleEntry.fromGaode in applyScaleEntry. True means recommended spots go
     * through recommendSpots with moveListener handling taps; false means they live in poiManager
     * with touchListener.
     */
    private boolean fromGaode = false;
    /**
     * Target zoom for the fallback animations, fitCarsInView and clearCenterMark; applyScaleEntry
     * replaces it with MapScaleEntry.androidScale.
     */
    private double mapZoom = 15d;
    /**
     * Zoom level below which onZoomChanged hides POI markers or highlights only the nearest; taken
     * from MapScaleEntry.androidMinScale.
     */
    private double minZoom = 15d;
    /**
     * Copied from MapScaleEntry.scaleRule. fitCarsInView always frames the car points when this is
     * 1; any other value zooms to mapZoom when POIs are loaded.
     */
    private int scaleRule = 1;
    /**
     * Call counter for reportNearCarStatistics; starting at 1 makes the first route update report.
     */
    private int count = 1;
    /**
     * Read once in the constructor from the NEAR_CAR_OVERLAY gate. When true, car estimates come
     * from the route overlay (waitMinutes); when false, from the server near-car list
     * (estimatedMinutes).
     */
    private boolean featureEnabled = false;
    /**
     * Makes nearCarOverlay.addPoint run once per instance, until release clears it.
     */
    private boolean requested = false;
    private UCarPickFragment pickFragment;
    /**
     * Camera center captured by showNearCars and fitCarsInView. The listener added by
     * registerMapStatusListener passes this stored point, not the live center, to onZoomChanged.
     */
    private GeoPoint currentLatLng;
    /**
     * Minutes derived from the overlay's route in initCarMarkers; onTouch sets it to zero while
     * the gate is on.
     */
    private int waitMinutes = 0;
    /**
     * shortMinutes from the last near-car response; set to 0 at the start of each map-status
     * handling.
     */
    private int estimatedMinutes;
    /**
     * True once a regeocode success handler starts. The route callback shows waitMinutes only
     * while it is set. onRegeocodeFailure, showLocationDelayed and scheduleRefresh clear it.
     */
    private boolean regeocoding = false;
    /**
     * Spot layer created lazily by applyScaleEntry on the first fromGaode entry. Every use outside
     * applyScaleEntry and showRecommendSpots checks it for null first.
     */
    private PickupSpotView recommendSpots;
    /**
     * Route points from the last overlay result. The delayed auto-locate step frames them when the
     * list is non-empty and falls back to a plain zoom otherwise.
     */
    private List<GeoPoint> driverPoints = null;
    private boolean mapIdle = false;
    /**
     * The MapScaleEntry whose fences are in effect. The regeocode handlers set it or set it to
     * null; getMarkStateAt, getMarkRegionAt, toNormalLocation and the fence hint texts read it.
     */
    private MapScaleEntry fenceEntry;
    /**
     * Set by setServiceTip together with fenceAreaCode. The type-"7" regeocode path adopts the
     * next MapScaleEntry while it is set, and handleFenceAlternate clears it on a fence hit.
     */
    private boolean hasPendingFence;
    /**
     * Set by onTouch and cleared by onMapMoved. onCameraChangeFinished skips a camera stop at the
     * located end point only while it is set.
     */
    private boolean pointMoved;
    private String fenceAreaCode;
    /**
     * Completion callback for the fallback zoom and car-framing animations. Whether the animation
     * finishes or is cancelled, it re-adds the fragment's location listener and makes the location
     * service the map status listener again, 50 ms later.
     */
    private AnimationOptions fallbackCallback = new AnimationOptions() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinish() {
            // Both outcomes run the same re-registration, so a cancelled zoom leaves the same
            // listeners in place as a finished one.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12077, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The 50 ms postDelayed lets the animation callback return before the listeners are
            // swapped back.
            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12079, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MapServiceHolder.getInstance().getLocationService().addOverlayListener(UCarPickMapPresenter.this.pickFragment.getLocationListener());
                    // The location service object is also used as the map's MapStatusListener;
                    // this cast throws at run time if it does not implement that interface.
                    UCarPickMapPresenter.this.map.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                }
            }, 50);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12078, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12080, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MapServiceHolder.getInstance().getLocationService().addOverlayListener(UCarPickMapPresenter.this.pickFragment.getLocationListener());
                    UCarPickMapPresenter.this.map.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                }
            }, 50);
        }
    };
    /**
     * Marker filter installed for fromGaode entries. It hands every tapped marker to
     * recommendSpots when that layer exists and always reports the tap as handled.
     */
    private MapController.MarkerFilter moveListener = new MapController.MarkerFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean accept(MarkerOverlay markerOverlay) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{markerOverlay}, this, changeQuickRedirect, false, 12093, new Class[]{MarkerOverlay.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (UCarPickMapPresenter.this.recommendSpots != null) {
                UCarPickMapPresenter.this.recommendSpots.onMarkerClick(markerOverlay);
            }
            return true;
        }
    };
    /**
     * Set through setServiceVisible. For service types "5" and "7" it switches the handlers
     * between showing station-choosing hints and keeping the pickup at the presenter's upLocation.
     */
    public boolean stationSelected = false;
    /**
     * Index of the fence chosen by the last nearest-spot search or polygon hit test.
     * getMarkStateAt and getMarkRegionAt overwrite it too, and the delayed onFinish callbacks and
     * toNormalLocation read whatever value it holds when they run.
     */
    int fenceIndex = 0;
    /**
     * Spot index within the fence at fenceIndex; written only by the nearest-spot loops in
     * moveToFenceRecommend and moveToFenceDefault.
     */
    int recommendIndex = 0;
    /**
     * Distance of that best spot from the target. The loops reseed it at the first spot of fence 0
     * on each search.
     */
    double minDistance = 0;

    /**
     * Private, so instances come only from getInstance. The gate is sampled here once, so a gate
     * change takes effect only after init and a new getInstance.
     */
    private UCarPickMapPresenter() {
        this.featureEnabled = GatekeeperManager.isEnabled(FeatureKeys.NEAR_CAR_OVERLAY);
        if (this.featureEnabled) {
            initCarMarkers();
        }
    }

    /**
     * Must run before any callback that touches pickFragment or activity, which most handlers do.
     * The cast throws ClassCastException for any fragment other than UCarPickFragment.
     * initLocationLayer and initCenterMark then run against the newly attached activity.
     */
    @Override
    public void attachFragment(BaseFragment baseFragment) {
        if (!PatchProxy.proxy(new Object[]{baseFragment}, this, changeQuickRedirect, false, 11991, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            this.pickFragment = (UCarPickFragment) baseFragment;
            // Cached for later isFinishing checks, requests and runOnUiThread calls; it is
            // replaced each time a fragment is attached.
            this.activity = (BaseActivity) baseFragment.getActivity();
            initLocationLayer(this.activity);
            initCenterMark();
        }
    }

    /**
     * Drops the shared instance without calling release, so the next getInstance constructs a new
     * presenter.
     */
    public static void init() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Double-checked creation under the class lock, so threads racing on first use build a single
     * presenter between them.
     */
    public static UCarPickMapPresenter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11992, new Class[0], UCarPickMapPresenter.class);
        if (proxy.isSupported) {
            return (UCarPickMapPresenter) proxy.result;
        }
        if (instance == null) {
            synchronized (UCarPickMapPresenter.class) {
                if (instance == null) {
                    instance = new UCarPickMapPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the route-based near-car overlay on the location view and wires two callbacks: route
     * results update driverPoints, statistics and waitMinutes, and a loaded promotion bitmap
     * becomes the overlay's image. If the factory returns null nothing is wired, and the next
     * loadNearCars or onCityChanged tries again.
     */
    private void initCarMarkers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11993, new Class[0], Void.TYPE).isSupported) {
            // Created with index 0, the app context and the location service's view; the factory
            // may return null, which the check below handles.
            this.nearCarOverlay = MapFactoryFacade.getInstance().createNearCarOverlay(0, PilotApp.getInstance(), MapServiceHolder.getInstance().getLocationService().getLocationView());
            if (this.nearCarOverlay != null) {
                this.nearCarOverlay.setCallback(new RouteCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(DriverRouteProvider driverRouteProvider, int code, String message) {
                        if (PatchProxy.proxy(new Object[]{driverRouteProvider, new Integer(code), message}, this, changeQuickRedirect, false, 12102, new Class[]{DriverRouteProvider.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // getRoutePoints is read twice. When it returns null, the previous
                        // driverPoints are kept, so a later auto-locate can still frame the last
                        // known route.
                        if (driverRouteProvider.getRoute().getRoutePoints() != null) {
                            UCarPickMapPresenter.this.driverPoints = driverRouteProvider.getRoute().getRoutePoints();
                        }
                        if (GatekeeperManager.isEnabled(FeatureKeys.NEAR_CAR_STATISTICS)) {
                            UCarPickMapPresenter.this.reportNearCarStatistics(driverRouteProvider.getRoute());
                        }
                        // Example: a route with 130 points gives ceil(130 / 60.0) = ceil(2.17) = 3
                        // minutes, 60 points give exactly 1, and 0 points give 0. The float
                        // division matters: integer division would turn 130/60 into 2 before ceil.
                        UCarPickMapPresenter.this.waitMinutes = (int) Math.ceil(driverRouteProvider.getRoute().getPointCount() / 60.0f);
                        // Posted to cameraHandler so the text update runs on that handler's
                        // thread. regeocoding is tested when the runnable runs; if it is false,
                        // waitMinutes is kept for onViewShown or onCityListRefresh to show later.
                        UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12103, new Class[0], Void.TYPE).isSupported && UCarPickMapPresenter.this.regeocoding) {
                                    UCarPickMapPresenter.this.showWaitTime(UCarPickMapPresenter.this.waitMinutes);
                                }
                            }
                        });
                    }
                });
                // Fetches the promotion image for the overlay.
                PromotionBinder.bindPromotionType31(1, new PromotionBinder.BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        // A null bitmap leaves the overlay's image as it was; a failed load does
                        // nothing.
                        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 12104, new Class[]{Bitmap.class}, Void.TYPE).isSupported && bitmap != null) {
                            UCarPickMapPresenter.this.nearCarOverlay.setBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onImageFailed() {
                    }
                });
            }
        }
    }

    /**
     * Throttled statistics upload. The request carries the city id, the current camera center as
     * strings, fixed flag and radius values and the driver ids, and it is sent without a response
     * listener. cityInfo must already be set, since its cityId is read without a check.
     */
    private void reportNearCarStatistics(DriverInfo driverInfo) {
        if (!PatchProxy.proxy(new Object[]{driverInfo}, this, changeQuickRedirect, false, 11994, new Class[]{DriverInfo.class}, Void.TYPE).isSupported) {
            // Report only once every 12 route updates
            if (this.count % 12 == 1) {
                // Trace: count 1 reports, is reset to 1 and then incremented to 2. Calls at 2 to
                // 12 only increment. At 13, 13 % 12 == 1 reports again, so uploads happen on calls
                // 1, 13, 25 and so on.
                this.count = 1;
                GaodeNearCarStatisticsRequest gaodeNearCarStatisticsRequest = new GaodeNearCarStatisticsRequest();
                gaodeNearCarStatisticsRequest.setCityId(this.cityInfo.cityId);
                gaodeNearCarStatisticsRequest.setLat(String.valueOf(this.map.getMapStatus().getCenter().latitude));
                gaodeNearCarStatisticsRequest.setLon(String.valueOf(this.map.getMapStatus().getCenter().longitude));
                gaodeNearCarStatisticsRequest.setMapFlag(1);
                gaodeNearCarStatisticsRequest.setRadius(4);
                // Null or empty driver ids are sent as an empty string rather than null.
                if (TextUtils.isEmpty(driverInfo.getDriverIds())) {
                    gaodeNearCarStatisticsRequest.setDriverIds("");
                } else {
                    gaodeNearCarStatisticsRequest.setDriverIds(driverInfo.getDriverIds());
                }
                MapiClient.send(this.activity, gaodeNearCarStatisticsRequest, null);
            }
            this.count++;
        }
    }

    /**
     * Creates the spot layer bound to the current map and installs three listeners. The query
     * listener supplies no spots itself, a selected spot sets the location service accuracy to -1,
     * and a clicked spot recenters the map on it.
     */
    private void initRecommendSpots() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11995, new Class[0], Void.TYPE).isSupported) {
            this.recommendSpots = MapFactoryFacade.getInstance().createSpotLayer(0, PilotApp.getInstance(), this.map);
            // Returning null supplies no spots from this listener; in this class the layer gets
            // spots through updateSpots in showRecommendSpots.
            this.recommendSpots.setSpotQueryListener(new SpotQueryListener() {
                @Override
                public List<RecommendSpotInfo> querySpots(LatLng latLng) {
                    return null;
                }
            });
            this.recommendSpots.setSpotSelectListener(new GeoResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRecommendSpots(RecommendSpotInfo recommendSpotInfo) {
                    if (!PatchProxy.proxy(new Object[]{recommendSpotInfo}, this, changeQuickRedirect, false, 12105, new Class[]{RecommendSpotInfo.class}, Void.TYPE).isSupported) {
                        // -1.0f is passed as the accuracy whenever the layer reports a selected
                        // spot; regeocode results delivered to this listener are ignored.
                        MapServiceHolder.getInstance().getLocationService().setAccuracy(-1.0f);
                    }
                }

                @Override
                public void onRegeocodeResult(RegeocodeAddress regeocodeAddress) {
                }
            });
            this.recommendSpots.setSpotClickListener(new SpotClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSpotClick(RecommendSpotInfo recommendSpotInfo) {
                    // A null spot is ignored; otherwise the map recenters on the spot's location.
                    if (!PatchProxy.proxy(new Object[]{recommendSpotInfo}, this, changeQuickRedirect, false, 12106, new Class[]{RecommendSpotInfo.class}, Void.TYPE).isSupported && recommendSpotInfo != null) {
                        UCarPickMapPresenter.this.map.moveTo(recommendSpotInfo.getLocation().latitude, recommendSpotInfo.getLocation().longitude);
                    }
                }
            });
        }
    }

    /**
     * Only stores the flag in autoLocate2; nothing is hidden or shown here.
     */
    @Override
    public void setMapVisible(boolean visible) {
        this.autoLocate2 = visible;
    }

    /**
     * Same car loading as onCityChanged, used by applyLocation for service types "5" and "7". In
     * the auto-locate branch it does not reset the wait text to 0, and after a failed near-car
     * request it records estimatedMinutes without calling showWaitTime.
     */
    public void loadNearCars(final double lng, final double lat, String cityId, final boolean cancelled) {
        if (!PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), cityId, new Byte(cancelled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11996, new Class[]{Double.TYPE, Double.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With the gate on, cars come from the route overlay; with it off, they come from a
            // one-shot NearCarRequest whose callbacks draw clustered markers.
            if (this.featureEnabled) {
                clearMarkers();
                if (this.nearCarOverlay == null) {
                    initCarMarkers();
                }
                // nearCarOverlay stays null if the factory returned null; seeding then waits for a
                // later call while requested remains false.
                if (!this.requested && this.nearCarOverlay != null) {
                    this.requested = true;
                    this.nearCarOverlay.addPoint(4, 10, 5000, new GeoPoint(lat, lng));
                }
                // The inherited autoLocate flag is consumed here. Clearing it before posting means
                // only one fallback is scheduled even if several loads arrive within the 200 ms
                // delay. When the center is inside the drawn fence nothing is scheduled, so the
                // fence framing stays.
                if (this.autoLocate && !isCenterInFence()) {
                    this.autoLocate = false;
                    this.cameraHandler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12107, new Class[0], Void.TYPE).isSupported) {
                                // With no route yet, the listener is added and the camera zooms to
                                // mapZoom. With route points, they are framed through
                                // fitCarsInView with 10 passed as the car count.
                                if (UCarPickMapPresenter.this.driverPoints == null || UCarPickMapPresenter.this.driverPoints.size() <= 0) {
                                    UCarPickMapPresenter.this.registerMapStatusListener();
                                    UCarPickMapPresenter.this.map.animateToZoom(UCarPickMapPresenter.this.mapZoom, UCarPickMapPresenter.this.fallbackCallback);
                                    return;
                                }
                                // fitCarsInView checks the fence again, using the camera center at
                                // the time the runnable runs.
                                UCarPickMapPresenter.this.fitCarsInView(UCarPickMapPresenter.this.driverPoints, 10);
                            }
                        }
                    }, 200);
                }
            } else {
                // Frees and forgets any route overlay, so only the request-based markers remain.
                if (this.nearCarOverlay != null) {
                    this.nearCarOverlay.free();
                    this.nearCarOverlay = null;
                }
                // A new loader is created for each call. The callbacks read its result back
                // through getNearCarList and capture lng, lat, the icon and the cancelled flag.
                final NearCarLoader nearCarLoader = new NearCarLoader(this.activity);
                // The request carries the city id and both coordinates as strings.
                NearCarRequest nearCarRequest = new NearCarRequest();
                nearCarRequest.setCityId(cityId);
                nearCarRequest.setLat(String.valueOf(lat));
                nearCarRequest.setLon(String.valueOf(lng));
                // The icon is read once, before the request, so every callback of this request
                // draws with the same bitmap.
                final Bitmap carIcon = MapOverlayManager.getInstance().getPromotionCache().getSecondPromotionBitmap();
                nearCarLoader.requestNearCars(nearCarRequest, new NearCarLoader.NearCarListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12051, new Class[0], Void.TYPE).isSupported) {
                            UCarPickMapPresenter.this.clearMarkers();
                            final NearByUCarList nearCarList = nearCarLoader.getNearCarList();
                            if (UCarPickMapPresenter.this.activity != null) {
                                // runOnUiThread moves the drawing onto the UI thread. The
                                // isFinishing and isAdded check inside drops results that arrive
                                // after the screen is gone.
                                UCarPickMapPresenter.this.activity.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12053, new Class[0], Void.TYPE).isSupported && !UCarPickMapPresenter.this.activity.isFinishing() && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                            // Stored before it is shown, so onViewShown and
                                            // onCityListRefresh can show the same estimate later.
                                            UCarPickMapPresenter.this.estimatedMinutes = nearCarList.shortMinutes;
                                            UCarPickMapPresenter.this.showWaitTime(nearCarList.shortMinutes);
                                            // While fromGaode and autoLocate are both set, drawing
                                            // waits 200 ms; otherwise the cars are drawn at once.
                                            if (!UCarPickMapPresenter.this.fromGaode || !UCarPickMapPresenter.this.autoLocate) {
                                                UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                return;
                                            }
                                            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void run() {
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12054, new Class[0], Void.TYPE).isSupported) {
                                                        UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12052, new Class[0], Void.TYPE).isSupported) {
                            UCarPickMapPresenter.this.clearMarkers();
                            // The error path still reads the loader's list and draws it, so
                            // whatever the loader holds after a failure is shown the same way as a
                            // response.
                            final NearByUCarList nearCarList = nearCarLoader.getNearCarList();
                            if (UCarPickMapPresenter.this.activity != null) {
                                UCarPickMapPresenter.this.activity.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12055, new Class[0], Void.TYPE).isSupported && !UCarPickMapPresenter.this.activity.isFinishing() && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                            UCarPickMapPresenter.this.estimatedMinutes = nearCarList.shortMinutes;
                                            if (!UCarPickMapPresenter.this.fromGaode || !UCarPickMapPresenter.this.autoLocate) {
                                                UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                return;
                                            }
                                            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void run() {
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12056, new Class[0], Void.TYPE).isSupported) {
                                                        UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Returns the caller's flag unchanged for the whole life of this request.
                    @Override
                    public boolean isCancelled() {
                        return cancelled;
                    }
                });
            }
        }
    }

    /**
     * Turns a regeocode result into cityInfo and starts car loading. A POI inside the drawn fence
     * that has a city name overrides the regeocode's city and district names in place, so the
     * caller's PoiData object is changed. The end city is published even when the built cityInfo
     * is null.
     */
    @Override
    public void updateCityInfo(double lng, double lat, PoiData regeocode, LbsPoiItem poiItem3) {
        if (!PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), regeocode, poiItem3}, this, changeQuickRedirect, false, 11997, new Class[]{Double.TYPE, Double.TYPE, PoiData.class, LbsPoiItem.class}, Void.TYPE).isSupported) {
            // isInFence takes latitude first. A POI outside the drawn fence, or any POI when no
            // fence is drawn, leaves the regeocode names untouched.
            if (poiItem3 != null && isInFence(lat, lng) && !StringUtils2.isEmpty(poiItem3.getCityName())) {
                regeocode.setCityName(poiItem3.getCityName());
                regeocode.setAdName(poiItem3.getAdName());
            }
            // buildCityInfo receives what resolveCityInfo returned, so these two calls must stay
            // in this order.
            this.cityInfo = resolveCityInfo(this.cityInfo, regeocode);
            this.cityInfo = buildCityInfo(this.cityInfo, lng, lat, regeocode, poiItem3);
            if (this.cityInfo != null) {
                onCityChanged(lng, lat, this.cityInfo.cityId, false);
            }
            // Published even when null, which clears the app-wide end city.
            PilotApp.getInstance().setEndCity(this.cityInfo);
        }
    }

    /**
     * Loads nearby cars for the given point. With the gate on: clear markers, create the overlay
     * if needed, seed it once, and on the first auto-locate outside a fence reset the wait text
     * and schedule the 200 ms framing. With the gate off: request the server list, then on the UI
     * thread store and show shortMinutes and draw the markers, waiting 200 ms when fromGaode and
     * autoLocate are both set.
     */
    @Override
    public void onCityChanged(final double lng, final double lat, String cityId, final boolean cancelled) {
        if (!PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), cityId, new Byte(cancelled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11998, new Class[]{Double.TYPE, Double.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.featureEnabled) {
                clearMarkers();
                if (this.nearCarOverlay == null) {
                    initCarMarkers();
                }
                if (!this.requested && this.nearCarOverlay != null) {
                    this.requested = true;
                    this.nearCarOverlay.addPoint(4, 10, 5000, new GeoPoint(lat, lng));
                }
                if (this.autoLocate && !isCenterInFence()) {
                    // Shows 0 minutes until the route overlay reports an estimate through its
                    // callback.
                    showWaitTime(0);
                    this.autoLocate = false;
                    this.cameraHandler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12057, new Class[0], Void.TYPE).isSupported) {
                                if (UCarPickMapPresenter.this.driverPoints == null || UCarPickMapPresenter.this.driverPoints.size() <= 0) {
                                    UCarPickMapPresenter.this.registerMapStatusListener();
                                    UCarPickMapPresenter.this.map.animateToZoom(UCarPickMapPresenter.this.mapZoom, UCarPickMapPresenter.this.fallbackCallback);
                                    return;
                                }
                                UCarPickMapPresenter.this.fitCarsInView(UCarPickMapPresenter.this.driverPoints, 10);
                            }
                        }
                    }, 200);
                }
            } else {
                if (this.nearCarOverlay != null) {
                    this.nearCarOverlay.free();
                    this.nearCarOverlay = null;
                }
                final NearCarLoader nearCarLoader = new NearCarLoader(this.activity);
                NearCarRequest nearCarRequest = new NearCarRequest();
                nearCarRequest.setCityId(cityId);
                nearCarRequest.setLat(String.valueOf(lat));
                nearCarRequest.setLon(String.valueOf(lng));
                final Bitmap carIcon = MapOverlayManager.getInstance().getPromotionCache().getSecondPromotionBitmap();
                nearCarLoader.requestNearCars(nearCarRequest, new NearCarLoader.NearCarListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12058, new Class[0], Void.TYPE).isSupported) {
                            UCarPickMapPresenter.this.clearMarkers();
                            final NearByUCarList nearCarList = nearCarLoader.getNearCarList();
                            if (UCarPickMapPresenter.this.activity != null) {
                                UCarPickMapPresenter.this.activity.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12060, new Class[0], Void.TYPE).isSupported && !UCarPickMapPresenter.this.activity.isFinishing() && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                            UCarPickMapPresenter.this.estimatedMinutes = nearCarList.shortMinutes;
                                            UCarPickMapPresenter.this.showWaitTime(nearCarList.shortMinutes);
                                            if (!UCarPickMapPresenter.this.fromGaode || !UCarPickMapPresenter.this.autoLocate) {
                                                UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                return;
                                            }
                                            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void run() {
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12061, new Class[0], Void.TYPE).isSupported) {
                                                        UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12059, new Class[0], Void.TYPE).isSupported) {
                            UCarPickMapPresenter.this.clearMarkers();
                            final NearByUCarList nearCarList = nearCarLoader.getNearCarList();
                            if (UCarPickMapPresenter.this.activity != null) {
                                UCarPickMapPresenter.this.activity.runOnUiThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12062, new Class[0], Void.TYPE).isSupported && !UCarPickMapPresenter.this.activity.isFinishing() && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                            UCarPickMapPresenter.this.estimatedMinutes = nearCarList.shortMinutes;
                                            UCarPickMapPresenter.this.showWaitTime(nearCarList.shortMinutes);
                                            if (!UCarPickMapPresenter.this.fromGaode || !UCarPickMapPresenter.this.autoLocate) {
                                                UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                return;
                                            }
                                            UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void run() {
                                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12063, new Class[0], Void.TYPE).isSupported) {
                                                        UCarPickMapPresenter.this.showNearCars(lng, lat, nearCarList, carIcon, R.drawable.car_map_icon);
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        return cancelled;
                    }
                });
            }
        }
    }

    /**
     * Draws the given cars as a marker cluster around the current camera center and, on the first
     * call with autoLocate set, frames them. Items without a location are skipped, so carPoints
     * and carGroupIds stay index-aligned. With no cars and autoLocate set, the camera zooms to
     * mapZoom unless the center is in the drawn fence.
     */
    public void showNearCars(double lng, double lat, NearByUCarList nearCarList, Bitmap bitmap, int iconRes) {
        if (!PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), nearCarList, bitmap, new Integer(iconRes)}, this, changeQuickRedirect, false, 11999, new Class[]{Double.TYPE, Double.TYPE, NearByUCarList.class, Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Captured before drawing, so the cluster and later onZoomChanged calls use the same
            // center.
            this.currentLatLng = this.map.getMapStatus().getCenter();
            // A null list, null items or an empty list take the no-car branch.
            if (nearCarList != null && nearCarList.items != null && nearCarList.items.size() > 0) {
                List<GeoPoint> carPoints = new ArrayList<>();
                List<String> carGroupIds = new ArrayList<>();
                for (NearByUCarList.CarInfo2 carItem : nearCarList.items) {
                    if (carItem.location != null) {
                        carPoints.add(carItem.location);
                        carGroupIds.add(carItem.carGroupId);
                    }
                }
                // nearCarMarkers is replaced with the cluster's markers on every successful draw.
                if (carPoints.size() > 0 && this.nearCarMarkers != null) {
                    CarGroup markerData = new CarGroup(carPoints, carGroupIds, bitmap);
                    this.nearCarMarkers = this.map.createMarkerCluster(markerData, this.currentLatLng, nearCarList.carNumber, 2500, iconRes, true);
                }
                // carPoints may be empty here when every item lacked a location; fitCarsInView
                // then zooms to mapZoom unless scaleRule is 1.
                if (this.autoLocate) {
                    this.autoLocate = false;
                    fitCarsInView(carPoints, nearCarList.carNumber);
                }
            } else if (this.autoLocate) {
                this.autoLocate = false;
                // Inside the drawn fence the camera keeps its fence framing; autoLocate is still
                // consumed.
                if (isInFence(this.currentLatLng.latitude, this.currentLatLng.longitude)) {
                    return;
                }
                registerMapStatusListener();
                this.map.animateToZoom(this.mapZoom, this.fallbackCallback);
            }
        }
    }

    /**
     * Chooses how to show the cars unless the center lies inside the drawn fence. Example with
     * scaleRule 2: three POIs loaded gives a zoom to mapZoom; no POIs and five car points frame
     * the cars; no POIs and no cars give a zoom. scaleRule 1 always frames the cars, and every
     * branch ends in fallbackCallback.
     */
    private void fitCarsInView(List<GeoPoint> carPoints, int carNumber) {
        if (!PatchProxy.proxy(new Object[]{carPoints, new Integer(carNumber)}, this, changeQuickRedirect, false, 12000, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.currentLatLng = this.map.getMapStatus().getCenter();
            if (isInFence(this.currentLatLng.latitude, this.currentLatLng.longitude)) {
                return;
            }
            // Added before the animation starts, so camera events during it already reach
            // onZoomChanged or the spot layer.
            registerMapStatusListener();
            if (this.scaleRule == 1) {
                this.map.animateAlongPathWithCallback(carPoints, this.currentLatLng, carNumber, 2500, this.fallbackCallback);
            } else if (this.poiManager.getPoiList() != null && this.poiManager.getPoiList().size() > 0) {
                this.map.animateToZoom(this.mapZoom, this.fallbackCallback);
            } else if (carPoints.size() > 0) {
                this.map.animateAlongPathWithCallback(carPoints, this.currentLatLng, carNumber, 2500, this.fallbackCallback);
            } else {
                this.map.animateToZoom(this.mapZoom, this.fallbackCallback);
            }
        }
    }

    /**
     * Adds a new overlay listener on each call. Selection events call onZoomChanged with
     * currentLatLng when fromGaode is false, or pass the status to the spot layer otherwise.
     * Deselection does the same with the layer's finished callback, also updates the near-car
     * overlay, and sets mapIdle.
     */
    private void registerMapStatusListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12001, new Class[0], Void.TYPE).isSupported) {
            MapServiceHolder.getInstance().getLocationService().addOverlayListener(new LocationOverlay.OverlayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMarkerSelected(MapStatusProvider mapStatusProvider) {
                    if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12064, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                        // Zoom changes drive POI marker visibility only for poiManager-based
                        // spots; for fromGaode entries the spot layer reacts instead.
                        if (!UCarPickMapPresenter.this.fromGaode) {
                            UCarPickMapPresenter.this.onZoomChanged(mapStatusProvider.getZoom(), UCarPickMapPresenter.this.currentLatLng);
                        } else if (UCarPickMapPresenter.this.recommendSpots != null) {
                            UCarPickMapPresenter.this.recommendSpots.onCameraChanged(mapStatusProvider);
                        }
                    }
                }

                @Override
                public void onMarkerDeselected(MapStatusProvider mapStatusProvider) {
                    if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12065, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                        if (!UCarPickMapPresenter.this.fromGaode) {
                            UCarPickMapPresenter.this.onZoomChanged(mapStatusProvider.getZoom(), UCarPickMapPresenter.this.currentLatLng);
                        } else if (UCarPickMapPresenter.this.recommendSpots != null) {
                            UCarPickMapPresenter.this.recommendSpots.onCameraChangeFinished(mapStatusProvider);
                        }
                        if (UCarPickMapPresenter.this.featureEnabled && UCarPickMapPresenter.this.nearCarOverlay != null) {
                            UCarPickMapPresenter.this.nearCarOverlay.setMapStatus(mapStatusProvider);
                        }
                        UCarPickMapPresenter.this.mapIdle = true;
                    }
                }
            });
        }
    }

    /**
     * Sets the center-mark text for the current service type and city, passing minutes with the
     * LOCATION_HERE status. Nothing happens once the activity is finishing or the fragment is
     * detached. Apart from the unselected "7" hint, nothing happens while animating, so a timed
     * hint is not overwritten. Example: type "13" in a city outside its category shows
     * U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT, while a type missing from the chain leaves the status
     * unchanged.
     */
    public void showWaitTime(int minutes) {
        if (!PatchProxy.proxy(new Object[]{new Integer(minutes)}, this, changeQuickRedirect, false, 12002, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && !this.activity.isFinishing() && this.pickFragment.isAdded()) {
            // Unselected "7" shows the choose-airport hint even during an animation.
            if (StringUtils2.equals("7", this.pickFragment.getPresenter().getServiceType()) && !this.stationSelected) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
            } else if (!this.animating) {
                if (StringUtils2.equals("7", this.pickFragment.getPresenter().getServiceType())) {
                    // cityInfo counts as a failed location when it is null or has neither a city
                    // id nor a POI name.
                    if (this.cityInfo == null) {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                    } else if (TextUtils.isEmpty(this.cityInfo.cityId) && TextUtils.isEmpty(this.cityInfo.poiName)) {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                    } else {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), minutes);
                    }
                } else if (this.cityInfo == null) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                } else if (TextUtils.isEmpty(this.cityInfo.cityId) && TextUtils.isEmpty(this.cityInfo.poiName)) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                } else if (this.cityInfo == null || CityLookup.isCityInCategory(this.cityInfo.cityId, this.pickFragment.getPresenter().getServiceType())) {
                    if (StringUtils2.equals("5", this.pickFragment.getPresenter().getServiceType()) && !this.stationSelected) {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                    } else {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), minutes);
                    }
                } else if (this.pickFragment.getPresenter().getServiceType().equals("14")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_ONCALL_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("13")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("8")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("5")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("6")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("11") || this.pickFragment.getPresenter().getServiceType().equals("12")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("15")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT);
                }
            }
        }
    }

    /**
     * Returns true when there is no cityInfo or its city supports the current service type.
     * Otherwise it sets the matching not-supported status and returns false. An unlisted service
     * type returns false with the status unchanged.
     */
    private boolean checkServiceSupported() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12003, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null cityInfo counts as supported, so normal hints are shown before any city is known.
        if (this.cityInfo == null || CityLookup.isCityInCategory(this.cityInfo.cityId, this.pickFragment.getPresenter().getServiceType())) {
            return true;
        }
        if (this.pickFragment.getPresenter().getServiceType().equals("14")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_ONCALL_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("13")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("8")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("5")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("6")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("11") || this.pickFragment.getPresenter().getServiceType().equals("12")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
        } else if (this.pickFragment.getPresenter().getServiceType().equals("15")) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT);
        }
        return false;
    }

    /**
     * Shows the wait text again with the estimate from the active source: route minutes with the
     * gate on, the near-car response with it off. The 3000 ms hint runnables call this to restore
     * the normal text.
     */
    @Override
    public void onViewShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12004, new Class[0], Void.TYPE).isSupported) {
            if (!this.featureEnabled) {
                showWaitTime(this.estimatedMinutes);
            } else {
                showWaitTime(this.waitMinutes);
            }
        }
    }

    /**
     * Rebuilds the center-mark status from the service type, city support and the fence the center
     * is in.
     */
    @Override
    public void onCityListRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12005, new Class[0], Void.TYPE).isSupported) {
            // Removing every pending callback cancels timers left by earlier hints, so the status
            // built below is not reverted 3 s later by an older runnable.
            this.cameraHandler.removeCallbacksAndMessages(null);
            if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
            } else if (this.cityInfo == null) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            } else if (this.cityInfo == null || !TextUtils.isEmpty(this.cityInfo.cityId) || !TextUtils.isEmpty(this.cityInfo.poiName)) {
                if (this.cityInfo == null || CityLookup.isCityInCategory(this.cityInfo.cityId, this.pickFragment.getPresenter().getServiceType())) {
                    if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                        // For type "5", a train-station fence (areaType 2) that contains the
                        // center gets the fence-only text for 3 s, followed by onViewShown; any
                        // other fence state shows the choose-station hint.
                        if (this.fenceEntry == null || this.fenceEntry.isInFence != 1 || this.fenceEntry.areaType != 2) {
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                        } else {
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "火车站区域仅支持推荐点上车", 0);
                            this.cameraHandler.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12066, new Class[0], Void.TYPE).isSupported) {
                                        UCarPickMapPresenter.this.animating = false;
                                        UCarPickMapPresenter.this.onViewShown();
                                    }
                                }
                            }, 3000);
                        }
                    } else if (this.fenceEntry != null && this.fenceEntry.isInFence == 1) {
                        // The area text appears only when the center-mark animation ends and the
                        // fragment is still attached with a fence entry.
                        this.centerMarkHelper.animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(), new AnimationEndListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationEnd(BaseAnimator baseAnimator) {
                                if (!PatchProxy.proxy(new Object[]{baseAnimator}, this, changeQuickRedirect, false, 12067, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported && UCarPickMapPresenter.this.fenceEntry != null && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                    String string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_hotspot);
                                    // areaType 1 and 2 select their own place-name strings; any
                                    // other value keeps the fence_hotspot wording.
                                    switch (UCarPickMapPresenter.this.fenceEntry.areaType) {
                                        case 1:
                                            string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_airport);
                                            break;
                                        case 2:
                                            string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_train_station);
                                            break;
                                        default:
                                            break;
                                    }
                                    // The chosen place name is formatted into
                                    // area_only_support_recommend_spot.
                                    UCarPickMapPresenter.this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, UCarPickMapPresenter.this.pickFragment.getString(R.string.area_only_support_recommend_spot, string), 0);
                                    UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12068, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.animating = false;
                                                // With the gate off, or the center inside the drawn
                                                // fence, the near-car estimate is used; otherwise
                                                // the route minutes are used.
                                                if (!UCarPickMapPresenter.this.featureEnabled || UCarPickMapPresenter.this.isCenterInFence()) {
                                                    UCarPickMapPresenter.this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), UCarPickMapPresenter.this.estimatedMinutes);
                                                    return;
                                                }
                                                UCarPickMapPresenter.this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), UCarPickMapPresenter.this.waitMinutes);
                                            }
                                        }
                                    }, 3000);
                                }
                            }
                        });
                    } else if (!this.featureEnabled || isCenterInFence()) {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), this.estimatedMinutes);
                    } else {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), this.waitMinutes);
                    }
                } else if (this.pickFragment.getPresenter().getServiceType().equals("14")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_ONCALL_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("13")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("8")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("5")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("6")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("11") || this.pickFragment.getPresenter().getServiceType().equals("12")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
                } else if (this.pickFragment.getPresenter().getServiceType().equals("15")) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT);
                }
            } else {
                // Reached when cityInfo exists but has neither a city id nor a POI name.
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            }
        }
    }

    @Override
    public void setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus centerMarkStatus) {
        if (!PatchProxy.proxy(new Object[]{centerMarkStatus}, this, changeQuickRedirect, false, 12006, new Class[]{CenterMarkViewHelper.CenterMarkStatus.class}, Void.TYPE).isSupported) {
            this.centerMarkHelper.setStatus(centerMarkStatus);
        }
    }

    /**
     * For types "5" and "7" without a selected station, the home view always refreshes. For other
     * types, or once a station is selected, it refreshes only while autoLocate2 is set. Nothing
     * happens while the fragment is detached.
     */
    @Override
    public void onLocationUpdated() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12007, new Class[0], Void.TYPE).isSupported && this.pickFragment.isAdded()) {
            if ((!this.pickFragment.getPresenter().getServiceType().equals("5") && !this.pickFragment.getPresenter().getServiceType().equals("7")) || this.stationSelected) {
                if (this.autoLocate2) {
                    this.pickFragment.onHomeRefresh();
                }
            } else {
                this.pickFragment.onHomeRefresh();
            }
        }
    }

    /**
     * Pushes a new city to the UI: wait text, fragment location (only while autoLocate2 is set),
     * selected city, and then either the routed biz service or a CityRefreshEvent on EventBus. A
     * null baseCityInfo counts as outside the fence and produces an empty NormalLocation.
     */
    @Override
    public void onCityInfoUpdated(BaseCityInfo baseCityInfo) {
        if (!PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 12008, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            if (this.pickFragment.isAdded()) {
                // Starts false, so a null city uses the route minutes when the gate is on.
                boolean inFence = false;
                if (baseCityInfo != null) {
                    // isInFence takes latitude first, matching cityLat followed by cityLng.
                    inFence = isInFence(baseCityInfo.cityLat, baseCityInfo.cityLng);
                }
                if (!this.featureEnabled || inFence) {
                    showWaitTime(this.estimatedMinutes);
                } else {
                    showWaitTime(this.waitMinutes);
                }
                // Built even when autoLocate2 is false; only the fragment update below is skipped.
                NormalLocation normalLocation = toNormalLocation(baseCityInfo);
                if (this.autoLocate2) {
                    this.pickFragment.updateCityLocation(baseCityInfo, normalLocation);
                }
                // selectCity runs whatever autoLocate2 holds.
                this.pickFragment.selectCity(baseCityInfo);
                // The router path and the EventBus event are alternatives: when the route is
                // available, the service handles the change and no event is posted.
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).onCityChanged(baseCityInfo);
                } else {
                    EventBus.getDefault().post(new CityRefreshEvent());
                }
            }
            // Outside the isAdded check, so the flag resets even while the fragment is detached.
            this.autoLocate2 = true;
        }
    }

    /**
     * Copies the POI and city fields into a new NormalLocation and adds fence data from
     * fenceEntry. terminalCode and mainTitleName use fenceIndex; mainTitleName is set only inside
     * a fence with at least one fence point. Example: with three fences and fenceIndex 2, the
     * third fence's code and name are used; with a single fence, areaName becomes the title.
     */
    @Override
    public NormalLocation toNormalLocation(BaseCityInfo baseCityInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 12009, new Class[]{BaseCityInfo.class}, NormalLocation.class);
        if (proxy.isSupported) {
            return (NormalLocation) proxy.result;
        }
        // A null city returns this empty object rather than null.
        NormalLocation normalLocation = new NormalLocation();
        if (baseCityInfo != null) {
            // recIndex is whatever poiManager.indexOfPoi reports for the city coordinates.
            normalLocation.recIndex = this.poiManager.indexOfPoi(baseCityInfo.cityLat, baseCityInfo.cityLng);
            normalLocation.address = baseCityInfo.poiAddress;
            normalLocation.name = baseCityInfo.poiName;
            normalLocation.lat = String.valueOf(baseCityInfo.cityLat);
            normalLocation.lng = String.valueOf(baseCityInfo.cityLng);
            normalLocation.city = baseCityInfo.cityName;
            normalLocation.snippet = baseCityInfo.snippet;
            normalLocation.district = baseCityInfo.district;
            normalLocation.poiCityCode = baseCityInfo.poiCityCode;
            normalLocation.poiId = baseCityInfo.poiId;
            normalLocation.typeDes = baseCityInfo.typeDes;
            if (this.fenceEntry != null) {
                normalLocation.airCode = this.fenceEntry.areaCode;
                // The bounds check keeps a fenceIndex left over from an earlier entry from
                // throwing here.
                if (this.fenceEntry.fencePointInfoList != null && this.fenceIndex < this.fenceEntry.fencePointInfoList.size()) {
                    normalLocation.terminalCode = this.fenceEntry.fencePointInfoList.get(this.fenceIndex).fenceCode;
                }
                if (this.fenceEntry.isInFence == 1 && this.fenceEntry.fencePointInfoList != null && this.fenceEntry.fencePointInfoList.size() != 0) {
                    if (this.fenceEntry.fencePointInfoList.size() > 1) {
                        normalLocation.mainTitleName = this.fenceEntry.fencePointInfoList.get(this.fenceIndex).fenceName;
                    } else {
                        normalLocation.mainTitleName = this.fenceEntry.areaName;
                    }
                }
            }
        }
        return normalLocation;
    }

    /**
     * Passes in-progress camera changes to the spot layer, when present, before the base handling.
     */
    @Override
    public void onCameraChanged(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12010, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            if (this.recommendSpots != null) {
                this.recommendSpots.onCameraChanged(mapStatusProvider);
            }
            super.onCameraChanged(mapStatusProvider);
        }
    }

    /**
     * Main entry after the camera stops. A missing status or center only resets the moved-point
     * state. A stop at the located end point after a touch is skipped once. Otherwise the spot
     * layer and near-car overlay get the new status and, while an activity is attached, types "5"
     * and "7" go to handleAirportMapStatus and all others to handleNormalMapStatus.
     */
    @Override
    public void onCameraChangeFinished(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12011, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            // MapDefaults.resetPointMoved runs on both early returns of this method.
            if (mapStatusProvider == null || mapStatusProvider.getCenter() == null) {
                MapDefaults.resetPointMoved();
                return;
            }
            MapLocationState mapLocationState = MapLocationState.getInstance();
            if (mapLocationState.getEndPoint() != null && mapLocationState.getEndPoint() != null) {
                GeoPoint endPoint = mapLocationState.getEndPoint();
                // Ignore camera moves that end where the last located point is
                if (MapFactoryFacade.getInstance().getCalculator(0).distance(endPoint, new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude)) < 1.0d && this.pointMoved) {
                    // Clearing pointMoved makes the skip one-shot: the next stop at the same point
                    // is processed normally.
                    MapDefaults.resetPointMoved();
                    this.pointMoved = false;
                    return;
                }
            }
            if (this.recommendSpots != null) {
                this.recommendSpots.onCameraChangeFinished(mapStatusProvider);
            }
            if (this.featureEnabled && this.nearCarOverlay != null) {
                this.nearCarOverlay.setMapStatus(mapStatusProvider);
            }
            // With no activity attached nothing further runs, although the spot layer and overlay
            // were already updated above.
            if (this.activity != null) {
                if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7") || StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                    handleAirportMapStatus(mapStatusProvider);
                    return;
                }
                handleNormalMapStatus(mapStatusProvider);
            }
        }
    }

    /**
     * Suppressed for types "5" and "7" until a station is selected; other types always defer to
     * the base implementation.
     */
    @Override
    public void showInfoWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12012, new Class[0], Void.TYPE).isSupported && ((!StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7") && !StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) || this.stationSelected)) {
            super.showInfoWindow();
        }
    }

    /**
     * Handles a camera stop for ordinary service types. The fence check runs first through
     * handleTrainFence, and if that started an animation the rest waits for its callback. Then the
     * distance to the nearest POI picks the outcome: between 1 and 15 with autoLocate2 set, the
     * camera moves onto that POI; below 1, the POI is adopted as the location; otherwise
     * showLocationDelayed runs after 500 ms.
     */
    private void handleNormalMapStatus(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12013, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            // Set to zero so showWaitTime reports 0 until a new near-car response for this spot
            // sets it.
            this.estimatedMinutes = 0;
            handleTrainFence(mapStatusProvider);
            if (this.animating) {
                return;
            }
            MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
            GeoPoint geoPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
            double distance = this.poiManager.getDistance(geoPoint);
            // Example: distance 8 moves the camera to the nearest POI, 0.4 adopts it, and 20
            // schedules the delayed update. -1 is treated as no result; it is excluded by name in
            // the second test because -1 < 1 would otherwise match the adopt branch.
            if (this.autoLocate2 && distance < 15.0d && distance > 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
            } else if (distance < 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                // shouldShowInfoWindow returns featureEnabled, so the info window is shown here
                // only while the gate is off.
                if (!shouldShowInfoWindow()) {
                    showInfoWindow();
                }
                LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                MonitorManager.getInstance().recordSimpleEvent(this.activity, "H_tddt");
                // The location is taken from the POI's coordinates rather than the camera center,
                // and the POI is passed so updateCityInfo can apply its city name inside a fence.
                updateCityInfo(nearest.getLongitude(), nearest.getLatitude(), this.currentRegeocode, nearest);
                MapDefaults.resetPointMoved();
                onCityInfoUpdated(this.cityInfo);
            } else {
                // The base class handles the new center after 500 ms.
                showLocationDelayed(mapStatusProvider.getCenter(), 500);
            }
        }
    }

    /**
     * Records the area code that the next type-"7" regeocode must match and marks a fence as
     * pending; no PatchProxy check is made.
     */
    @Override
    public void setServiceTip(String areaCode) {
        this.fenceAreaCode = areaCode;
        this.hasPendingFence = true;
    }

    /**
     * Handles camera stops for types "5" and "7", split on stationSelected. Unlike
     * handleNormalMapStatus it uses applyLocation and refreshFragmentCity, so car loading goes
     * through loadNearCars and no router call or event is sent. Delayed updates go through
     * scheduleRefresh, which first cancels pending cameraHandler work.
     */
    private void handleAirportMapStatus(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12014, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            this.estimatedMinutes = 0;
            if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                if (!this.stationSelected) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
                    // The hint is set before the fence check, so an animation started by
                    // handleFenceEnter leaves it on screen.
                    handleFenceEnter(mapStatusProvider);
                    if (this.animating) {
                        return;
                    }
                    MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
                    GeoPoint geoPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
                    double distance = this.poiManager.getDistance(geoPoint);
                    if (this.autoLocate2 && distance < 15.0d && distance > 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                        LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                        this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                    } else if (distance < 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                        LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                        MonitorManager.getInstance().recordSimpleEvent(this.activity, "H_tddt");
                        applyLocation(nearest.getLongitude(), nearest.getLatitude(), this.currentRegeocode, nearest);
                        MapDefaults.resetPointMoved();
                        refreshFragmentCity(this.cityInfo);
                    } else {
                        // The center is too far from any POI, or there is no result, so a refresh
                        // is scheduled after 500 ms.
                        scheduleRefresh(mapStatusProvider.getCenter(), 500);
                    }
                } else {
                    handleFenceAlternate(mapStatusProvider);
                }
            }
            // Independent of the "7" block above; a service type can match only one of the two.
            if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                if (this.stationSelected) {
                    handleTrainFence(mapStatusProvider);
                    if (this.animating) {
                        return;
                    }
                    // With a train station selected, a camera stop outside an animation only
                    // refreshes after 500 ms; no POI snapping happens.
                    scheduleRefresh(mapStatusProvider.getCenter(), 500);
                } else {
                    handleFenceEnter(mapStatusProvider);
                    if (this.animating) {
                        // cityInfo must be non-null here, because its cityId is read without a
                        // check.
                        if (!CityLookup.isCityInCategory(this.cityInfo.cityId, this.pickFragment.getPresenter().getServiceType())) {
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
                        } else {
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                        }
                        return;
                    }
                    MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
                    GeoPoint geoPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
                    double distance = this.poiManager.getDistance(geoPoint);
                    if (this.autoLocate2 && distance < 15.0d && distance > 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                        LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                        this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                        // For an unselected "5", every outcome below ends with the choose-station
                        // hint.
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                    } else if (distance < 1.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                        LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude));
                        MonitorManager.getInstance().recordSimpleEvent(this.activity, "H_tddt");
                        applyLocation(nearest.getLongitude(), nearest.getLatitude(), this.currentRegeocode, nearest);
                        MapDefaults.resetPointMoved();
                        refreshFragmentCity(this.cityInfo);
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                    } else {
                        scheduleRefresh(mapStatusProvider.getCenter(), 500);
                    }
                }
            }
        }
    }

    /**
     * Lighter form of onCityInfoUpdated: updates the fragment's location and selected city
     * whatever autoLocate2 holds, with no wait text, router call or event. A null city is accepted
     * and produces an empty NormalLocation.
     */
    public void refreshFragmentCity(BaseCityInfo baseCityInfo) {
        if (!PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 12015, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported && this.pickFragment.isAdded()) {
            NormalLocation normalLocation = toNormalLocation(baseCityInfo);
            this.pickFragment.updateCityLocation(baseCityInfo, normalLocation);
            this.pickFragment.selectCity(baseCityInfo);
        }
    }

    /**
     * Tests the camera center against the fences of fenceEntry. If it is in the same fence as the
     * location service's current fence id, the camera glides to the nearest recommended point. If
     * it is in another fence, that fence's polygon is drawn, its points loaded and the fence
     * framed around the nearest point. In both cases the service's fence id becomes the hit
     * fence's id. Outside all fences animating is cleared and, unless a station is selected, the
     * polygon and markers are removed.
     */
    private void handleFenceEnter(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12016, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            // getMarkStateAt also writes fenceIndex as a side effect.
            int markStateAt = getMarkStateAt(mapStatusProvider.getCenter());
            if (markStateAt != -1) {
                // A result other than -1 implies fenceEntry and its list are non-null, since
                // getMarkStateAt returns -1 otherwise.
                if (this.fenceEntry.fencePointInfoList.get(markStateAt).fenceId == MapServiceHolder.getInstance().getLocationService().getFenceId()) {
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        // Set before the animation starts; the calling handlers test it right
                        // after this method and skip their POI logic.
                        this.animating = true;
                        this.map.animateToLocation(nearest.getLatitude(), nearest.getLongitude(), new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12069, new Class[0], Void.TYPE).isSupported) {
                                    // post defers the location update until after the animation
                                    // callback has returned; animating is cleared first so the
                                    // update is not held back.
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12070, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.animating = false;
                                                UCarPickMapPresenter.this.applyLocation(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.refreshFragmentCity(UCarPickMapPresenter.this.cityInfo);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    // drawFenceOverlay would remove only the polygon; this block also clears the
                    // old markers and resets the fence id.
                    if (this.fencePolygon != null) {
                        this.fencePolygon.remove();
                        this.fencePolygon = null;
                        this.poiManager.clearMarkers();
                        MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                    }
                    // The hit fence supplies both the polygon outline and the recommended points.
                    FencePointInfo fencePointInfo = this.fenceEntry.fencePointInfoList.get(markStateAt);
                    drawFenceOverlay(fencePointInfo.fenceLocationList);
                    this.poiManager.setPoiList(fencePointInfo.recommendPointList);
                    this.poiManager.setMarkersVisible(true);
                    // The nearest point is looked up after the new points are loaded, so it comes
                    // from the new fence.
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        this.animating = true;
                        this.map.animateAlongPath(fencePointInfo.fenceLocationList, new GeoPoint(nearest.getLatitude(), nearest.getLongitude()), 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12071, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12072, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.animating = false;
                                                UCarPickMapPresenter.this.applyLocation(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.refreshFragmentCity(UCarPickMapPresenter.this.cityInfo);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
                // Set right after the animation starts, so the onFinish callback and later stops
                // already see the new id; a second stop in the same fence then takes the glide
                // branch instead of redrawing.
                MapServiceHolder.getInstance().getLocationService().setFenceId(this.fenceEntry.fencePointInfoList.get(markStateAt).fenceId);
            } else {
                // Leaving all fences ends any hold, so wait-text updates resume.
                this.animating = false;
                if (!this.stationSelected && this.fencePolygon != null) {
                    this.fencePolygon.remove();
                    this.fencePolygon = null;
                    this.poiManager.clearMarkers();
                    MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                }
            }
        }
    }

    /**
     * Like updateCityInfo without the fence name override; for types "5" and "7" it loads cars
     * through loadNearCars instead of onCityChanged.
     */
    public void applyLocation(double lng, double lat, PoiData regeocode, LbsPoiItem poiItem3) {
        if (!PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), regeocode, poiItem3}, this, changeQuickRedirect, false, 12017, new Class[]{Double.TYPE, Double.TYPE, PoiData.class, LbsPoiItem.class}, Void.TYPE).isSupported) {
            this.cityInfo = resolveCityInfo(this.cityInfo, regeocode);
            this.cityInfo = buildCityInfo(this.cityInfo, lng, lat, regeocode, poiItem3);
            if (this.cityInfo != null) {
                if (!StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7") && !StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                    onCityChanged(lng, lat, this.cityInfo.cityId, false);
                } else {
                    loadNearCars(lng, lat, this.cityInfo.cityId, false);
                }
            }
            // Published after car loading starts, even when cityInfo is null.
            PilotApp.getInstance().setEndCity(this.cityInfo);
        }
    }

    /**
     * Same hit test and fence switching as handleFenceEnter, but the completion path uses
     * updateCityInfo, onCityInfoUpdated and showFenceHint. Leaving all fences also calls
     * clearFence, which empties the recommended spots and the POI list.
     */
    private void handleTrainFence(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12018, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            int markStateAt = getMarkStateAt(mapStatusProvider.getCenter());
            if (markStateAt != -1) {
                if (this.fenceEntry.fencePointInfoList.get(markStateAt).fenceId == MapServiceHolder.getInstance().getLocationService().getFenceId()) {
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        this.animating = true;
                        this.map.animateToLocation(nearest.getLatitude(), nearest.getLongitude(), new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12073, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12074, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.updateCityInfo(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                                                // showFenceHint runs last, after the city update, so
                                                // its support check sees the new cityInfo.
                                                UCarPickMapPresenter.this.showFenceHint();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    if (this.fencePolygon != null) {
                        this.fencePolygon.remove();
                        this.fencePolygon = null;
                        this.poiManager.clearMarkers();
                        MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                    }
                    FencePointInfo fencePointInfo = this.fenceEntry.fencePointInfoList.get(markStateAt);
                    drawFenceOverlay(fencePointInfo.fenceLocationList);
                    this.poiManager.setPoiList(fencePointInfo.recommendPointList);
                    this.poiManager.setMarkersVisible(true);
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        this.animating = true;
                        this.map.animateAlongPath(fencePointInfo.fenceLocationList, new GeoPoint(nearest.getLatitude(), nearest.getLongitude()), 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12075, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12076, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.updateCityInfo(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                                                UCarPickMapPresenter.this.showFenceHint();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
                MapServiceHolder.getInstance().getLocationService().setFenceId(this.fenceEntry.fencePointInfoList.get(markStateAt).fenceId);
                return;
            }
            this.animating = false;
            if (!this.stationSelected && this.fencePolygon != null) {
                this.fencePolygon.remove();
                this.fencePolygon = null;
                this.poiManager.clearMarkers();
                // clearFence empties the spot layer and the poiManager list in place, beyond the
                // marker clearing just above.
                clearFence();
                MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
            }
        }
    }

    /**
     * Type-"7" handling once a station is selected. getMarkRegionAt never matches when
     * fenceEntry.relatedType is 2. A hit clears hasPendingFence, the camera moves without setting
     * animating, and the completion shows the airport hint for 3 s. A miss only schedules a
     * refresh after 500 ms.
     */
    private void handleFenceAlternate(MapStatusProvider mapStatusProvider) {
        if (!PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12019, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            // getMarkRegionAt writes fenceIndex on a hit.
            int markRegionAt = getMarkRegionAt(mapStatusProvider.getCenter());
            if (markRegionAt != -1) {
                this.hasPendingFence = false;
                if (this.fenceEntry.fencePointInfoList.get(markRegionAt).fenceId == MapServiceHolder.getInstance().getLocationService().getFenceId()) {
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        this.map.animateToLocation(nearest.getLatitude(), nearest.getLongitude(), new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12081, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12082, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.updateCityInfo(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                                                UCarPickMapPresenter.this.showAirportHintDelayed();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    if (this.fencePolygon != null) {
                        this.fencePolygon.remove();
                        this.fencePolygon = null;
                        this.poiManager.clearMarkers();
                        MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                    }
                    FencePointInfo fencePointInfo = this.fenceEntry.fencePointInfoList.get(markRegionAt);
                    drawFenceOverlay(fencePointInfo.fenceLocationList);
                    this.poiManager.setPoiList(fencePointInfo.recommendPointList);
                    this.poiManager.setMarkersVisible(true);
                    final LbsPoiItem nearest = this.poiManager.getNearestPoi(mapStatusProvider.getCenter());
                    if (nearest != null) {
                        this.map.animateAlongPath(fencePointInfo.fenceLocationList, new GeoPoint(nearest.getLatitude(), nearest.getLongitude()), 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12083, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.cameraHandler.post(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0], Void.TYPE).isSupported) {
                                                UCarPickMapPresenter.this.updateCityInfo(nearest.getLongitude(), nearest.getLatitude(), UCarPickMapPresenter.this.currentRegeocode, nearest);
                                                MapDefaults.resetPointMoved();
                                                UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                                                UCarPickMapPresenter.this.showAirportHintDelayed();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
                // As in handleFenceEnter, the fence id is updated right after the animation
                // starts.
                MapServiceHolder.getInstance().getLocationService().setFenceId(this.fenceEntry.fencePointInfoList.get(markRegionAt).fenceId);
                return;
            }
            scheduleRefresh(mapStatusProvider.getCenter(), 500);
        }
    }

    /**
     * Shows one of two fence-only texts, holds it for 3 s by setting animating, then restores the
     * normal text through onViewShown.
     */
    private void showAirportHint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12020, new Class[0], Void.TYPE).isSupported) {
            if (this.fencePolygon != null) {
                // The text depends only on whether a fence polygon is drawn at the moment of the
                // call.
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "机场区域仅支持推荐点上车", 0);
            } else {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中机场上车", 0);
            }
            // While animating is true, most showWaitTime paths and the map-status handlers leave
            // the text alone until the runnable clears the flag.
            this.animating = true;
            this.cameraHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12085, new Class[0], Void.TYPE).isSupported) {
                        UCarPickMapPresenter.this.animating = false;
                        UCarPickMapPresenter.this.onViewShown();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Same 3-second hold as showAirportHint, but always with the text used when a polygon is
     * drawn.
     */
    private void showAirportHintDelayed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12021, new Class[0], Void.TYPE).isSupported) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "机场区域仅支持推荐点上车", 0);
            this.animating = true;
            this.cameraHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12086, new Class[0], Void.TYPE).isSupported) {
                        UCarPickMapPresenter.this.animating = false;
                        UCarPickMapPresenter.this.onViewShown();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Same 3-second hold, using the text showAirportHint shows when no polygon is drawn.
     */
    public void showStationHintDelayed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12022, new Class[0], Void.TYPE).isSupported) {
            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中机场上车", 0);
            this.animating = true;
            this.cameraHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12087, new Class[0], Void.TYPE).isSupported) {
                        UCarPickMapPresenter.this.animating = false;
                        UCarPickMapPresenter.this.onViewShown();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Returns the gate; handleNormalMapStatus shows the info window only when this is false.
     */
    @Override
    public boolean shouldShowInfoWindow() {
        return this.featureEnabled;
    }

    /**
     * Passes regeocode results on with all their arguments: types "5" and "7" go to
     * handleStationRegeocode, all others to handleNormalRegeocode.
     */
    @Override
    public void onRegeocodeSuccess(PoiData regeocode, List<LbsPoiItem> pois, int errorCode, long startTime, GeoPoint target, boolean snapToPoi, MapScaleEntry mapScaleEntry) {
        if (!PatchProxy.proxy(new Object[]{regeocode, pois, new Integer(errorCode), new Long(startTime), target, new Byte(snapToPoi ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 12023, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            if (!StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5") && !StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                handleNormalRegeocode(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
            } else {
                handleStationRegeocode(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
            }
        }
    }

    /**
     * Applies a regeocode result for types "5" and "7". A null regeocode is the failure case: it
     * logs, replaces cityInfo, clears the end city, then returns the camera to the presenter's
     * upLocation or shows a hint. On success, the type and stationSelected choose between entering
     * a fence's recommended spots, holding the pickup at upLocation with a 3 s hint, or applying
     * the scale entry and settling on a nearby POI. Several success branches read mapScaleEntry
     * fields without a null check, so one must be passed.
     */
    private void handleStationRegeocode(final PoiData regeocode, final List<LbsPoiItem> pois, int errorCode, long startTime, final GeoPoint target, boolean snapToPoi, final MapScaleEntry mapScaleEntry) {
        if (!PatchProxy.proxy(new Object[]{regeocode, pois, new Integer(errorCode), new Long(startTime), target, new Byte(snapToPoi ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 12024, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            // Set first, so route results that arrive during this handling update the wait text.
            this.regeocoding = true;
            if (this.activity != null && !this.activity.isFinishing()) {
                // rangeLabel is the label RangeFormatter gives the elapsed regeocode time, used in
                // the log events below.
                String rangeLabel = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startTime);
                if (regeocode == null) {
                    logRegeocodeEvent(rangeLabel, false, String.valueOf(errorCode), "regeocode_fail");
                    MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");
                    // A new BaseCityInfo replaces the previous city, so later checks no longer see
                    // the old place.
                    this.cityInfo = new BaseCityInfo();
                    PilotApp.getInstance().setEndCity(null);
                    if (this.stationSelected && StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                        // upLocation.lng and lat must be numeric strings here, because
                        // Double.parseDouble throws on null or non-numeric text.
                        double upLng = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lng);
                        double upLat = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lat);
                        this.map.moveTo(upLat, upLng);
                    } else if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                        if (!this.stationSelected) {
                            // An unselected "7" only shows the choose-airport hint; the camera
                            // stays where it is.
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
                        } else {
                            String lat = this.pickFragment.getPresenter().upLocation.lat;
                            String lng = this.pickFragment.getPresenter().upLocation.lng;
                            // Empty coordinates leave the camera where it is.
                            if (!StringUtils2.isEmpty(lat) && !StringUtils2.isEmpty(lng)) {
                                double upLng = Double.parseDouble(lng);
                                double upLat = Double.parseDouble(lat);
                                this.map.moveTo(upLat, upLng);
                            }
                        }
                    } else {
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                        // The remaining cases, including an unselected "5", show LOCATION_FAIL and
                        // pass null to the fragment.
                        refreshFragmentCity(null);
                    }
                    return;
                }
                // Success is logged with the elapsed-time label and an empty error code.
                logRegeocodeEvent(rangeLabel, true, "", "DelayTime_Regeocode");
                if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                    if (this.stationSelected) {
                        // The entry is adopted only if it is the pending area from setServiceTip
                        // (same areaCode), has areaType 1 and contains the point; otherwise the
                        // camera goes back to upLocation.
                        if (mapScaleEntry != null && StringUtils2.equals(mapScaleEntry.areaCode, this.fenceAreaCode) && mapScaleEntry.areaType == 1 && mapScaleEntry.isInFence == 1) {
                            this.currentRegeocode = regeocode;
                            this.fenceEntry = mapScaleEntry;
                            this.hasPendingFence = false;
                            if (this.fencePolygon != null) {
                                this.fencePolygon.remove();
                                this.fencePolygon = null;
                                MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                            }
                            // clearFence runs even when no polygon was drawn, so the old
                            // recommended spots are dropped.
                            clearFence();
                            // relatedType 2 keeps the pickup at upLocation; other values move to
                            // the nearest recommended spot through moveToFenceDefault.
                            if (mapScaleEntry.relatedType == 2) {
                                String lat = this.pickFragment.getPresenter().upLocation.lat;
                                String lng = this.pickFragment.getPresenter().upLocation.lng;
                                if (!StringUtils2.isEmpty(lat) && !StringUtils2.isEmpty(lng)) {
                                    final double upLng = Double.parseDouble(lng);
                                    final double upLat = Double.parseDouble(lat);
                                    this.map.animateToLocation(upLat, upLng, new AnimationOptions() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onFinish() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12088, new Class[0], Void.TYPE).isSupported) {
                                                // Runs only after the camera reaches upLocation;
                                                // applyLocation gets a null POI, so the city comes
                                                // from the regeocode alone.
                                                UCarPickMapPresenter.this.applyScaleEntry(mapScaleEntry, pois, target);
                                                UCarPickMapPresenter.this.applyLocation(upLng, upLat, regeocode, null);
                                                UCarPickMapPresenter.this.refreshFragmentCity(UCarPickMapPresenter.this.cityInfo);
                                                UCarPickMapPresenter.this.showStationHintDelayed();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            } else {
                                moveToFenceDefault(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
                            }
                        } else {
                            String lat = this.pickFragment.getPresenter().upLocation.lat;
                            String lng = this.pickFragment.getPresenter().upLocation.lng;
                            if (!StringUtils2.isEmpty(lat) && !StringUtils2.isEmpty(lng)) {
                                final double upLng = Double.parseDouble(lng);
                                final double upLat = Double.parseDouble(lat);
                                this.map.animateToLocation(upLat, upLng, new AnimationOptions() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onFinish() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089, new Class[0], Void.TYPE).isSupported) {
                                            // The pending entry is adopted only once the camera
                                            // reaches upLocation, and hasPendingFence is cleared,
                                            // so one setServiceTip leads to at most one adoption.
                                            if (UCarPickMapPresenter.this.hasPendingFence) {
                                                UCarPickMapPresenter.this.fenceEntry = mapScaleEntry;
                                                UCarPickMapPresenter.this.hasPendingFence = false;
                                                if (UCarPickMapPresenter.this.fencePolygon != null) {
                                                    UCarPickMapPresenter.this.fencePolygon.remove();
                                                    UCarPickMapPresenter.this.fencePolygon = null;
                                                    MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                                                }
                                                UCarPickMapPresenter.this.clearFence();
                                                UCarPickMapPresenter.this.applyScaleEntry(mapScaleEntry, pois, target);
                                            }
                                            // The airport hint is shown whether or not a pending
                                            // entry was adopted.
                                            UCarPickMapPresenter.this.showAirportHint();
                                            // The nearest POI to upLocation is looked up after
                                            // applyScaleEntry may have replaced poiManager's list.
                                            LbsPoiItem nearest = UCarPickMapPresenter.this.poiManager.getNearestPoi(new GeoPoint(upLat, upLng));
                                            UCarPickMapPresenter.this.updateCityInfo(upLng, upLat, regeocode, nearest);
                                            // Gives the fragment the presenter's own upCityInfo
                                            // and upLocation back after updateCityInfo changed the
                                            // city.
                                            UCarPickMapPresenter.this.pickFragment.updateCityLocation(UCarPickMapPresenter.this.pickFragment.getPresenter().upCityInfo, UCarPickMapPresenter.this.pickFragment.getPresenter().upLocation);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                            }
                        }
                    } else {
                        // Stored so later fence callbacks reuse it as currentRegeocode.
                        this.currentRegeocode = regeocode;
                        if (this.fencePolygon != null) {
                            this.fencePolygon.remove();
                            this.fencePolygon = null;
                            MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                        }
                        clearFence();
                        // An entry qualifies only when it is inside a fence and its list is
                        // non-empty with recommended points in the first fence.
                        if (mapScaleEntry.isInFence == 1 && mapScaleEntry.fencePointInfoList != null && mapScaleEntry.fencePointInfoList.size() > 0 && mapScaleEntry.fencePointInfoList.get(0).recommendPointList != null && mapScaleEntry.fencePointInfoList.get(0).recommendPointList.size() > 0) {
                            this.fenceEntry = mapScaleEntry;
                            moveToFenceRecommend(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
                            return;
                        }
                        // No qualifying fence: fenceEntry is set to null, so getMarkStateAt and
                        // toNormalLocation see no fences.
                        this.fenceEntry = null;
                        applyScaleEntry(mapScaleEntry, pois, target);
                        // Example: fromGaode false, snapToPoi true and three POIs make the camera
                        // jump to the POI nearest the regeocode location, with no city update
                        // here. Otherwise the nearest POI within 15 of the map center, or null, is
                        // applied at the target.
                        if (!this.fromGaode && snapToPoi && !this.poiManager.getPoiList().isEmpty()) {
                            LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(regeocode.getLocation().getLatitude(), regeocode.getLocation().getLongitude()));
                            this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                        } else {
                            GeoPoint center = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                            double distance = this.poiManager.getDistance(center);
                            LbsPoiItem nearest;
                            if (distance < 15.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                                GeoPoint mapCenter = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                                nearest = this.poiManager.getNearestPoi(mapCenter);
                            } else {
                                nearest = null;
                            }
                            MapDefaults.resetPointMoved();
                            applyLocation(target.longitude, target.latitude, regeocode, nearest);
                            refreshFragmentCity(this.cityInfo);
                            // An unselected "7" ends with the choose-airport hint once the city
                            // has been applied.
                            this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
                        }
                    }
                    return;
                }
                // Only type "5" results get past this point; type "7" returned above.
                this.currentRegeocode = regeocode;
                if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                    if (mapScaleEntry.isInFence == 1 && mapScaleEntry.fencePointInfoList != null && mapScaleEntry.fencePointInfoList.size() > 0 && mapScaleEntry.fencePointInfoList.get(0).recommendPointList != null && mapScaleEntry.fencePointInfoList.get(0).recommendPointList.size() > 0) {
                        // areaType 2 fences go straight to recommended spots. Other fence types
                        // either hold a selected station at upLocation for 3 s, or set the train
                        // status from city support before moving to recommended spots.
                        if (mapScaleEntry.areaType == 2) {
                            this.fenceEntry = mapScaleEntry;
                            moveToFenceRecommend(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
                        } else {
                            if (this.stationSelected) {
                                double upLng = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lng);
                                double upLat = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lat);
                                this.map.moveTo(upLat, upLng);
                                // The fixed text is held for 3 s; the runnable clears animating
                                // and restores the normal text.
                                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中火车站上车", 0);
                                this.cameraHandler.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0], Void.TYPE).isSupported) {
                                            UCarPickMapPresenter.this.animating = false;
                                            UCarPickMapPresenter.this.onViewShown();
                                        }
                                    }
                                }, 3000);
                                return;
                            }
                            // findCityInfo must return a non-null result for the regeocode's city
                            // and district names.
                            if (!CityLookup.isCityInCategory(CityLookup.findCityInfo(regeocode.getCityName(), regeocode.getAdName()).cityId, this.pickFragment.getPresenter().getServiceType())) {
                                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
                            } else {
                                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                            }
                            this.fenceEntry = mapScaleEntry;
                            moveToFenceRecommend(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
                        }
                        return;
                    }
                    // A selected station outside any qualifying fence keeps fenceEntry and applies
                    // the location at upLocation before applying the scale entry, so the nearest
                    // POI comes from the points loaded before this result.
                    if (this.stationSelected) {
                        this.fenceEntry = mapScaleEntry;
                        if (this.fencePolygon != null) {
                            this.fencePolygon.remove();
                            this.fencePolygon = null;
                            this.poiManager.clearMarkers();
                            MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
                        }
                        double upLng = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lng);
                        double upLat = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lat);
                        applyLocation(upLng, upLat, regeocode, this.poiManager.getNearestPoi(new GeoPoint(upLat, upLng)));
                        applyScaleEntry(mapScaleEntry, pois, target);
                        // The camera animation starts after the location is applied; when it
                        // finishes, the fragment gets the presenter's upCityInfo and upLocation
                        // back.
                        this.map.animateToLocation(upLat, upLng, new AnimationOptions() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFinish() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12091, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.pickFragment.updateCityLocation(UCarPickMapPresenter.this.pickFragment.getPresenter().upCityInfo, UCarPickMapPresenter.this.pickFragment.getPresenter().upLocation);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中火车站上车", 0);
                        // animating blocks wait-text updates during the 3 s hint; the runnable
                        // clears it.
                        this.animating = true;
                        this.cameraHandler.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12092, new Class[0], Void.TYPE).isSupported) {
                                    UCarPickMapPresenter.this.animating = false;
                                    UCarPickMapPresenter.this.onViewShown();
                                }
                            }
                        }, 3000);
                        return;
                    }
                    this.fenceEntry = null;
                    applyScaleEntry(mapScaleEntry, pois, target);
                    if (!this.fromGaode && snapToPoi && !this.poiManager.getPoiList().isEmpty()) {
                        LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(regeocode.getLocation().getLatitude(), regeocode.getLocation().getLongitude()));
                        this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                    } else {
                        GeoPoint center = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                        double distance = this.poiManager.getDistance(center);
                        LbsPoiItem nearest;
                        if (distance < 15.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                            GeoPoint mapCenter = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                            nearest = this.poiManager.getNearestPoi(mapCenter);
                        } else {
                            nearest = null;
                        }
                        MapDefaults.resetPointMoved();
                        applyLocation(target.longitude, target.latitude, regeocode, nearest);
                        refreshFragmentCity(this.cityInfo);
                        if (StringUtils2.equals("5", this.pickFragment.getPresenter().getServiceType())) {
                            if (!CityLookup.isCityInCategory(this.cityInfo.cityId, this.pickFragment.getPresenter().getServiceType())) {
                                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
                            } else {
                                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a regeocode result for ordinary service types. Failure logs, replaces cityInfo,
     * shows LOCATION_FAIL and pushes a null city. Success stores the regeocode, enters recommended
     * spots for a qualifying fence, or else applies the scale entry and either jumps the camera to
     * the POI nearest the regeocode location or adopts the POI nearest the map center within 15.
     */
    private void handleNormalRegeocode(PoiData regeocode, List<LbsPoiItem> pois, int errorCode, long startTime, GeoPoint target, boolean snapToPoi, MapScaleEntry mapScaleEntry) {
        if (!PatchProxy.proxy(new Object[]{regeocode, pois, new Integer(errorCode), new Long(startTime), target, new Byte(snapToPoi ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 12025, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            this.regeocoding = true;
            if (this.activity != null && !this.activity.isFinishing()) {
                String rangeLabel = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startTime);
                if (regeocode == null) {
                    logRegeocodeEvent(rangeLabel, false, String.valueOf(errorCode), "regeocode_fail");
                    MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");
                    this.cityInfo = new BaseCityInfo();
                    PilotApp.getInstance().setEndCity(null);
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
                    // Passing null runs the full update with an empty NormalLocation, selects a
                    // null city and still notifies the router or EventBus.
                    onCityInfoUpdated(null);
                    return;
                }
                logRegeocodeEvent(rangeLabel, true, "", "DelayTime_Regeocode");
                this.currentRegeocode = regeocode;
                if (mapScaleEntry.isInFence == 1 && mapScaleEntry.fencePointInfoList != null && mapScaleEntry.fencePointInfoList.size() > 0 && mapScaleEntry.fencePointInfoList.get(0).recommendPointList != null && mapScaleEntry.fencePointInfoList.get(0).recommendPointList.size() > 0) {
                    this.fenceEntry = mapScaleEntry;
                    moveToFenceRecommend(regeocode, pois, errorCode, startTime, target, snapToPoi, mapScaleEntry);
                    return;
                }
                this.fenceEntry = null;
                applyScaleEntry(mapScaleEntry, pois, target);
                // The opposite of the snap condition: fromGaode, snapToPoi false or an empty POI
                // list each skip snapping.
                if (this.fromGaode || !snapToPoi || this.poiManager.getPoiList().isEmpty()) {
                    GeoPoint center = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                    double distance = this.poiManager.getDistance(center);
                    LbsPoiItem nearest = null;
                    if (distance < 15.0d && !NumberUtils.isEqual(distance, -1.0d)) {
                        GeoPoint mapCenter = new GeoPoint(this.map.getMapStatus().getCenter().latitude, this.map.getMapStatus().getCenter().longitude);
                        nearest = this.poiManager.getNearestPoi(mapCenter);
                    }
                    MapDefaults.resetPointMoved();
                    updateCityInfo(target.longitude, target.latitude, regeocode, nearest);
                    onCityInfoUpdated(this.cityInfo);
                    return;
                }
                // The list was checked non-empty just above, so a nearest POI is expected here.
                LbsPoiItem nearest = this.poiManager.getNearestPoi(new GeoPoint(regeocode.getLocation().getLatitude(), regeocode.getLocation().getLongitude()));
                this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
            }
        }
    }

    /**
     * Copies zoom and mode settings from the entry and switches between the two spot displays. For
     * fromGaode entries, poiManager markers are cleared, moveListener handles taps and the spot
     * layer shows the list (hidden while a station is selected). Otherwise touchListener handles
     * taps, the spot layer is cleared, and the list goes to poiManager with marker visibility set
     * for the current zoom.
     */
    private void applyScaleEntry(MapScaleEntry mapScaleEntry, List<LbsPoiItem> list, GeoPoint geoPoint) {
        if (!PatchProxy.proxy(new Object[]{mapScaleEntry, list, geoPoint}, this, changeQuickRedirect, false, 12026, new Class[]{MapScaleEntry.class, List.class, GeoPoint.class}, Void.TYPE).isSupported) {
            // fromGaode, scaleRule and minZoom are overwritten on every call, so the last applied
            // entry decides the display mode.
            this.fromGaode = mapScaleEntry.fromGaode;
            this.scaleRule = mapScaleEntry.scaleRule;
            this.minZoom = mapScaleEntry.androidMinScale;
            if (this.fromGaode && this.recommendSpots == null) {
                initRecommendSpots();
            }
            // Both branches take androidScale as mapZoom; only the fromGaode branch also sets the
            // spot limit.
            if (this.fromGaode) {
                this.mapZoom = mapScaleEntry.androidScale;
                // The minimum scale is truncated to int for the spot limit, so 15.7 becomes 15.
                this.recommendSpots.setSpotLimit((int) mapScaleEntry.androidMinScale);
            } else {
                this.mapZoom = mapScaleEntry.androidScale;
            }
            // mapZoom is also copied into the static MapOffsetConfig.offsetX and, as a float, into
            // MapManagerImpl.zoom.
            MapOffsetConfig.offsetX = this.mapZoom;
            MapManagerImpl.zoom = (float) this.mapZoom;
            if (this.fromGaode) {
                this.poiManager.clearMarkers();
                if (this.map != null) {
                    this.map.setMarkerFilter(this.moveListener);
                }
                if (this.stationSelected) {
                    this.recommendSpots.setSpotVisible(false);
                }
                showRecommendSpots(list);
                return;
            }
            this.map.setMarkerFilter(this.touchListener);
            if (this.recommendSpots != null) {
                this.recommendSpots.clear();
            }
            this.poiManager.setPoiList(list);
            // The map's current zoom level decides the initial POI marker visibility around
            // geoPoint.
            onZoomChanged(this.mapState.getZoomLevel(), geoPoint);
        }
    }

    /**
     * Enters recommended-spot mode for a fence entry: drops the old polygon, lets touchListener
     * handle taps, finds the recommended spot closest to target across all fences, draws that
     * fence, loads its spots and frames it with animating set. On finish the camera moves to the
     * chosen spot, the fence hint and city update run, and a supported city that changed fence
     * outside types "5" and "7" notifies the fragment. Every fence's recommendPointList must be
     * non-null, because the loop calls size() on each.
     */
    private void moveToFenceRecommend(final PoiData regeocode, List<LbsPoiItem> pois, int errorCode, long startTime, final GeoPoint target, boolean snapToPoi, final MapScaleEntry mapScaleEntry) {
        if (!PatchProxy.proxy(new Object[]{regeocode, pois, new Integer(errorCode), new Long(startTime), target, new Byte(snapToPoi ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 12027, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            if (this.fencePolygon != null) {
                this.fencePolygon.remove();
                this.fencePolygon = null;
                MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
            }
            this.currentRegeocode = regeocode;
            // Recommended points are shown through poiManager here, so taps go to touchListener
            // and the spot layer is emptied.
            this.map.setMarkerFilter(this.touchListener);
            if (this.recommendSpots != null) {
                this.recommendSpots.clear();
            }
            // Find the recommended spot closest to the target
            for (int fence = 0; fence < mapScaleEntry.fencePointInfoList.size(); fence++) {
                List<LbsPoiItem> recommendPointList = mapScaleEntry.fencePointInfoList.get(fence).recommendPointList;
                for (int spot = 0; spot < recommendPointList.size(); spot++) {
                    LbsPoiItem poiItem3 = recommendPointList.get(spot);
                    double distance = MapFactoryFacade.getInstance().getCalculator(0).distance(new GeoPoint(poiItem3.getLatitude(), poiItem3.getLongitude()), new GeoPoint(target.latitude, target.longitude));
                    // Example: fence 0 has spots at distances 300 and 120, fence 1 one spot at 80.
                    // (0,0) seeds 300, (0,1) lowers it to 120, (1,0) to 80, giving fenceIndex 1
                    // and recommendIndex 0. The strict < keeps the earlier spot on a tie.
                    if (fence == 0 && spot == 0) {
                        this.minDistance = distance;
                        this.fenceIndex = 0;
                        this.recommendIndex = 0;
                    } else if (distance < this.minDistance) {
                        this.minDistance = distance;
                        this.fenceIndex = fence;
                        this.recommendIndex = spot;
                    }
                }
            }
            drawFenceOverlay(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList);
            this.poiManager.setPoiList(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).recommendPointList);
            this.poiManager.setMarkersVisible(true);
            // Cleared later by touchListener, by the 3000 ms runnable from showFenceHint, or when
            // the center leaves all fences.
            this.animating = true;
            // With more than one fence, the camera lands on the exact spot the loop chose. With
            // one fence, fenceIndex is 0 and poiManager picks the point nearest target from the
            // loaded list.
            if (mapScaleEntry.fencePointInfoList.size() > 1) {
                this.map.animateAlongPath(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList, target, 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinish() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12094, new Class[0], Void.TYPE).isSupported) {
                            LbsPoiItem poiItem3 = mapScaleEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).recommendPointList.get(UCarPickMapPresenter.this.recommendIndex);
                            UCarPickMapPresenter.this.map.moveTo(poiItem3.getLatitude(), poiItem3.getLongitude());
                            UCarPickMapPresenter.this.showFenceHint();
                            // updateCityInfo gets the target's coordinates, not the spot's, with
                            // the spot passed as the POI.
                            UCarPickMapPresenter.this.updateCityInfo(target.longitude, target.latitude, regeocode, poiItem3);
                            UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                            boolean stationService = StringUtils2.equals("5", UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType()) || StringUtils2.equals("7", UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType());
                            boolean citySupported = UCarPickMapPresenter.this.cityInfo != null && CityLookup.isCityInCategory(UCarPickMapPresenter.this.cityInfo.cityId, UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType());
                            // The fence id compared is the one held before the setFenceId below,
                            // so the fragment is notified only when the chosen fence differs from
                            // the previous one.
                            if (citySupported && MapServiceHolder.getInstance().getLocationService().getFenceId() != UCarPickMapPresenter.this.fenceEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId && !stationService) {
                                UCarPickMapPresenter.this.notifyPickupChanged();
                            }
                            MapServiceHolder.getInstance().getLocationService().setFenceId(UCarPickMapPresenter.this.fenceEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                this.map.animateAlongPath(mapScaleEntry.fencePointInfoList.get(0).fenceLocationList, target, 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinish() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12095, new Class[0], Void.TYPE).isSupported) {
                            LbsPoiItem nearest = UCarPickMapPresenter.this.poiManager.getNearestPoi(target);
                            UCarPickMapPresenter.this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                            UCarPickMapPresenter.this.showFenceHint();
                            UCarPickMapPresenter.this.updateCityInfo(target.longitude, target.latitude, regeocode, nearest);
                            UCarPickMapPresenter.this.onCityInfoUpdated(UCarPickMapPresenter.this.cityInfo);
                            boolean stationService = StringUtils2.equals("5", UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType()) || StringUtils2.equals("7", UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType());
                            boolean citySupported = UCarPickMapPresenter.this.cityInfo != null && CityLookup.isCityInCategory(UCarPickMapPresenter.this.cityInfo.cityId, UCarPickMapPresenter.this.pickFragment.getPresenter().getServiceType());
                            if (citySupported && MapServiceHolder.getInstance().getLocationService().getFenceId() != UCarPickMapPresenter.this.fenceEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId && !stationService) {
                                UCarPickMapPresenter.this.notifyPickupChanged();
                            }
                            MapServiceHolder.getInstance().getLocationService().setFenceId(UCarPickMapPresenter.this.fenceEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * Same nearest-spot search and fence framing as moveToFenceRecommend, used for a matched
     * type-"7" area whose relatedType is not 2. Its completion uses applyLocation and
     * refreshFragmentCity, takes the fence id from mapScaleEntry, sends no fragment notification,
     * and with a single fence shows the airport hint for 3 s.
     */
    private void moveToFenceDefault(final PoiData regeocode, List<LbsPoiItem> pois, int errorCode, long startTime, final GeoPoint target, boolean snapToPoi, final MapScaleEntry mapScaleEntry) {
        if (!PatchProxy.proxy(new Object[]{regeocode, pois, new Integer(errorCode), new Long(startTime), target, new Byte(snapToPoi ? (byte) 1 : (byte) 0), mapScaleEntry}, this, changeQuickRedirect, false, 12028, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            if (this.fencePolygon != null) {
                this.fencePolygon.remove();
                this.fencePolygon = null;
                MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
            }
            this.currentRegeocode = regeocode;
            this.map.setMarkerFilter(this.touchListener);
            if (this.recommendSpots != null) {
                this.recommendSpots.clear();
            }
            // Find the recommended spot closest to the target
            for (int fence = 0; fence < mapScaleEntry.fencePointInfoList.size(); fence++) {
                List<LbsPoiItem> recommendPointList = mapScaleEntry.fencePointInfoList.get(fence).recommendPointList;
                for (int spot = 0; spot < recommendPointList.size(); spot++) {
                    LbsPoiItem poiItem3 = recommendPointList.get(spot);
                    double distance = MapFactoryFacade.getInstance().getCalculator(0).distance(new GeoPoint(poiItem3.getLatitude(), poiItem3.getLongitude()), new GeoPoint(target.latitude, target.longitude));
                    if (fence == 0 && spot == 0) {
                        this.minDistance = distance;
                        this.fenceIndex = 0;
                        this.recommendIndex = 0;
                    } else if (distance < this.minDistance) {
                        this.minDistance = distance;
                        this.fenceIndex = fence;
                        this.recommendIndex = spot;
                    }
                }
            }
            // The chosen fence is drawn and its spots loaded before the camera starts moving.
            drawFenceOverlay(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList);
            this.poiManager.setPoiList(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).recommendPointList);
            this.poiManager.setMarkersVisible(true);
            this.animating = true;
            if (mapScaleEntry.fencePointInfoList.size() > 1) {
                this.map.animateAlongPath(mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList, target, 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinish() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12096, new Class[0], Void.TYPE).isSupported) {
                            LbsPoiItem poiItem3 = mapScaleEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).recommendPointList.get(UCarPickMapPresenter.this.recommendIndex);
                            UCarPickMapPresenter.this.map.moveTo(poiItem3.getLatitude(), poiItem3.getLongitude());
                            UCarPickMapPresenter.this.applyLocation(target.longitude, target.latitude, regeocode, poiItem3);
                            UCarPickMapPresenter.this.refreshFragmentCity(UCarPickMapPresenter.this.cityInfo);
                            // The fence id comes from mapScaleEntry, which the caller has also
                            // stored in fenceEntry.
                            MapServiceHolder.getInstance().getLocationService().setFenceId(mapScaleEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                this.map.animateAlongPath(mapScaleEntry.fencePointInfoList.get(0).fenceLocationList, target, 150, 150, this.fenceCenterPadding, this.fenceCenterPadding, new AnimationOptions() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinish() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12097, new Class[0], Void.TYPE).isSupported) {
                            LbsPoiItem nearest = UCarPickMapPresenter.this.poiManager.getNearestPoi(target);
                            UCarPickMapPresenter.this.map.moveTo(nearest.getLatitude(), nearest.getLongitude());
                            UCarPickMapPresenter.this.applyLocation(target.longitude, target.latitude, regeocode, nearest);
                            UCarPickMapPresenter.this.showAirportHintDelayed();
                            UCarPickMapPresenter.this.refreshFragmentCity(UCarPickMapPresenter.this.cityInfo);
                            MapServiceHolder.getInstance().getLocationService().setFenceId(mapScaleEntry.fencePointInfoList.get(UCarPickMapPresenter.this.fenceIndex).fenceId);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * Calls the fragment's onLocationError; used only by moveToFenceRecommend when the landing
     * fence differs from the previous one.
     */
    private void notifyPickupChanged() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12029, new Class[0], Void.TYPE).isSupported) {
            this.pickFragment.onLocationError();
        }
    }

    /**
     * Replaces the drawn polygon with one over the given points, using stroke width 2 and the two
     * color resources for stroke and fill. Markers and the location service's fence id are left
     * alone.
     */
    public void drawFenceOverlay(List<GeoPoint> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12030, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The old polygon is removed from the map; the field is overwritten below rather than
            // set to null.
            if (this.fencePolygon != null) {
                this.fencePolygon.remove();
            }
            PolygonData polygonData = MapFactoryFacade.getInstance().createPolygon(0);
            polygonData.setPoints(list);
            polygonData.setStrokeWidth(2.0f).setStrokeColor(this.pickFragment.getResources().getColor(R.color.color_FF419BF9)).setFillColor(this.pickFragment.getResources().getColor(R.color.color_33419BF9));
            // The returned polygon becomes the one that isInFence and isCenterInFence test
            // against.
            this.fencePolygon = this.map.addPolygon(polygonData);
        }
    }

    /**
     * Finds the first fence of fenceEntry that contains the point, by adding each fence as an
     * invisible polygon, testing contains and removing it again; the hit index is also stored in
     * fenceIndex. Returns -1 when there is no entry, no list or no hit. Each call adds and removes
     * one map polygon per fence tested.
     */
    @Override
    public int getMarkStateAt(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 12031, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.fenceEntry == null || this.fenceEntry.fencePointInfoList == null) {
            return -1;
        }
        for (int i = 0; i < this.fenceEntry.fencePointInfoList.size(); i++) {
            FencePointInfo fencePointInfo = this.fenceEntry.fencePointInfoList.get(i);
            PolygonData polygonData = MapFactoryFacade.getInstance().createPolygon(0);
            polygonData.setVisible(false);
            polygonData.setPoints(fencePointInfo.fenceLocationList);
            MapPolygon addPolygon = this.map.addPolygon(polygonData);
            // The first hit wins, so overlapping fences resolve to the lower index.
            if (addPolygon.contains(geoPoint)) {
                addPolygon.remove();
                this.fenceIndex = i;
                return i;
            }
            addPolygon.remove();
        }
        return -1;
    }

    /**
     * Same test as getMarkStateAt, except that for type "7" with relatedType 2 no fence is tested
     * and -1 is returned.
     */
    @Override
    public int getMarkRegionAt(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 12032, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.fenceEntry == null || this.fenceEntry.fencePointInfoList == null) {
            return -1;
        }
        if (!StringUtils2.equals("7", this.pickFragment.getPresenter().getServiceType()) || this.fenceEntry.relatedType != 2) {
            for (int i = 0; i < this.fenceEntry.fencePointInfoList.size(); i++) {
                FencePointInfo fencePointInfo = this.fenceEntry.fencePointInfoList.get(i);
                PolygonData polygonData = MapFactoryFacade.getInstance().createPolygon(0);
                polygonData.setVisible(false);
                polygonData.setPoints(fencePointInfo.fenceLocationList);
                MapPolygon addPolygon = this.map.addPolygon(polygonData);
                if (addPolygon.contains(geoPoint)) {
                    addPolygon.remove();
                    this.fenceIndex = i;
                    return i;
                }
                addPolygon.remove();
            }
        }
        return -1;
    }

    /**
     * Only records the station selection; the handlers read it on their next event.
     */
    @Override
    public void setServiceVisible(boolean selected) {
        this.stationSelected = selected;
    }

    /**
     * Handles a failed regeocode request. regeocoding is cleared. A selected type-"5" station
     * returns the camera to upLocation; type "7" shows the airport hint and passes null to the
     * fragment; all other cases use the base handling.
     */
    @Override
    public void onRegeocodeFailure(VolleyError volleyError, long startTime) {
        if (!PatchProxy.proxy(new Object[]{volleyError, new Long(startTime)}, this, changeQuickRedirect, false, 12033, new Class[]{VolleyError.class, Long.TYPE}, Void.TYPE).isSupported) {
            this.regeocoding = false;
            if (this.stationSelected && StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "5")) {
                double upLng = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lng);
                double upLat = Double.parseDouble(this.pickFragment.getPresenter().upLocation.lat);
                this.map.moveTo(upLat, upLng);
            } else if (StringUtils2.equals(this.pickFragment.getPresenter().getServiceType(), "7")) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
                refreshFragmentCity(null);
            } else {
                super.onRegeocodeFailure(volleyError, startTime);
            }
        }
    }

    /**
     * Clears regeocoding, so route results stop updating the wait text until the next regeocode
     * result, then defers to the base implementation.
     */
    @Override
    public void showLocationDelayed(GeoPoint geoPoint, int delay) {
        if (!PatchProxy.proxy(new Object[]{geoPoint, new Integer(delay)}, this, changeQuickRedirect, false, 12034, new Class[]{GeoPoint.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.regeocoding = false;
            super.showLocationDelayed(geoPoint, delay);
        }
    }

    /**
     * Cancels every pending cameraHandler runnable, then after delay ms logs the event and
     * animates the center mark. When that animation ends with a location view present, it runs
     * onLocationUpdated, sets the first promotion bitmap as the center-mark icon and asks the
     * search service to move to the point. A finishing activity stops it both before and after the
     * animation; without a center-mark helper or position point, only the event is logged.
     */
    public void scheduleRefresh(final GeoPoint geoPoint, int delay) {
        if (!PatchProxy.proxy(new Object[]{geoPoint, new Integer(delay)}, this, changeQuickRedirect, false, 12035, new Class[]{GeoPoint.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.regeocoding = false;
            if (this.cameraHandler != null) {
                // Cancelling first means only the latest refresh runs: two calls 100 ms apart with
                // delay 500 lead to one refresh 500 ms after the second. Any pending 3000 ms hint
                // reset is cancelled too.
                this.cameraHandler.removeCallbacksAndMessages(null);
                this.cameraHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12098, new Class[0], Void.TYPE).isSupported) {
                            if (UCarPickMapPresenter.this.activity.isFinishing()) {
                                return;
                            }
                            MonitorManager.getInstance().recordSimpleEvent(UCarPickMapPresenter.this.activity, "H_tddt");
                            // The helper and its position point are checked, but the animation
                            // target comes from MapOverlayManager's center-mark view.
                            if (UCarPickMapPresenter.this.centerMarkHelper != null && UCarPickMapPresenter.this.centerMarkHelper.getPositionPoint() != null) {
                                UCarPickMapPresenter.this.centerMarkHelper.animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(), new AnimationEndListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onAnimationEnd(BaseAnimator baseAnimator) {
                                        if (!PatchProxy.proxy(new Object[]{baseAnimator}, this, changeQuickRedirect, false, 12099, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported && MapServiceHolder.getInstance().getLocationService().getView() != null) {
                                            if (UCarPickMapPresenter.this.activity.isFinishing()) {
                                                return;
                                            }
                                            // onLocationUpdated runs before the icon and
                                            // search-service updates.
                                            UCarPickMapPresenter.this.onLocationUpdated();
                                            Bitmap centerMarkIcon = MapOverlayManager.getInstance().getPromotionCache().getFirstPromotionBitmap();
                                            UCarPickMapPresenter.this.setCenterMarkBitmap(centerMarkIcon);
                                            MapServiceHolder.getInstance().getSearchService().moveTo(geoPoint);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Sets POI marker visibility for a zoom level and point. Inside the drawn fence, markers
     * always show. Otherwise, for poiManager-based spots with minZoom 15: zoom 13 within 15 of a
     * POI highlights the nearest, zoom 13 farther away or with distance -1 hides markers, and zoom
     * 16 shows them either way. fromGaode entries leave the markers untouched.
     */
    @Override
    public void onZoomChanged(float zoom, GeoPoint geoPoint) {
        if (!PatchProxy.proxy(new Object[]{new Float(zoom), geoPoint}, this, changeQuickRedirect, false, 12036, new Class[]{Float.TYPE, GeoPoint.class}, Void.TYPE).isSupported) {
            if (isInFence(geoPoint.latitude, geoPoint.longitude)) {
                this.poiManager.setMarkersVisible(true);
                return;
            }
            if (!this.fromGaode && this.poiManager != null) {
                double distance = this.poiManager.getDistance(geoPoint);
                // A distance in [0, 15] counts as near; -1 falls into the far branch.
                if (distance <= 15.0d && distance >= 0.0d) {
                    if (zoom < this.minZoom) {
                        this.poiManager.highlightNearest(geoPoint);
                    } else {
                        this.poiManager.setMarkersVisible(true);
                    }
                } else if (zoom < this.minZoom) {
                    this.poiManager.setMarkersVisible(false);
                } else {
                    this.poiManager.setMarkersVisible(true);
                }
            }
        }
    }

    /**
     * Frees the route overlay and the spot layer and clears requested, then runs the base release.
     */
    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12037, new Class[0], Void.TYPE).isSupported) {
            // Cleared so a later loadNearCars or onCityChanged seeds a new overlay.
            this.requested = false;
            if (this.nearCarOverlay != null) {
                this.nearCarOverlay.free();
                this.nearCarOverlay = null;
            }
            if (this.recommendSpots != null) {
                this.recommendSpots.free();
            }
            super.release();
        }
    }

    /**
     * Converts each POI into a RecommendSpotInfo with its name, coordinates and distance, hands
     * them to the spot layer, and passes the same list to poiManager.setPoiListAndRefresh with
     * false. A null or empty list does nothing.
     */
    private void showRecommendSpots(List<LbsPoiItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12038, new Class[]{List.class}, Void.TYPE).isSupported && list != null && list.size() > 0) {
            List<RecommendSpotInfo> spotInfos = new ArrayList<>();
            for (LbsPoiItem poiItem3 : list) {
                RecommendSpotInfo recommendSpotInfo = new RecommendSpotInfo();
                recommendSpotInfo.setTitle(poiItem3.getName());
                recommendSpotInfo.f(new LatLng(poiItem3.getLatitude(), poiItem3.getLongitude()));
                // Truncated to int, so 42.9 becomes 42.
                recommendSpotInfo.setDistance((int) poiItem3.getDistance());
                spotInfos.add(recommendSpotInfo);
            }
            if (spotInfos != null && spotInfos.size() > 0) {
                this.recommendSpots.updateSpots(spotInfos);
            }
            this.poiManager.setPoiListAndRefresh(list, false);
        }
    }

    /**
     * Empties both spot displays: the spot layer, poiManager's markers and the list returned by
     * getPoiList, which is cleared in place. The fence polygon stays drawn.
     */
    public void clearFence() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12039, new Class[0], Void.TYPE).isSupported) {
            if (this.recommendSpots != null) {
                this.recommendSpots.clear();
            }
            if (this.poiManager != null) {
                this.poiManager.clearMarkers();
                this.poiManager.getPoiList().clear();
            }
        }
    }

    /**
     * Sets the inherited autoLocate flag and hides the spot layer; setAutoLocate shows the layer
     * instead.
     */
    @Override
    public void setIndicatorVisible(boolean autoLocate) {
        if (!PatchProxy.proxy(new Object[]{new Byte(autoLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.autoLocate = autoLocate;
            if (this.recommendSpots != null) {
                this.recommendSpots.setSpotVisible(false);
            }
        }
    }

    /**
     * Runs the base handling, shows a 0-minute wait text while the route overlay is in use, and
     * makes the spot layer visible.
     */
    @Override
    public void setAutoLocate(boolean autoLocate) {
        if (!PatchProxy.proxy(new Object[]{new Byte(autoLocate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12041, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setAutoLocate(autoLocate);
            if (this.featureEnabled) {
                showWaitTime(0);
            }
            if (this.recommendSpots != null) {
                this.recommendSpots.setSpotVisible(true);
            }
        }
    }

    /**
     * Resets to auto-locate, removes spots, sets the zoom to mapZoom and refreshes at the current
     * center.
     */
    @Override
    public void clearCenterMark() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12042, new Class[0], Void.TYPE).isSupported) {
            setAutoLocate(true);
            clearFence();
            // The zoom is set directly rather than through animateToZoom, so no completion
            // callback runs.
            this.map.setZoomLevel(this.mapZoom);
            // A delay of 0 still posts the refresh, so it runs after this call returns.
            scheduleRefresh(this.map.getMapStatus().getCenter(), 0);
        }
    }

    /**
     * A touch releases spot following, drops the route estimate while the gate is on, and marks
     * pointMoved so a camera stop at the located point right after is skipped once.
     */
    public void onTouch(MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 12043, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            releaseFollow();
            if (this.featureEnabled) {
                // Route minutes are set to zero so the wait text shows 0 until a new route
                // arrives.
                this.waitMinutes = 0;
            }
            this.pointMoved = true;
        }
    }

    /**
     * Shows the spot layer again for fromGaode entries; otherwise does nothing.
     */
    public void releaseFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12044, new Class[0], Void.TYPE).isSupported && this.fromGaode && this.recommendSpots != null) {
            this.recommendSpots.setSpotVisible(true);
        }
    }

    /**
     * Tests the live camera center, not currentLatLng, against the drawn polygon; false when none
     * is drawn.
     */
    public boolean isCenterInFence() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12045, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.fencePolygon != null) {
            return this.fencePolygon.contains(this.map.getMapStatus().getCenter());
        }
        return false;
    }

    /**
     * Latitude comes first. Returns false when no polygon is drawn, so every point counts as
     * outside until a fence is drawn.
     */
    public boolean isInFence(double lat, double lng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 12046, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.fencePolygon != null) {
            return this.fencePolygon.contains(new GeoPoint(lat, lng));
        }
        return false;
    }

    private void showFenceHint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12047, new Class[0], Void.TYPE).isSupported) {
            if (StringUtils2.equals("7", this.pickFragment.getPresenter().getServiceType()) && !this.stationSelected) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
            } else if (checkServiceSupported()) {
                if (StringUtils2.equals("5", this.pickFragment.getPresenter().getServiceType()) && !this.stationSelected) {
                    this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
                } else {
                    this.centerMarkHelper.animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(), new AnimationEndListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(BaseAnimator baseAnimator) {
                            if (!PatchProxy.proxy(new Object[]{baseAnimator}, this, changeQuickRedirect, false, 12100, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported && UCarPickMapPresenter.this.fenceEntry != null && UCarPickMapPresenter.this.pickFragment.isAdded()) {
                                String string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_hotspot);
                                switch (UCarPickMapPresenter.this.fenceEntry.areaType) {
                                    case 1:
                                        string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_airport);
                                        break;
                                    case 2:
                                        string = UCarPickMapPresenter.this.pickFragment.getString(R.string.fence_train_station);
                                        break;
                                    default:
                                        break;
                                }
                                UCarPickMapPresenter.this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, UCarPickMapPresenter.this.pickFragment.getString(R.string.area_only_support_recommend_spot, string), 0);
                                UCarPickMapPresenter.this.cameraHandler.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12101, new Class[0], Void.TYPE).isSupported) {
                                            UCarPickMapPresenter.this.animating = false;
                                            UCarPickMapPresenter.this.onViewShown();
                                        }
                                    }
                                }, 3000);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public MapScaleEntry getMapScale() {
        return this.fenceEntry;
    }

    @Override
    public void saveCityInfo(BaseCityInfo baseCityInfo) {
        this.cityInfo = baseCityInfo;
    }

    /**
     * Clears pointMoved, then re-runs the camera-finished handling with the current map status
     * when isSameRoundedLocation reports a match, or otherwise passes the coordinates and zoom to
     * the location service.
     */
    @Override
    public void onMapMoved(double latitude, double longitude, float zoom) {
        if (!PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude), new Float(zoom)}, this, changeQuickRedirect, false, 12048, new Class[]{Double.TYPE, Double.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            this.pointMoved = false;
            if (isSameRoundedLocation(longitude, latitude)) {
                onCameraChangeFinished(this.map.getMapStatus());
            } else {
                MapServiceHolder.getInstance().getLocationService().updateLocation(latitude, longitude, zoom);
            }
        }
    }

    /**
     * Compares the given pair with MapLocationState's end coordinates after cutting all four
     * values to 4 decimals.
     */
    private boolean isSameRoundedLocation(double latitude, double longitude) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, 12049, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false while MapLocationState is missing or has no start point recorded.
        if (MapLocationState.getInstance() == null || MapLocationState.getInstance().getStartPoint() == null) {
            return false;
        }
        // Compare both points rounded down to 4 decimal places
        double endLatitude = MapLocationState.getInstance().getEndLatitude();
        double endLongitude = MapLocationState.getInstance().getEndLongitude();
        BigDecimal bigDecimal = new BigDecimal(endLatitude);
        BigDecimal bigDecimal2 = new BigDecimal(endLongitude);
        // Example: 30.12349 and 30.12341 both become 30.1234 and match, while 30.1235 stays
        // distinct. Values are cut, not rounded up, so 30.12349 does not become 30.1235.
        double doubleValue = bigDecimal.setScale(4, 1).doubleValue();
        double doubleValue2 = bigDecimal2.setScale(4, 1).doubleValue();
        BigDecimal bigDecimal3 = new BigDecimal(latitude);
        BigDecimal bigDecimal4 = new BigDecimal(longitude);
        double doubleValue3 = bigDecimal3.setScale(4, 1).doubleValue();
        double doubleValue4 = bigDecimal4.setScale(4, 1).doubleValue();
        return doubleValue == doubleValue3 && doubleValue2 == doubleValue4;
    }

    @Override
    public void onServiceSelected() {
    }
}
