/*
 * Drives the car-pick map. It reacts to camera stops by snapping to a nearby POI or looking up the
 * location, fetches nearby cars for a city and draws them as markers, and sets the center mark's
 * status from the current city info. onCityChanged creates a NearCarFetcher; on both success and
 * failure it clears the markers and switches to the UI thread to show the center mark and whatever
 * cars the fetcher holds. The first showNearCars call registers a zoom listener on the location
 * overlay once, guarded by isFirstShow. autoRefresh can suppress a single city-info refresh of the
 * fragment and is set back to true after each onCityInfoUpdated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearByTCarList;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearTcarHttpRequest;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

public class TCarPickMapPresenter extends BaseLocationMapPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TCarPickFragment pickFragment;
    /**
     * When false, onLocationUpdated and the next onCityInfoUpdated skip updating the fragment.
     * onCityInfoUpdated then sets it back to true, so a false value covers only one city update.
     */
    private boolean autoRefresh = true;
    /**
     * Pick point from the latest showNearCars call. The zoom listeners read this field when they
     * fire, so they use the latest point rather than the one known when they were registered.
     */
    private GeoPoint pickLatLng;
    /**
     * True until the first near-car result has registered the zoom listener and set the first zoom.
     */
    private boolean isFirstShow = true;

    public TCarPickMapPresenter(BaseFragment pickFragment) {
        super(pickFragment);
        this.pickFragment = (TCarPickFragment) pickFragment;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onCameraChangeFinished(MapStatusProvider cameraPosition) {
        if (PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10553, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(cameraPosition == null || cameraPosition.getCenter() == null)) {
            Logger.d("onCameraChangeFinishzoom == " + cameraPosition.getZoom());
            if (activity != null) {
                // Same-point case: the end point in mapState exactly equals the camera center and
                // the move detector needs no move, so the location is shown after 500 ms without
                // snapping to a POI.
                if (!(mapState.getEndPoint() == null || mapState.getEndPoint().latitude != cameraPosition.getCenter().latitude || mapState.getEndPoint().longitude != cameraPosition.getCenter().longitude || MapOverlayManager.getInstance().getMoveDetector().isNeedMove())) {
                    MapDefaults.resetPointMoved();
                    showLocationDelayed(cameraPosition.getCenter(), 500);
                } else {
                    // Otherwise, clear the need-move flag and choose by the distance to the
                    // nearest POI. A distance of -1 is excluded from both snapping branches and
                    // falls through to the delayed lookup.
                    MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
                    GeoPoint geoPoint = new GeoPoint(cameraPosition.getCenter().latitude, cameraPosition.getCenter().longitude);
                    double gapNum = poiManager.getDistance(geoPoint);
                    // Strictly between 1 and 15, the map moves to the nearest POI. For example, a
                    // gap of 8 moves the map, 0.5 takes the next branch, and 20 takes the delayed
                    // lookup.
                    if (gapNum < 15.0d && gapNum > 1.0d && !NumberUtils.isEqual(gapNum, -1.0d)) {
                        GeoPoint centerPoint = new GeoPoint(cameraPosition.getCenter().latitude, cameraPosition.getCenter().longitude);
                        LbsPoiItem poiItem = poiManager.getNearestPoi(centerPoint);
                        map.moveTo(poiItem.getLatitude(), poiItem.getLongitude());
                    } else if (gapNum < 1.0d && !NumberUtils.isEqual(gapNum, -1.0d)) {
                        showInfoWindow();
                        GeoPoint centerPoint = new GeoPoint(cameraPosition.getCenter().latitude, cameraPosition.getCenter().longitude);
                        LbsPoiItem poiItem = poiManager.getNearestPoi(centerPoint);
                        MonitorManager.getInstance().recordSimpleEvent(activity, "H_tddt");
                        updateCityInfo(poiItem.getLatitude(), poiItem.getLongitude(), currentRegeocode, poiItem);
                        MapDefaults.resetPointMoved();
                        onCityInfoUpdated(cityInfo);
                        MapServiceHolder.getInstance().getLocationService().setAccuracy(-1);
                        if (pickFragment.getPresenter().isViewAttached()) {
                            pickFragment.getPresenter().showCityLocation(cityInfo);
                        }
                    } else {
                        showLocationDelayed(cameraPosition.getCenter(), 500);
                    }
                }
            }
        } else {
            // A null position or center only resets the moved-point state.
            MapDefaults.resetPointMoved();
        }
    }

    @Override
    public void onCityChanged(final double lon, final double lat, String city, final boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), city, new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10554, new Class[]{Double.TYPE, Double.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each call creates a new fetcher, so each request starts from its own car list; the
        // callbacks below read that same fetcher's list.
        final NearCarFetcher fetcher = new NearCarFetcher(this.activity);
        NearTcarHttpRequest request = new NearTcarHttpRequest();
        request.setCityId(city);
        request.setLat(String.valueOf(lat));
        request.setLon(String.valueOf(lon));

        fetcher.fetchNearCars(request, new NearCarFetcher.NearCarCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10561, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                clearMarkers();
                final NearByTCarList nearCars = fetcher.getNearCarList();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            // The activity may be finishing, or the fragment detached, by the time
                            // the runnable runs, so both are checked again on the UI thread.
                            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10563, new Class[0], Void.TYPE).isSupported && !TCarPickMapPresenter.this.activity.isFinishing() && pickFragment.isAdded()) {
                                TCarPickMapPresenter.this.showCenterMark(nearCars.shortMinutes);
                                TCarPickMapPresenter.this.showNearCars(lon, lat, nearCars, null, R.drawable.tcar_car_map_icon);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10562, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Failure takes the same path as success. fillCarList is not called on failure, so
                // the list holds only what NearByTCarList starts with; showNearCars treats a null
                // or empty items list as no cars.
                clearMarkers();
                final NearByTCarList nearCars = fetcher.getNearCarList();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10564, new Class[0], Void.TYPE).isSupported && !TCarPickMapPresenter.this.activity.isFinishing() && pickFragment.isAdded()) {
                                TCarPickMapPresenter.this.showCenterMark(nearCars.shortMinutes);
                                TCarPickMapPresenter.this.showNearCars(lon, lat, nearCars, null, R.drawable.tcar_car_map_icon);
                            }
                        }
                    });
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return showLoading;
            }
        });
    }

    /**
     * Records the pick point and then handles one of two cases. With no cars, the first call only
     * registers the zoom listener and sets the zoom level. With cars, it builds a marker group
     * from the cars that have a location and, on the first call, registers the zoom listener and
     * animates along those positions. After the first call, an empty list changes nothing except
     * pickLatLng.
     */
    public void showNearCars(double lon, double lat, NearByTCarList nearByList, Bitmap bitmap, int drawableId) {
        if (PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), nearByList, bitmap, new Integer(drawableId)}, this, changeQuickRedirect, false, 10555, new Class[]{Double.TYPE, Double.TYPE, NearByTCarList.class, Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // GeoPoint takes latitude first, while this method's parameters come in the order lon,
        // lat.
        this.pickLatLng = new GeoPoint(lat, lon);
        if (nearByList == null || nearByList.items == null || nearByList.items.size() <= 0) {
            if (isFirstShow) {
                isFirstShow = false;
                MapServiceHolder.getInstance().getLocationService().addOverlayListener(new LocationOverlay.OverlayListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMarkerSelected(MapStatusProvider cameraPosition) {
                        if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10567, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                            onZoomChanged(cameraPosition.getZoom(), pickLatLng);
                        }
                    }

                    @Override
                    public void onMarkerDeselected(MapStatusProvider cameraPosition) {
                        if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10568, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                            onZoomChanged(cameraPosition.getZoom(), pickLatLng);
                        }
                    }
                });
                map.setZoomLevel(16.0);
                return;
            }
            return;
        }

        List<GeoPoint> pos = new ArrayList<>();
        for (NearByTCarList.NearbyCar car : nearByList.items) {
            if (car.location != null) {
                pos.add(car.location);
            }
        }
        // markerList is replaced only when it is already non-null. While it is null, or when no
        // car has a location, no group is built, but the first-show animation below still runs.
        if (pos.size() > 0 && markerList != null) {
            markerList = map.createMarkerGroup(pos, this.pickLatLng, nearByList.carNumber, 2500, bitmap, drawableId, true);
        }

        if (isFirstShow) {
            isFirstShow = false;
            MapServiceHolder.getInstance().getLocationService().addOverlayListener(new LocationOverlay.OverlayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMarkerSelected(MapStatusProvider cameraPosition) {
                    if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10565, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                        onZoomChanged(cameraPosition.getZoom(), pickLatLng);
                    }
                }

                @Override
                public void onMarkerDeselected(MapStatusProvider cameraPosition) {
                    if (!PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 10566, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                        onZoomChanged(cameraPosition.getZoom(), pickLatLng);
                    }
                }
            });
            map.animateAlongPathWithCallback(pos, this.pickLatLng, nearByList.carNumber, 2500, null);
        }
    }

    /**
     * Chooses the center-mark status from cityInfo. A null cityInfo, or one with both cityId and
     * poiName empty, gives LOCATION_FAIL. A city for which CityLookup.isOpenTCar returns true
     * gives LOCATION_HERE with the wait minutes; other cities give TCAR_NOT_SUPPORT. Nothing
     * happens while the activity is finishing or the fragment is not added.
     */
    public void showCenterMark(int shortMinutes) {
        if (!PatchProxy.proxy(new Object[]{new Integer(shortMinutes)}, this, changeQuickRedirect, false, 10556, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && !this.activity.isFinishing() && this.pickFragment.isAdded()) {
            if (this.cityInfo == null) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            } else if (this.cityInfo != null && TextUtils.isEmpty(this.cityInfo.cityId) && TextUtils.isEmpty(this.cityInfo.poiName)) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            } else if (this.cityInfo == null || CityLookup.isOpenTCar(this.cityInfo.cityId)) {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE, Sdk.getApplication().getString(R.string.zhe_li), shortMinutes);
            } else {
                this.centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.TCAR_NOT_SUPPORT);
            }
        }
    }

    @Override
    public void onLocationUpdated() {
        // The locating hint is shown only while the fragment is added and autoRefresh is on.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10559, new Class[0], Void.TYPE).isSupported && this.pickFragment.isAdded() && this.autoRefresh) {
            this.pickFragment.getPresenter().showLocatingHint();
        }
    }

    @Override
    public void onCityInfoUpdated(BaseCityInfo cityInfo) {
        if (!PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 10560, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            if (this.pickFragment.isAdded() && this.autoRefresh) {
                showCenterMark(0);
                this.pickFragment.getPresenter().setCityAndLocation(cityInfo, toNormalLocation(cityInfo));
            }

            // This reset runs even when the refresh above was skipped, so a false setting is used
            // up by this single update.
            this.autoRefresh = true;
            // The city change goes to the router-provided view when the "/service/app/biz" route
            // is available. Otherwise, a CityInfoChangedEvent is posted on the default EventBus.
            // Only one of the two receives each change.
            if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).onCityChanged(cityInfo);
            } else {
                EventBus.getDefault().post(new CityInfoChangedEvent());
            }
        }
    }
}
