/*
 * Drives the pickup map screen: the camera, nearby-car markers or a tracker overlay, recommended
 * pickup points, fence polygons, the center mark, and the user's location arrow and avatar. One
 * lazily created instance is shared. attachFragment must run before any method that reads the
 * activity, fragment, compass or center mark helper, and release tears down overlays while keeping
 * the instance. applyMapScale decides whether recommendations go through the spot layer
 * (fromGaode) or the POI overlay manager, and the fence methods pick which fence's points are
 * active. Camera animations register an overlay listener first, and most end by handing touch and
 * map status handling back to the location service after 50 ms.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkView;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.GaodeNearCarStatisticsRequest;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearByUCarList;
import com.lorvalix.utcar.ucar.book.mapi.nearcar.NearCarRequest;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class PickupMapManager {

    /**
     * Patch redirect hook checked by PatchProxy.proxy at the top of most methods. When the proxy
     * reports a call as supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance built by getInstance and dropped by releaseInstance. A later getInstance
     * then builds a fresh manager, which runs the constructor again.
     */
    private static PickupMapManager instance;

    private final int fenceSize = 150;
    /**
     * Padding in pixels for fitting the camera to a fence outline. selectFenceSpot and
     * selectNearestFenceSpot pass it twice, after two fixed 150 values. It is read from a
     * dimension resource when the instance is built, then 50 is added.
     */
    private final int fenceMarginPx = PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_630px) + 50;

    private MapController mapController;

    private CompassSensor mapHelper;

    private PoiOverlayManager recommendManager;

    private PickupSpotView recommendHelper;

    private CenterMarkViewHelper centerMarkHelper;

    private BaseActivity activity;

    private UCarPickFragment pickFragment;

    private MapPolygon fenceOverlay;

    /**
     * Copied from MapScaleEntry in applyMapScale. When true, recommendations go through the spot
     * layer (recommendHelper). When false, they go through the POI overlay manager, whose marker
     * visibility updateCenterByZoom drives by zoom.
     */
    private boolean fromGaode = false;

    /**
     * Read once from the feature gate in the constructor. When true, nearby cars come from
     * carTracker; when false, each loadNearCars call sends a NearCarRequest.
     */
    private boolean trackerEnabled;
    private TileOverlay carTracker;

    /**
     * Default zoom levels until applyMapScale overwrites them. mapScale is the target of every
     * animateToZoom call. minScale is the zoom below which updateCenterByZoom narrows or hides the
     * POI markers.
     */
    private double mapScale = 15;
    private double minScale = 15;

    /**
     * Copied from the entry in applyMapScale. In fitCarsInView, 1 always frames the cars; any
     * other value frames them only when there are no recommend POIs.
     */
    private int scaleRule = 1;

    /**
     * Last zoom seen by onMapStatusChanged. applyMapScale reuses it to refresh POI visibility, so
     * it is 0 until the first status change arrives.
     */
    private float currentZoom;

    /**
     * Counter for sendStatistics. It starts at 1 so that the first route update already sends a
     * report.
     */
    private int count = 1;

    private boolean carRequestPending = false;

    private MarkerOverlay locationMarker;

    private MarkerOverlay avatarMarker;

    /**
     * Position from the previous isLocationChanged call. It is null before the first call, so the
     * first call always counts as a change.
     */
    private GeoPoint lastLocation;

    /**
     * True until the first camera framing after a car load. suspendRecommend and resumeRecommend
     * also write it directly, so passing true there arms that framing again.
     */
    private boolean isFirstLoad = true;

    /**
     * Set only through setMapScaleEntry, not by applyMapScale. Its fencePointInfoList drives the
     * fence search and fence selection, and fenceIndex points into that list.
     */
    private MapScaleEntry mapScaleEntry;

    /**
     * Minutes shown by updateCenterMarkStatusByCount. It is set from a tracker route (point count
     * over 60, rounded up) or from the near-car response, and onMapIdle sets it back to 0.
     */
    private int shortMinutes;

    /**
     * Latest route points from the tracker callback. It stays null until a route with points
     * arrives; while null, the delayed first-load task zooms to mapScale instead of framing cars.
     */
    private List<GeoPoint> nearCarLocations = null;

    /**
     * Markers drawn by showNearCars. clearCarMarkers removes each one from the map and empties the
     * list.
     */
    private List<MarkerOverlay> carMarkers = new ArrayList<>();

    /**
     * Picture URL last applied by updateAvatarMarker. Comparing it with the account's URL decides
     * whether the avatar image must be loaded again.
     */
    private String avatarUrl = "";

    /**
     * Index into mapScaleEntry.fencePointInfoList of the chosen fence. findFenceIndex,
     * findFenceIndexByType and selectNearestFenceSpot write it; buildNormalLocation and getFenceId
     * read it.
     */
    private int fenceIndex = 0;

    /**
     * Running minimum used only inside selectNearestFenceSpot. The value -1 marks that no
     * recommend point has been measured yet.
     */
    private double nearestDistance = 0.0D;

    /**
     * Bound to the looper of the thread that builds the instance. Delayed first-load work and
     * listener restores are queued here, and both release and cancelPendingTasks drop every queued
     * callback.
     */
    private Handler handler = new Handler();

    /**
     * Field initializers run before this body, so mapStatusListener and mapFinishCallback already
     * exist when the marker filter is installed. The map view comes from the location service.
     * When the near-car gate is on, the tracker overlay is created at once.
     */
    private PickupMapManager() {
        mapController = MapServiceHolder.getInstance().getLocationService().getLocationView();
        this.recommendManager = new PoiOverlayManager(mapController, PilotApp.getInstance());
        mapController.setMarkerFilter(this.mapStatusListener);
        this.trackerEnabled = GatekeeperManager.isEnabled(FeatureKeys.GAODE_NEAR_CAR);
        if (this.trackerEnabled) {
            initCarTracker();
        }
    }

    /**
     * Must run before anything that reads activity, pickFragment, mapHelper or centerMarkHelper.
     * The fragment is cast to UCarPickFragment, so any other BaseFragment throws
     * ClassCastException. The compass sensor is created only once, but the center mark helper is
     * rebuilt on every attach and starts in NO_LOCATION.
     */
    public void attachFragment(BaseFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 12228, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        pickFragment = (UCarPickFragment) fragment;
        activity = (BaseActivity) fragment.getActivity();
        initMapHelper(activity);
        initCenterMark();
    }

    /**
     * Double-checked lazy creation. The first null test avoids taking the lock once the instance
     * exists. The second test inside the lock, which is on the PickMapPresenter class object,
     * stops two threads that both saw null from building two managers.
     */
    public static PickupMapManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12229, new Class[0], PickupMapManager.class);
        if (patchProxyResult.isSupported) {
            return (PickupMapManager) patchProxyResult.result;
        }
        if (instance == null) {
            synchronized (PickMapPresenter.class) {
                if (instance == null) {
                    instance = new PickupMapManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only forgets the shared reference and does not call release. The old manager's overlays,
     * compass listener and queued handler tasks stay as they are unless release ran first.
     */
    public void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private void initMapHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12230, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The compass sensor is kept across attaches. release stops it and sets it to null, so the
        // next attach creates and starts a new one.
        if (this.mapHelper == null) {
            this.mapHelper = new CompassSensor(context);
            this.mapHelper.startListening();
        }
    }

    private void initCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CenterMarkView centerMarkView = MapOverlayManager.getInstance().getCenterMarkView();
        this.centerMarkHelper = new CenterMarkViewHelper(this.activity, centerMarkView);
        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.NO_LOCATION);
    }

    /**
     * Builds the near-car overlay. The factory may return null; in that case no callbacks are set
     * and carTracker stays null. Each route result stores its points, may report statistics and
     * sets shortMinutes. It then queues a presenter update on the handler. Separately, a promotion
     * icon is requested for the tracker's car bitmap.
     */
    private void initCarTracker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.carTracker = MapFactoryFacade.getInstance().createNearCarOverlay(0, PilotApp.getInstance(), MapServiceHolder.getInstance().getLocationService().getLocationView());
        if (this.carTracker != null) {
            this.carTracker.setCallback(new RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(DriverRouteProvider driverRouteProvider, int errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{driverRouteProvider, new Integer(errorCode), msg}, this, changeQuickRedirect, false, 12301, new Class[]{DriverRouteProvider.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A route without points keeps the previous nearCarLocations instead of
                    // clearing them.
                    if (driverRouteProvider.getRoute().getRoutePoints() != null) {
                        nearCarLocations = driverRouteProvider.getRoute().getRoutePoints();
                    }
                    if (GatekeeperManager.isEnabled(FeatureKeys.GAODE_NEAR_CAR_STATISTICS)) {
                        sendStatistics(driverRouteProvider.getRoute());
                    }
                    // Example: a route with 125 points gives 125 / 60.0 = 2.08, which rounds up to
                    // shortMinutes 3. A route with 0 points gives 0.
                    shortMinutes = (int) Math.ceil(driverRouteProvider.getRoute().getPointCount() / 60.0F);
                    // Queued on the handler, so the presenter call runs on the handler's thread
                    // whichever thread delivered the route. onViewShown is called only while the
                    // presenter reports it is loading, so later routes do not call it again.
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (PickMapPresenter.getInstance().isLbsLoading()) {
                                PickMapPresenter.getInstance().onViewShown();
                            }
                        }
                    });
                }
            });
            // The car icon loads asynchronously and is applied only when a non-null bitmap
            // arrives. A failure leaves the tracker's bitmap unchanged.
            PromotionBinder.bindMainMarkerIcon(1, new PromotionBinder.BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 12303, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (bitmap != null) {
                        carTracker.setBitmap(bitmap);
                    }
                }

                @Override
                public void onImageFailed() {
                }
            });
        }
    }

    private void sendStatistics(DriverInfo driverInfo) {
        if (PatchProxy.proxy(new Object[]{driverInfo}, this, changeQuickRedirect, false, 12233, new Class[]{DriverInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Report only once every 12 route updates.
        if (this.count % 12 == 1) {
            // Resetting to 1 and then incrementing below makes reports go out on updates 1, 13, 25
            // and so on. Between reports count runs from 2 to 12, and when it reaches 13, 13 % 12
            // == 1 triggers the next report.
            this.count = 1;
            GaodeNearCarStatisticsRequest request = new GaodeNearCarStatisticsRequest();
            BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
            if (cityInfo != null) {
                request.setCityId(cityInfo.cityId);
            }
            // The request carries the current map center rather than the route, with map flag 1
            // and radius 4. A missing end city leaves the city id unset. No listener is passed to
            // MapiClient.send.
            request.setLat(String.valueOf(this.mapController.getMapStatus().getCenter().latitude));
            request.setLon(String.valueOf(this.mapController.getMapStatus().getCenter().longitude));
            request.setMapFlag(1);
            request.setRadius(4);
            // TextUtils.isEmpty treats null and empty alike, so a route without driver ids is sent
            // with an empty string.
            if (TextUtils.isEmpty(driverInfo.getDriverIds())) {
                request.setDriverIds("");
            } else {
                request.setDriverIds(driverInfo.getDriverIds());
            }
            MapiClient.send(this.activity, request, null);
        }
        this.count++;
    }

    /**
     * Creates the spot layer used when fromGaode is set; applyMapScale calls this the first time
     * such an entry arrives. The query listener supplies no spots. Selecting a spot sets the
     * location service's accuracy to -1. Clicking a spot animates the camera there and passes the
     * same coordinates to the presenter.
     */
    private void initRecommendSpot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recommendHelper = MapFactoryFacade.getInstance().createSpotLayer(0, PilotApp.getInstance(), this.mapController);
        this.recommendHelper.setSpotQueryListener(new SpotQueryListener() {
            @Override
            public List<RecommendSpotInfo> querySpots(LatLng latLng) {
                return null;
            }
        });
        this.recommendHelper.setSpotSelectListener(new GeoResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRegeocodeResult(RegeocodeAddress regeocodeAddress) {
            }

            @Override
            public void onRecommendSpots(RecommendSpotInfo recommendSpotInfo) {
                if (PatchProxy.proxy(new Object[]{recommendSpotInfo}, this, changeQuickRedirect, false, 12304, new Class[]{RecommendSpotInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                MapServiceHolder.getInstance().getLocationService().setAccuracy(-1.0f);
            }
        });
        this.recommendHelper.setSpotClickListener(new SpotClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSpotClick(RecommendSpotInfo recommendSpotInfo) {
                if (PatchProxy.proxy(new Object[]{recommendSpotInfo}, this, changeQuickRedirect, false, 12305, new Class[]{RecommendSpotInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (recommendSpotInfo != null) {
                    animateToLocation(recommendSpotInfo.getLocation().latitude, recommendSpotInfo.getLocation().longitude);
                    PickMapPresenter.getInstance().updateLocation(recommendSpotInfo.getLocation().latitude, recommendSpotInfo.getLocation().longitude);
                }
            }
        });
    }

    /**
     * trackerEnabled picks one of two paths. With the tracker, markers are cleared and the tracker
     * gets the location once. On the first load outside a fence, a task 200 ms later frames the
     * tracked cars or zooms. Without the tracker, any leftover tracker is freed and a
     * NearCarRequest is sent. The success and error callbacks behave the same. The parameters come
     * lng first, then lat.
     */
    public void loadNearCars(double lng, double lat, String cityId, final boolean cancelled) {
        if (PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), cityId, new Byte(cancelled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12235, new Class[]{Double.TYPE, Double.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.trackerEnabled) {
            clearCarMarkers();
            // carRequestPending is set once and cleared only in release(), so addPoint runs once
            // per manager lifetime however often loadNearCars is called. Later calls only clear
            // the markers. After release() freed the tracker, the first call builds it again.
            if (!this.carRequestPending) {
                this.carRequestPending = true;
                if (this.carTracker == null) {
                    initCarTracker();
                }
                // GeoPoint takes latitude first here, the reverse of this method's parameter
                // order. The values 4, 10 and 5000 are passed as given.
                this.carTracker.addPoint(4, 10, 5000, new GeoPoint(lat, lng));
            }
            // isFirstLoad is cleared before the delayed task runs, so another call within the 200
            // ms does not schedule a second framing.
            if (this.isFirstLoad && !isCenterInFence()) {
                this.isFirstLoad = false;
                this.handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12306, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // If the tracker has produced no route points yet, the camera falls back
                        // to the configured zoom. Otherwise fitCarsInView frames the points, with
                        // 10 as the car count.
                        if (nearCarLocations == null || nearCarLocations.size() <= 0) {
                            addMapStatusListener();
                            mapController.animateToZoom(mapScale, mapFinishCallback);
                            return;
                        }
                        fitCarsInView(nearCarLocations, 10);
                    }
                }, 200);
            }
            return;
        }
        if (this.carTracker != null) {
            this.carTracker.free();
            this.carTracker = null;
        }
        // lat and lng are copied into the finals d and d2 for the callbacks. showNearCars later
        // receives them as (d2, d), that is lng then lat, which matches its signature.
        final NearCarLoader loader = new NearCarLoader(this.activity);
        final double d = lat;
        final double d2 = lng;
        NearCarRequest request = new NearCarRequest();
        request.setCityId(cityId);
        request.setLat(String.valueOf(d));
        request.setLon(String.valueOf(d2));
        // The promotion bitmap and the placeholder resource are read now, when the request is
        // made. A bitmap that changes before the response arrives is not used for this batch.
        final Bitmap icon = MapOverlayManager.getInstance().getPromotionCache().getSecondPromotionBitmap();
        final int resId = R.drawable.car_map_icon;
        loader.requestNearCars(request, new NearCarLoader.NearCarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isCancelled() {
                // Returns the flag captured when loadNearCars was called. It stays fixed for the
                // life of this request.
                return cancelled;
            }

            @Override
            public void onResponse() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12307, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Old markers are removed first, then the loader's list is read. The drawing
                // itself is moved to the UI thread through runOnUiThread.
                clearCarMarkers();
                final NearByUCarList carList = loader.getNearCarList();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12309, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Nothing is drawn once the activity is finishing or the fragment is
                            // detached, because the code below updates the presenter and the map
                            // for this screen.
                            if (!activity.isFinishing() && pickFragment.isAdded()) {
                                shortMinutes = carList.shortMinutes;
                                PickMapPresenter.getInstance().onViewShown();
                                // With fromGaode set on the first load, drawing waits 200 ms on
                                // the handler. In every other case it happens at once. Both
                                // branches draw from the same captured list and coordinates.
                                if (!fromGaode || !isFirstLoad) {
                                    showNearCars(d2, d, carList, icon, resId);
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12310, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            showNearCars(d2, d, carList, icon, resId);
                                        }
                                    }, 200);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12308, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same handling as onResponse. Whatever list the loader holds after the error is
                // read for shortMinutes and passed to showNearCars.
                clearCarMarkers();
                final NearByUCarList carList = loader.getNearCarList();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12311, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (!activity.isFinishing() && pickFragment.isAdded()) {
                                shortMinutes = carList.shortMinutes;
                                PickMapPresenter.getInstance().onViewShown();
                                if (!fromGaode || !isFirstLoad) {
                                    showNearCars(d2, d, carList, icon, resId);
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            showNearCars(d2, d, carList, icon, resId);
                                        }
                                    }, 200);
                                }
                            }
                        }
                    });
                }
            }

        });
    }

    public void clearCarMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.carMarkers != null && this.carMarkers.size() > 0) {
            for (MarkerOverlay marker : this.carMarkers) {
                marker.remove();
            }
            this.carMarkers.clear();
        }
    }

    /**
     * Cars without a location are skipped. Example: three items, one without a location, give two
     * points. createMarkerGroup then gets those two, the current map center, list.carNumber, 2500,
     * the icon and the placeholder. When there are no items, the first load zooms to mapScale
     * unless the center is inside the fence. Either branch clears isFirstLoad, so this framing
     * happens once.
     */
    public void showNearCars(double lng, double lat, NearByUCarList list, Bitmap carMapIcon, int placeHolederId) {
        if (PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), list, carMapIcon, new Integer(placeHolederId)}, this, changeQuickRedirect, false, 12237, new Class[]{Double.TYPE, Double.TYPE, NearByUCarList.class, Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GeoPoint origin = this.mapController.getMapStatus().getCenter();
        if (list != null && list.items != null && list.items.size() > 0) {
            List<GeoPoint> point = new ArrayList<>();
            for (NearByUCarList.CarInfo2 info : list.items) {
                if (info.location != null) {
                    point.add(info.location);
                }
            }
            if (point.size() > 0 && this.carMarkers != null) {
                // carMarkers is replaced by the group the controller returns, so the next
                // clearCarMarkers removes these markers.
                this.carMarkers = this.mapController.createMarkerGroup(point, origin, list.carNumber, 2500, carMapIcon, placeHolederId, true);
            }
            if (this.isFirstLoad) {
                this.isFirstLoad = false;
                fitCarsInView(point, list.carNumber);
            }
        } else if (this.isFirstLoad) {
            this.isFirstLoad = false;
            if (!isPointInFence(origin.latitude, origin.longitude)) {
                addMapStatusListener();
                this.mapController.animateToZoom(this.mapScale, this.mapFinishCallback);
            }
        }
    }

    /**
     * Does nothing while the map center is inside the fence. Otherwise, scaleRule 1 always frames
     * the points. Any other rule frames them only when there are no recommend POIs and at least
     * one point, and otherwise zooms to mapScale. Every branch ends in mapFinishCallback, which
     * restores the map listeners.
     */
    private void fitCarsInView(List<GeoPoint> points, int carNumber) {
        if (PatchProxy.proxy(new Object[]{points, new Integer(carNumber)}, this, changeQuickRedirect, false, 12238, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GeoPoint currentMapCenter = this.mapController.getMapStatus().getCenter();
        if (!isPointInFence(currentMapCenter.latitude, currentMapCenter.longitude)) {
            addMapStatusListener();
            if (this.scaleRule == 1) {
                this.mapController.animateAlongPathWithCallback(points, currentMapCenter, carNumber, 2500, this.mapFinishCallback);
            } else if (this.recommendManager.getPoiList() == null || this.recommendManager.getPoiList().size() <= 0) {
                if (points.size() > 0) {
                    this.mapController.animateAlongPathWithCallback(points, currentMapCenter, carNumber, 2500, this.mapFinishCallback);
                } else {
                    this.mapController.animateToZoom(this.mapScale, this.mapFinishCallback);
                }
            } else {
                this.mapController.animateToZoom(this.mapScale, this.mapFinishCallback);
            }
        }
    }

    /**
     * Adds a new overlay listener to the location service on each call, ahead of each camera
     * animation. When fromGaode is off, each event recomputes POI visibility for the zoom. When it
     * is on, events go to the spot layer. The deselected event also passes the map status to the
     * tracker.
     */
    private void addMapStatusListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapServiceHolder.getInstance().getLocationService().addOverlayListener(new LocationOverlay.OverlayListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMarkerSelected(MapStatusProvider mapStatus) {
                if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12283, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!fromGaode) {
                    updateCenterByZoom(mapStatus.getZoom(), mapController.getMapStatus().getCenter());
                } else if (recommendHelper != null) {
                    recommendHelper.onCameraChanged(mapStatus);
                }
            }

            @Override
            public void onMarkerDeselected(MapStatusProvider mapStatus) {
                if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12284, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!fromGaode) {
                    updateCenterByZoom(mapStatus.getZoom(), mapController.getMapStatus().getCenter());
                } else if (recommendHelper != null) {
                    recommendHelper.onCameraChangeFinished(mapStatus);
                }
                if (trackerEnabled && carTracker != null) {
                    carTracker.setMapStatus(mapStatus);
                }
            }
        });
    }

    /**
     * Inside the fence, all POI markers are shown. Outside it, and only when fromGaode is off, the
     * distance from the center to the nearest POI picks the case; with fromGaode on, nothing
     * changes. Example with minScale 15: distance 8 at zoom 13 highlights only the nearest POI.
     * Distance 8 at zoom 16 shows all. Distance 40, or a negative one, at zoom 13 hides all, and
     * at zoom 16 shows all.
     */
    private void updateCenterByZoom(float zoom, GeoPoint mapCenter) {
        if (PatchProxy.proxy(new Object[]{new Float(zoom), mapCenter}, this, changeQuickRedirect, false, 12240, new Class[]{Float.TYPE, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isPointInFence(mapCenter.latitude, mapCenter.longitude)) {
            this.recommendManager.setMarkersVisible(true);
        } else if (!this.fromGaode && this.recommendManager != null) {
            double distance = this.recommendManager.getDistance(mapCenter);
            if (distance <= 15.0d && distance >= 0.0d) {
                if (zoom < this.minScale) {
                    this.recommendManager.highlightNearest(mapCenter);
                } else {
                    this.recommendManager.setMarkersVisible(true);
                }
            } else if (zoom < this.minScale) {
                this.recommendManager.setMarkersVisible(false);
            } else {
                this.recommendManager.setMarkersVisible(true);
            }
        }
    }

    /**
     * Resets the per-screen state but keeps the instance. Clearing carRequestPending lets the next
     * loadNearCars feed a tracker again. The method frees the tracker and spot layer, clears map
     * overlays, stops the compass and detaches its marker, hides the center mark and drops every
     * queued handler task. centerMarkHelper is used without a check, so attachFragment must have
     * run.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.carRequestPending = false;
        if (this.carTracker != null) {
            this.carTracker.free();
            this.carTracker = null;
        }
        if (this.recommendHelper != null) {
            this.recommendHelper.free();
            this.recommendHelper = null;
        }
        if (this.mapController != null) {
            this.mapController.clearOverlays();
        }
        if (this.mapHelper != null) {
            this.mapHelper.stopListening();
            this.mapHelper.setRotateMarker(null);
            this.mapHelper = null;
        }
        resetCenterMark();
        this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_CENTER_GONE);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops every queued runnable without touching overlays, including delayed first-load framing,
     * queued listener calls and the 50 ms listener restores.
     */
    public void cancelPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void resetCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.centerMarkHelper.cancelAnimation();
    }

    public void moveToCurrentLocation() {
        // Uses the location the app last stored. When none is stored, nothing happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12244, new Class[0], Void.TYPE).isSupported && PilotApp.getInstance().configHolder != null) {
            LocationResult configHolder = PilotApp.getInstance().configHolder;
            updateLocationMarker(this.mapController, new GeoPoint(configHolder.getLatitude(), configHolder.getLongitude()));
        }
    }

    /**
     * The arrow marker is created once and then moved. It and the avatar update only when the
     * position moved beyond the isSameLocation threshold. A changed account picture refreshes the
     * avatar even without movement. When both happen, only the first block loads the image,
     * because updateAvatarMarker has already stored the new URL when the second check runs.
     */
    public void updateLocationMarker(MapController mapView, GeoPoint marker) {
        if (PatchProxy.proxy(new Object[]{mapView, marker}, this, changeQuickRedirect, false, 12245, new Class[]{MapController.class, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        String picUrl = "";
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            picUrl = account.picUrl;
        }
        if (isLocationChanged(marker)) {
            Logger.d("addLocationMarker");
            if (this.locationMarker == null) {
                this.locationMarker = MapHelper.createOverlay(mapView, R.drawable.location_arrow_big, marker);
            }
            updateAvatarMarker(mapView, marker, picUrl);
            // The compass sensor rotates this arrow. mapHelper exists only after attachFragment.
            this.mapHelper.setRotateMarker(this.locationMarker);
            this.locationMarker.setAnchor(0.5f, 0.5f);
            this.locationMarker.setPosition(marker);
            this.locationMarker.setZIndex(1.0f);
        }
        if (!this.avatarUrl.equals(picUrl)) {
            updateAvatarMarker(mapView, marker, picUrl);
        }
    }

    /**
     * Always stores the given value as lastLocation, even when it reports no change. The first
     * call reports a change because lastLocation is null. A later null location reports no change
     * but stores null, so the next non-null location counts as a change.
     */
    private boolean isLocationChanged(GeoPoint mLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mLocation}, this, changeQuickRedirect, false, 12246, new Class[]{GeoPoint.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (this.lastLocation != null && (mLocation == null || isSameLocation(mLocation, this.lastLocation))) {
            this.lastLocation = mLocation;
            return false;
        } else {
            this.lastLocation = mLocation;
            return true;
        }
    }

    /**
     * Two points count as the same when the calculator's distance is at most 1.0. For example, 0.8
     * is the same place and 1.2 is a move. Because the > test is negated, a NaN distance also
     * counts as the same.
     */
    private boolean isSameLocation(GeoPoint src, GeoPoint dest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{src, dest}, this, changeQuickRedirect, false, 12247, new Class[]{GeoPoint.class, GeoPoint.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return !(MapFactoryFacade.getInstance().getDistanceCalculator(0).distance(src, dest) > 1.0d);
    }

    /**
     * The avatar marker is created once, as a 40 by 40 circular view showing the placeholder
     * drawable. The picture is fetched only when the URL differs from the last one. On success a
     * new view with the bitmap replaces the icon; on failure the placeholder view is set again.
     */
    private void updateAvatarMarker(MapController mapView, GeoPoint point, String picUrl) {
        if (PatchProxy.proxy(new Object[]{mapView, point, picUrl}, this, changeQuickRedirect, false, 12248, new Class[]{MapController.class, GeoPoint.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.avatarMarker == null) {
            CircleImageView avatarView = new CircleImageView(this.activity);
            avatarView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            avatarView.setImageResource(R.drawable.location_no_arrow);
            this.avatarMarker = mapView.addMarkerWithView(avatarView, point);
        }
        if (!this.avatarUrl.equals(picUrl)) {
            Sdk.getLocationService().loadImageAsync(picUrl, new ImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, ImageException e) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, e}, this, changeQuickRedirect, false, 12285, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CircleImageView avatarView = new CircleImageView(activity);
                    avatarView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                    avatarView.setImageResource(R.drawable.location_no_arrow);
                    avatarMarker.setIconView(avatarView);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 12286, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CircleImageView avatarView = new CircleImageView(activity);
                    avatarView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                    avatarView.setImageBitmap(loadedImage);
                    avatarMarker.setIconView(avatarView);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
        // The URL is stored as soon as loading starts, not when it ends. A repeat call with the
        // same URL therefore starts no second load, even if the first one fails.
        this.avatarUrl = picUrl;
        this.avatarMarker.setAnchor(0.5f, 0.5f);
        this.avatarMarker.setZIndex(2.0f);
        this.avatarMarker.setPosition(point);
    }

    /**
     * Used only when fromGaode is set, after applyMapScale has created recommendHelper. Each POI
     * becomes a spot whose LatLng is built from getLongitude then getLatitude, the same pairing
     * this class uses wherever LbsPoiItem coordinates are read. The distance is truncated to int.
     * The POI manager gets the same list with refresh set to false. Null or empty input changes
     * nothing.
     */
    private void showRecommendSpots(List<LbsPoiItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12249, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null && list.size() > 0) {
            List<RecommendSpotInfo> spots = new ArrayList<>();
            for (LbsPoiItem tip : list) {
                RecommendSpotInfo spotInfo = new RecommendSpotInfo();
                spotInfo.setTitle(tip.getName());
                spotInfo.f(new LatLng(tip.getLongitude(), tip.getLatitude()));
                spotInfo.setDistance((int) tip.getDistance());
                spots.add(spotInfo);
            }
            if (spots != null && spots.size() > 0) {
                this.recommendHelper.updateSpots(spots);
            }
            this.recommendManager.setPoiListAndRefresh(list, false);
        }
    }

    /**
     * The POI list is emptied in place, so it stays the same object for later setPoiList calls and
     * hasRecommendPoints. getPoiList must not return null here.
     */
    public void clearRecommendSpots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.recommendHelper != null) {
            this.recommendHelper.clear();
        }
        if (this.recommendManager != null) {
            this.recommendManager.clearMarkers();
            this.recommendManager.getPoiList().clear();
        }
    }

    /**
     * Hides the spot layer's spots and sets isFirstLoad to the flag. Passing true arms the
     * first-load framing in loadNearCars and showNearCars again.
     */
    public void suspendRecommend(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12251, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isFirstLoad = flag;
        if (this.recommendHelper != null) {
            this.recommendHelper.setSpotVisible(false);
        }
    }

    /**
     * Counterpart of suspendRecommend that shows the spots again. It writes isFirstLoad in the
     * same way.
     */
    public void resumeRecommend(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12252, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isFirstLoad = flag;
        if (this.recommendHelper != null) {
            this.recommendHelper.setSpotVisible(true);
        }
    }

    /**
     * Acts only when fromGaode is set and the spot layer exists; otherwise spot visibility is left
     * as it is.
     */
    public void setRecommendFlag(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12253, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fromGaode && this.recommendHelper != null) {
            this.recommendHelper.setSpotVisible(flag);
        }
    }

    /**
     * Returns false whenever no fence is drawn, so callers treat "no fence" the same as "outside".
     */
    public boolean isCenterInFence() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12254, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (this.fenceOverlay != null) {
            return this.fenceOverlay.contains(this.mapController.getMapStatus().getCenter());
        } else {
            return false;
        }
    }

    /**
     * Returns false when no fence is drawn. The GeoPoint is built latitude first.
     */
    public boolean isPointInFence(double lat, double lng) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 12255, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (this.fenceOverlay != null) {
            return this.fenceOverlay.contains(new GeoPoint(lat, lng));
        } else {
            return false;
        }
    }

    /**
     * Copies the POI fields of cityInfo. recIndex is the position of that coordinate in the POI
     * list. Fence data is added only when a MapScaleEntry is set. mainTitleName needs isInFence 1
     * and a non-empty list: with two or more fences it is the name of the fence at fenceIndex, and
     * with exactly one it is the area name. A null cityInfo gives an empty NormalLocation.
     */
    public NormalLocation buildNormalLocation(BaseCityInfo cityInfo) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 12256, new Class[]{BaseCityInfo.class}, NormalLocation.class);
        if (patchProxyResult.isSupported) {
            return (NormalLocation) patchProxyResult.result;
        }
        NormalLocation normalLocation = new NormalLocation();
        if (cityInfo != null) {
            normalLocation.recIndex = this.recommendManager.indexOfPoi(cityInfo.cityLat, cityInfo.cityLng);
            normalLocation.address = cityInfo.poiAddress;
            normalLocation.name = cityInfo.poiName;
            normalLocation.lat = String.valueOf(cityInfo.cityLat);
            normalLocation.lng = String.valueOf(cityInfo.cityLng);
            normalLocation.city = cityInfo.cityName;
            normalLocation.snippet = cityInfo.snippet;
            normalLocation.district = cityInfo.district;
            normalLocation.poiCityCode = cityInfo.poiCityCode;
            normalLocation.poiId = cityInfo.poiId;
            normalLocation.typeDes = cityInfo.typeDes;
            if (this.mapScaleEntry != null) {
                normalLocation.airCode = this.mapScaleEntry.areaCode;
                // terminalCode is read only when there is a fence list and fenceIndex is within it.
                if (this.mapScaleEntry.fencePointInfoList != null && this.fenceIndex < this.mapScaleEntry.fencePointInfoList.size()) {
                    normalLocation.terminalCode = this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceCode;
                }
                if (this.mapScaleEntry.isInFence == 1 && this.mapScaleEntry.fencePointInfoList != null && this.mapScaleEntry.fencePointInfoList.size() != 0) {
                    if (this.mapScaleEntry.fencePointInfoList.size() > 1) {
                        normalLocation.mainTitleName = this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceName;
                    } else {
                        normalLocation.mainTitleName = this.mapScaleEntry.areaName;
                    }
                }
            }
        }
        return normalLocation;
    }

    /**
     * Takes the mode, rule and zoom values from the entry but does not store the entry;
     * setMapScaleEntry does that. The zoom is also published to MapOffsetConfig.offsetX and
     * MapManagerImpl.zoom; for example, androidScale 16 makes all three 16. When fromGaode is set,
     * the spot layer is created on first use, gets its limit from the min scale and shows the
     * POIs. Otherwise the POI manager takes the list and visibility is recomputed.
     */
    public void applyMapScale(MapScaleEntry entry, List<LbsPoiItem> pois, GeoPoint currentMapCenter) {
        if (PatchProxy.proxy(new Object[]{entry, pois, currentMapCenter}, this, changeQuickRedirect, false, 12257, new Class[]{MapScaleEntry.class, List.class, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fromGaode = entry.fromGaode;
        this.scaleRule = entry.scaleRule;
        this.minScale = (double) entry.androidMinScale;
        if (this.fromGaode && this.recommendHelper == null) {
            initRecommendSpot();
        }
        if (this.fromGaode) {
            this.mapScale = (double) entry.androidScale;
            this.recommendHelper.setSpotLimit((int) entry.androidMinScale);
        } else {
            this.mapScale = (double) entry.androidScale;
        }
        MapOffsetConfig.offsetX = this.mapScale;
        MapManagerImpl.zoom = (float) this.mapScale;
        if (this.fromGaode) {
            showRecommendSpots(pois);
            return;
        }
        this.recommendManager.setPoiList(pois);
        updateCenterByZoom(this.currentZoom, currentMapCenter);
    }

    public MapScaleEntry getMapScaleEntry() {
        return this.mapScaleEntry;
    }

    public int getFenceId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12258, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Returns -1 without an entry, or when fenceIndex is not within its fence list (none, or
        // empty). Otherwise it uses the fence chosen by the last successful fence search.
        if (this.mapScaleEntry != null && this.mapScaleEntry.fencePointInfoList != null && this.fenceIndex < this.mapScaleEntry.fencePointInfoList.size()) {
            return this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceId;
        }
        return -1;
    }

    /**
     * Ignored when the bitmap is null, when the overlay manager has no center mark view, or before
     * attachFragment has built the helper.
     */
    public void setCenterMarkBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 12259, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && MapOverlayManager.getInstance().getCenterMarkView() != null && this.centerMarkHelper != null) {
            this.centerMarkHelper.setPositionImage(bitmap);
        }
    }

    public void setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus status, String textString, int count) {
        if (PatchProxy.proxy(new Object[]{status, textString, new Integer(count)}, this, changeQuickRedirect, false, 12260, new Class[]{CenterMarkViewHelper.CenterMarkStatus.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.centerMarkHelper != null) {
            this.centerMarkHelper.setStatus(status, textString, count);
        }
    }

    public void updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 12261, new Class[]{CenterMarkViewHelper.CenterMarkStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.centerMarkHelper != null) {
            this.centerMarkHelper.setStatus(status);
        }
    }

    /**
     * Passes the current shortMinutes, which onMapIdle sets back to 0.
     */
    public void updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 12262, new Class[]{CenterMarkViewHelper.CenterMarkStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.centerMarkHelper != null) {
            this.centerMarkHelper.setStatus(status, this.shortMinutes);
        }
    }

    public CenterMarkViewHelper getCenterMarkHelper() {
        return this.centerMarkHelper;
    }

    public void setMapScaleEntry(MapScaleEntry entry) {
        this.mapScaleEntry = entry;
    }

    /**
     * Adds a visible polygon with stroke width 2 and stroke and fill colors from resources, and
     * keeps it as fenceOverlay. isCenterInFence and isPointInFence test against it. The fragment's
     * resources are used, so attachFragment must have run.
     */
    public void drawFence(List<GeoPoint> fencePoints) {
        if (PatchProxy.proxy(new Object[]{fencePoints}, this, changeQuickRedirect, false, 12263, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        PolygonData polygonData = MapFactoryFacade.getInstance().createPolygonData(0);
        polygonData.setPoints(fencePoints);
        polygonData.setStrokeWidth(2.0f).setStrokeColor(this.pickFragment.getResources().getColor(R.color.color_FF419BF9)).setFillColor(this.pickFragment.getResources().getColor(R.color.color_33419BF9));
        this.fenceOverlay = this.mapController.addPolygon(polygonData);
    }

    /**
     * Tests the point against each fence in list order. For each fence it adds an invisible
     * polygon, asks contains, and removes the polygon again. The first hit is stored in fenceIndex
     * and returned, so overlapping fences resolve to the lower index. No entry, no list or no hit
     * returns -1 and leaves fenceIndex unchanged.
     */
    public int findFenceIndex(GeoPoint mapCenter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mapCenter}, this, changeQuickRedirect, false, 12264, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        } else if (this.mapScaleEntry == null || this.mapScaleEntry.fencePointInfoList == null) {
            return -1;
        } else {
            for (int i = 0; i < this.mapScaleEntry.fencePointInfoList.size(); i++) {
                FencePointInfo info = this.mapScaleEntry.fencePointInfoList.get(i);
                PolygonData polygonData = MapFactoryFacade.getInstance().createPolygonData(0);
                polygonData.setVisible(false);
                polygonData.setPoints(info.fenceLocationList);
                MapPolygon temp = this.mapController.addPolygon(polygonData);
                if (temp.contains(mapCenter)) {
                    temp.remove();
                    this.fenceIndex = i;
                    return i;
                }
                temp.remove();
            }
            return -1;
        }
    }

    /**
     * Same search as findFenceIndex, except that an entry with relatedType 2 returns -1 at once
     * and leaves fenceIndex unchanged.
     */
    public int findFenceIndexByType(GeoPoint mapCenter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mapCenter}, this, changeQuickRedirect, false, 12265, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        } else if (this.mapScaleEntry == null || this.mapScaleEntry.fencePointInfoList == null || this.mapScaleEntry.relatedType == 2) {
            return -1;
        } else {
            for (int i = 0; i < this.mapScaleEntry.fencePointInfoList.size(); i++) {
                FencePointInfo info = this.mapScaleEntry.fencePointInfoList.get(i);
                PolygonData polygonData = MapFactoryFacade.getInstance().createPolygonData(0);
                polygonData.setVisible(false);
                polygonData.setPoints(info.fenceLocationList);
                MapPolygon temp = this.mapController.addPolygon(polygonData);
                if (temp.contains(mapCenter)) {
                    temp.remove();
                    this.fenceIndex = i;
                    return i;
                }
                temp.remove();
            }
            return -1;
        }
    }

    /**
     * Passes camera movement to the spot layer, keeps the zoom for later applyMapScale calls, and
     * recomputes POI visibility for the new center.
     */
    public void onMapStatusChanged(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12266, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.recommendHelper != null) {
            this.recommendHelper.onCameraChanged(mapStatus);
        }
        this.currentZoom = mapStatus.getZoom();
        updateCenterByZoom(mapStatus.getZoom(), mapStatus.getCenter());
    }

    /**
     * Shows the spots again with isFirstLoad set to true and empties both recommendation sources.
     * It then zooms to mapScale; mapFinishCallback restores the map listeners afterwards.
     */
    public void resetToNearbyRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resumeRecommend(true);
        clearRecommendSpots();
        addMapStatusListener();
        this.mapController.animateToZoom(this.mapScale, this.mapFinishCallback);
    }

    /**
     * Sets shortMinutes back to 0 when the camera settles. It then passes the final status to the
     * spot layer when fromGaode is set, and to the tracker when one is active.
     */
    public void onMapIdle(MapStatusProvider mMapStatus) {
        if (PatchProxy.proxy(new Object[]{mMapStatus}, this, changeQuickRedirect, false, 12268, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        this.shortMinutes = 0;
        if (this.fromGaode && this.recommendHelper != null) {
            this.recommendHelper.onCameraChangeFinished(mMapStatus);
        }
        if (this.trackerEnabled && this.carTracker != null) {
            this.carTracker.setMapStatus(mMapStatus);
        }
    }

    /**
     * Moves the camera to the POI nearest the current center. When the animation finishes, the
     * listener gets the item through the handler, and 50 ms later the location service is set back
     * as touch and map status listener. With no POI nothing happens and the listener is not
     * called. A cancelled animation skips both steps.
     */
    public void selectRecommendSpot(MapStatusProvider mapStatus, final RecommendSpotListener listener) {
        if (PatchProxy.proxy(new Object[]{mapStatus, listener}, this, changeQuickRedirect, false, 12269, new Class[]{MapStatusProvider.class, RecommendSpotListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final LbsPoiItem item = this.recommendManager.getNearestPoi(mapStatus.getCenter());
        if (item != null) {
            addMapStatusListener();
            this.mapController.animateToLocation(item.getLongitude(), item.getLatitude(), new AnimationOptions() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12287, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12288, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (listener != null) {
                                listener.onPointSelected(item);
                            }
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12289, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MapServiceHolder.getInstance().getLocationService().setTouchListener(pickFragment.getLocationListener());
                            mapController.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                        }
                    }, 50);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Replaces any drawn fence with the fence at index, loads its recommend points and shows them,
     * then frames the fence around its nearest POI. mapScaleEntry must be set and index valid,
     * because the list is read without checks. Removing the old fence sets the location service's
     * fence id to -1, and this method does not set a new one.
     */
    public void selectFenceSpot(MapStatusProvider mapStatus, int index, final RecommendSpotListener listener) {
        if (PatchProxy.proxy(new Object[]{mapStatus, new Integer(index), listener}, this, changeQuickRedirect, false, 12270, new Class[]{MapStatusProvider.class, Integer.TYPE, RecommendSpotListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.fenceOverlay != null) {
            this.fenceOverlay.remove();
            this.fenceOverlay = null;
            this.recommendManager.clearMarkers();
            MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
        }
        FencePointInfo fencePointInfo = this.mapScaleEntry.fencePointInfoList.get(index);
        drawFence(fencePointInfo.fenceLocationList);
        this.recommendManager.setPoiList(fencePointInfo.recommendPointList);
        this.recommendManager.setMarkersVisible(true);
        final LbsPoiItem item = this.recommendManager.getNearestPoi(mapStatus.getCenter());
        if (item != null) {
            addMapStatusListener();
            // The fence outline is framed with the nearest POI as the focus point. The values 150,
            // 150 and fenceMarginPx twice are passed as given.
            this.mapController.animateAlongPath(fencePointInfo.fenceLocationList, new GeoPoint(item.getLongitude(), item.getLatitude()), 150, 150, this.fenceMarginPx, this.fenceMarginPx, new AnimationOptions() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12290, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12291, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (listener != null) {
                                listener.onPointSelected(item);
                            }
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12292, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MapServiceHolder.getInstance().getLocationService().setTouchListener(pickFragment.getLocationListener());
                            mapController.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                        }
                    }, 50);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    public void selectNearestFenceSpot(final GeoPoint mapCenter, final RecommendSpotListener listener) {
        if (PatchProxy.proxy(new Object[]{mapCenter, listener}, this, changeQuickRedirect, false, 12271, new Class[]{GeoPoint.class, RecommendSpotListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Picks the fence whose recommend points include the single point closest to mapCenter.
        // Every point in every fence is scanned (a fence without recommend points has a null
        // list), and the first point found seeds nearestDistance, -1 until then. The strict "<"
        // keeps the earlier fence on a tie. Example: fence 0 has points at 300 and 120, fence 1
        // has one at 80, so fenceIndex ends as 1. With no point in any fence it stays 0.
        this.nearestDistance = -1.0d;
        this.fenceIndex = 0;
        for (int p = 0; p < this.mapScaleEntry.fencePointInfoList.size(); p++) {
            List<LbsPoiItem> list = this.mapScaleEntry.fencePointInfoList.get(p).recommendPointList;
            for (int i = 0; list != null && i < list.size(); i++) {
                LbsPoiItem item = list.get(i);
                double distance = MapFactoryFacade.getInstance().getDistanceCalculator(0).distance(new GeoPoint(item.getLongitude(), item.getLatitude()), new GeoPoint(mapCenter.latitude, mapCenter.longitude));
                if (NumberUtils.isEqual(this.nearestDistance, -1.0d)) {
                    this.nearestDistance = distance;
                    this.fenceIndex = p;
                } else if (distance < this.nearestDistance) {
                    this.nearestDistance = distance;
                    this.fenceIndex = p;
                }
            }
        }
        // The winning fence is drawn and its points loaded before the camera moves. The list needs
        // at least one fence, because the default index 0 is read even when no point was found.
        drawFence(this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList);
        this.recommendManager.setPoiList(this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).recommendPointList);
        this.recommendManager.setMarkersVisible(true);
        this.mapController.animateAlongPath(this.mapScaleEntry.fencePointInfoList.get(this.fenceIndex).fenceLocationList, mapCenter, 150, 150, this.fenceMarginPx, this.fenceMarginPx, new AnimationOptions() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12293, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LbsPoiItem item = recommendManager.getNearestPoi(mapCenter);
                // A fence without recommend points gives no item: the camera stays on mapCenter
                // and the listener gets null.
                if (item != null) {
                    animateToLocation(item.getLongitude(), item.getLatitude());
                }
                if (listener != null) {
                    listener.onPointSelected(item);
                }
                // The fence id is passed to the location service only after the animation
                // finishes; a cancelled animation leaves it unset.
                MapServiceHolder.getInstance().getLocationService().setFenceId(mapScaleEntry.fencePointInfoList.get(fenceIndex).fenceId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Returns the nearest POI only when getDistance gives a value below 15 that is not -1.
     * Example: 12 returns the POI, 15 or 20 return null, and -1 returns null.
     */
    public LbsPoiItem getNearestRecommendPoint() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12272, new Class[0], LbsPoiItem.class);
        if (patchProxyResult.isSupported) {
            return (LbsPoiItem) patchProxyResult.result;
        }
        GeoPoint currentCenter = new GeoPoint(this.mapController.getMapStatus().getCenter().latitude, this.mapController.getMapStatus().getCenter().longitude);
        double minDistance = this.recommendManager.getDistance(currentCenter);
        LbsPoiItem firstPoint = null;
        if (minDistance < 15.0d && !NumberUtils.isEqual(minDistance, -1.0d)) {
            firstPoint = this.recommendManager.getNearestPoi(new GeoPoint(this.mapController.getMapStatus().getCenter().latitude, this.mapController.getMapStatus().getCenter().longitude));
        }
        return firstPoint;
    }

    public LbsPoiItem getRecommendPointAt(double lat, double lng) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 12273, new Class[]{Double.TYPE, Double.TYPE}, LbsPoiItem.class);
        if (patchProxyResult.isSupported) {
            return (LbsPoiItem) patchProxyResult.result;
        }
        // Unlike getNearestRecommendPoint, there is no distance limit: the nearest POI is returned
        // however far it is.
        return this.recommendManager.getNearestPoi(new GeoPoint(lat, lng));
    }

    /**
     * Acts only when a fence is drawn. It sets the location service's fence id to -1 but, unlike
     * selectFenceSpot, leaves the POI markers.
     */
    public void clearFence() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.fenceOverlay != null) {
            this.fenceOverlay.remove();
            this.fenceOverlay = null;
            MapServiceHolder.getInstance().getLocationService().setFenceId(-1);
        }
    }

    public void moveToAndNotify(double lat, double lng, final MoveFinishListener listener) {
        // The listener is called only when the animation finishes; on cancel it is not called. No
        // overlay listener is added and no map listeners are restored.
        if (!PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng), listener}, this, changeQuickRedirect, false, 12275, new Class[]{Double.TYPE, Double.TYPE, MoveFinishListener.class}, Void.TYPE).isSupported && this.mapController != null) {
            this.mapController.animateToLocation(lat, lng, new AnimationOptions() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12294, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onMoveFinished();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    public void moveCamera(double lat, double lng) {
        // Moves without animation, so no overlay listener or listener restore is involved.
        if (!PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 12276, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported && this.mapController != null) {
            this.mapController.moveTo(lat, lng);
        }
    }

    private void animateToLocation(double lat, double lng) {
        // Adds the overlay listener so that camera changes update POI or spot visibility during
        // the move. 50 ms after finishing, the location service is set back as touch and map
        // status listener. A cancelled animation restores nothing, unlike mapFinishCallback.
        if (!PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 12277, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported && this.mapController != null) {
            addMapStatusListener();
            this.mapController.animateToLocation(lat, lng, new AnimationOptions() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12295, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12296, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            MapServiceHolder.getInstance().getLocationService().setTouchListener(pickFragment.getLocationListener());
                            mapController.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                        }
                    }, 50);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Distance from the camera center to the nearest POI, as measured by the POI manager.
     * getNearestRecommendPoint compares the same value with 15.
     */
    public double getDistanceToRecommend(MapStatusProvider mapStatus) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12278, new Class[]{MapStatusProvider.class}, Double.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Double) patchProxyResult.result).doubleValue();
        }
        return this.recommendManager.getDistance(new GeoPoint(mapStatus.getCenter().latitude, mapStatus.getCenter().longitude));
    }

    /**
     * Requires at least one POI, because the nearest item is dereferenced directly. The move has
     * no animation.
     */
    public void moveToRecommendPoint(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12279, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        LbsPoiItem item = this.recommendManager.getNearestPoi(new GeoPoint(mapStatus.getCenter().latitude, mapStatus.getCenter().longitude));
        this.mapController.moveTo(item.getLongitude(), item.getLatitude());
    }

    /**
     * Updates without a location are ignored. Otherwise the camera moves to the POI nearest that
     * location, not to the location itself.
     */
    public void moveToLocation(PoiData locationUpdate) {
        if (PatchProxy.proxy(new Object[]{locationUpdate}, this, changeQuickRedirect, false, 12280, new Class[]{PoiData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (locationUpdate.getLocation() != null) {
            LbsPoiItem item = this.recommendManager.getNearestPoi(new GeoPoint(locationUpdate.getLocation().getLatitude(), locationUpdate.getLocation().getLongitude()));
            this.mapController.moveTo(item.getLongitude(), item.getLatitude());
        }
    }

    public boolean hasRecommendPoints() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12281, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // False whenever fromGaode is set, whatever the POI list holds. Otherwise true when the
        // POI manager's list is not empty.
        if (this.fromGaode || this.recommendManager.getPoiList().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Installed as the map's marker filter in the constructor. A tapped marker is first passed to
     * the spot layer. Then each POI matching the marker position moves the camera there and
     * updates the presenter. The match compares POI longitude with marker latitude and POI
     * latitude with marker longitude, using exact double equality. It returns true for every
     * marker.
     */
    private MapController.MarkerFilter mapStatusListener = new MapController.MarkerFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean accept(MarkerOverlay markerOverlay) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{markerOverlay}, this, changeQuickRedirect, false, 12282, new Class[]{MarkerOverlay.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            if (PickupMapManager.this.recommendHelper != null) {
                PickupMapManager.this.recommendHelper.onMarkerClick(markerOverlay);
            }
            if (PickupMapManager.this.recommendManager != null) {
                List<LbsPoiItem> list = PickupMapManager.this.recommendManager.getPoiList();
                if (list != null && list.size() > 0) {
                    for (LbsPoiItem tip : list) {
                        if (tip.getLongitude() == markerOverlay.getPosition().latitude && tip.getLatitude() == markerOverlay.getPosition().longitude) {
                            PickupMapManager.this.animateToLocation(tip.getLongitude(), tip.getLatitude());
                            PickMapPresenter.getInstance().updateLocation(tip.getLongitude(), tip.getLatitude());
                        }
                    }
                }
            }
            return true;
        }
    };

    public MapPolygon getFenceOverlay() {
        return this.fenceOverlay;
    }

    /**
     * Shared completion for zoom and framing animations. Both finish and cancel wait 50 ms and
     * then set the location service back as touch and map status listener, so an interrupted
     * animation restores them as well.
     */
    private AnimationOptions mapFinishCallback = new AnimationOptions() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12297, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12299, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MapServiceHolder.getInstance().getLocationService().setTouchListener(pickFragment.getLocationListener());
                    mapController.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                }
            }, 50);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12298, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12300, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MapServiceHolder.getInstance().getLocationService().setTouchListener(pickFragment.getLocationListener());
                    mapController.setMapStatusListener((MapController.MapStatusListener) MapServiceHolder.getInstance().getLocationService());
                }
            }, 50);
        }
    };

    /**
     * Called by moveToAndNotify once its camera animation finishes.
     */
    public interface MoveFinishListener {
        void onMoveFinished();
    }

    /**
     * Receives the POI chosen by the select methods. selectNearestFenceSpot passes null when its
     * fence has no recommend points.
     */
    public interface RecommendSpotListener {
        void onPointSelected(LbsPoiItem point);
    }
}
