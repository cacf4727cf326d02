/*
 * Drives a map screen that shows the device position and resolves the map centre into a
 * BaseCityInfo that subclasses receive through abstract callbacks. Location fixes go through
 * updateLocationMarker, which moves an arrow marker (rotated by a compass sensor) and a
 * head-picture marker. Camera callbacks either snap the map to a nearby POI, adopt that POI as the
 * chosen place, or schedule a delayed centre-mark animation. Regeocode callbacks fill the POI list
 * and update cityInfo and the app's end city. The shared state is poiManager, cityInfo,
 * currentRegeocode and the MapLocationState singleton. Every method first offers its call to
 * PatchProxy and skips its own body when a patch handles it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.sdk.http.VolleyError;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply onLocationUpdated, onCityChanged and onCityInfoUpdated, and may override
 * shouldShowInfoWindow to change the adopt-POI path in onCameraChangeFinished.
 */
public abstract class BaseLocationMapPresenter {


    /**
     * Passed to every PatchProxy.proxy call in this class; whether a method's body runs depends on
     * the result that call returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the POI list from the latest regeocode; used for snapping, zoom-based marker
     * visibility and index lookups.
     */
    protected PoiOverlayManager poiManager;
    /**
     * Process-wide singleton, so the start point, end point and zoom level read here are shared
     * with other code.
     */
    protected MapLocationState mapState = MapLocationState.getInstance();
    /**
     * Stays null until the first updateCityInfo; both failure paths set it to an empty
     * BaseCityInfo rather than null.
     */
    protected BaseCityInfo cityInfo = null;
    /**
     * clearMarkers removes each entry from the map and then empties the list.
     */
    protected List<MarkerOverlay> markerList = new ArrayList<MarkerOverlay>();
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the presenter must
     * be built on a thread that has one. Its queue is dropped when the map is dragged away from a
     * shown info window, and in release.
     */
    protected Handler cameraHandler = new Handler();
    /**
     * Holds at most one pending centre-mark runnable, because showLocationDelayed clears this
     * queue before posting.
     */
    protected Handler delayHandler = new Handler();//显示center mark
    /**
     * Starts as true and is changed only through setAutoLocate.
     */
    protected boolean autoLocate = true;
    /**
     * Created only by initCenterMark. The regeocode callbacks, release and resetCenterMark call it
     * without a null check, so initCenterMark must run before any of them.
     */
    protected CenterMarkViewHelper centerMarkHelper;
    /**
     * Set by onRegeocodeSuccess and overwritten by fillCityInfo, even with null;
     * onCameraChangeFinished passes it back into updateCityInfo.
     */
    protected PoiData currentRegeocode;
    /**
     * Set only by the fragment constructor. With the no-argument constructor it stays null, and
     * onCameraChangeFinished and both regeocode callbacks then do nothing.
     */
    protected BaseActivity activity;


    /**
     * The location view taken from MapServiceHolder; all markers and moveTo calls in this class go
     * through it.
     */
    protected MapController map;

    /**
     * Rotates arrowMarker as the heading changes; release stops it and nulls it, which lets
     * initLocationLayer create a new one.
     */
    private CompassSensor locationLayer;
    /**
     * The point from the previous isLocationChanged call, including null.
     */
    private GeoPoint lastLocation;
    /**
     * Created lazily on the first changed location and drawn at z-index 1.
     */
    private MarkerOverlay arrowMarker;
    /**
     * Head-picture marker drawn at z-index 2, so it sits above the arrow.
     */
    private MarkerOverlay noArrowMarker;

    /**
     * A marker filter that searches the POI list for an entry whose coordinates equal the marker's
     * position under exact double ==, and moves the map to that POI when one matches.
     */
    protected MapController.MarkerFilter mapListener = new MapController.MarkerFilter() {
        @Override
        public boolean accept(MarkerOverlay marker) {
            // When a patch handles the call, its boxed result is returned and the normal body is
            // skipped; every method below follows this pattern.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 9828, new Class[]{MarkerOverlay.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (poiManager != null) {
                List<LbsPoiItem> list = poiManager.getPoiList();
                if (list != null && list.size() > 0) {
                    for (LbsPoiItem poi : list) {
                        if (poi.getLongitude() == marker.getPosition().latitude && poi.getLatitude() == marker.getPosition().longitude) {

                            map.moveTo(poi.getLongitude(), poi.getLatitude());

                            return true;
                        }
                    }
                }
            }
            // Returns true whether or not a POI matched, so every marker is accepted and the only
            // effect of a match is the camera move.
            return true;
        }
    };

    /**
     * Sets up only the map, POI manager and filter; activity, locationLayer and centerMarkHelper
     * stay null until initLocationLayer and initCenterMark are called.
     */
    public BaseLocationMapPresenter() {
        map = MapServiceHolder.getInstance().getLocationService().getLocationView();
        poiManager = new PoiOverlayManager(map, PilotApp.getInstance());
        map.setMarkerFilter(mapListener);
    }

    /**
     * Order matters here: map must be fetched before PoiOverlayManager receives it, and activity
     * must be set before initCenterMark passes it to CenterMarkViewHelper.
     */
    public BaseLocationMapPresenter(BaseFragment fragment) {
        activity = (BaseActivity) fragment.getActivity();
        map = MapServiceHolder.getInstance().getLocationService().getLocationView();
        poiManager = new PoiOverlayManager(map, PilotApp.getInstance());
        map.setMarkerFilter(mapListener);
        initLocationLayer(activity);
        initCenterMark();
    }

    /**
     * Creates and starts the sensor only when none exists, so repeated calls do nothing until
     * release clears the field.
     */
    public void initLocationLayer(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9801, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        } else if (locationLayer == null) {
            locationLayer = new CompassSensor(context);
            locationLayer.startListening();
        }
    }

    /**
     * Each call wraps the shared CenterMarkView in a new helper and resets its status to
     * NO_LOCATION.
     */
    public void initCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9802, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            CenterMarkView centerMarkView = MapOverlayManager.getInstance().getCenterMarkView();
            centerMarkHelper = new CenterMarkViewHelper(activity, centerMarkView);
            centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.NO_LOCATION);
        }
    }

    /**
     * Reads the app's cached LocationResult and does nothing when it is null; it only repositions
     * the location markers through updateLocationMarker and makes no camera call itself.
     */
    public void moveToDeviceLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9803, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (PilotApp.getInstance().configHolder != null) {
            LocationResult locationResult = PilotApp.getInstance().configHolder;
            GeoPoint point = new GeoPoint(locationResult.getLatitude(),
                    locationResult.getLongitude());
            updateLocationMarker(map, point);

        }
    }

    /**
     * The URL falls back to "" when there is no account or picture. Both markers move only when
     * isLocationChanged reports a move; a changed picture on a fixed point refreshes only the head
     * marker. Example: same point with a new URL skips the first block and the URL check below
     * loads the picture.
     */
    public void updateLocationMarker(MapController map, GeoPoint point) {
        if (PatchProxy.proxy(new Object[]{map, point}, this, changeQuickRedirect, false, 9804, new Class[]{MapController.class, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        String headPicUrl = "";
        Account account = PilotApp.getInstance().getAccount();
        if (account != null && account.picUrl != null) {
             headPicUrl = account.picUrl;
        }
        if (isLocationChanged(point)) {
            Logger.d("addLocationMarker");
            if (arrowMarker == null) {
                arrowMarker = MapHelper.createOverlay(map, R.drawable.location_arrow_big, point);
            }
            updateHeadMarker(map, point, headPicUrl);
            // locationLayer is dereferenced without a check, so initLocationLayer must have run
            // and release must not have run since.
            locationLayer.setRotateMarker(arrowMarker);

            arrowMarker.setAnchor(0.5f, 0.5f);
            arrowMarker.setPosition(point);
            arrowMarker.setZIndex(1.0f);
        }
        // When the block above ran, updateHeadMarker has already set lastPicUrl to headPicUrl, so
        // this check fails and the picture is not loaded twice.
        if (!lastPicUrl.equals(headPicUrl)){
            updateHeadMarker(map, point, headPicUrl);
        }
    }



    /**
     * Starts as "", so an account without a picture URL never triggers a load, while the first
     * non-empty URL does.
     */
    private String lastPicUrl = "";
    /**
     * Creates the marker lazily with the default drawable. It starts an asynchronous image load
     * only when the URL differs from the last one. The callbacks replace the marker's icon view
     * later, on success or failure.
     */
    private void updateHeadMarker(MapController map, GeoPoint point, String picUrl) {
        if (PatchProxy.proxy(new Object[]{map, point, picUrl}, this, changeQuickRedirect, false, 9805, new Class[]{MapController.class, GeoPoint.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (noArrowMarker == null) {
            CircleImageView headImageView = new CircleImageView(activity);
            // Android LayoutParams sizes are in pixels, so the head icon is 40 by 40 pixels.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(40, 40);
            headImageView.setLayoutParams(params);
            headImageView.setImageResource(R.drawable.location_no_arrow);
            noArrowMarker = map.addMarkerWithView(headImageView, point);
        }
        if (!lastPicUrl.equals(picUrl)){
                Sdk.getLocationService().loadImageAsync(picUrl, new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, ImageException e) {
                                    if (PatchProxy.proxy(new Object[]{imageUri, view, e}, this, changeQuickRedirect, false, 9829, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    CircleImageView headImageView = new CircleImageView(activity);
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(40, 40);
                                    headImageView.setLayoutParams(params);
                                    headImageView.setImageResource(R.drawable.location_no_arrow);
                                    noArrowMarker.setIconView(headImageView);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 9830, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    CircleImageView headImageView = new CircleImageView(activity);
                                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(40, 40);
                                    headImageView.setLayoutParams(params);
                                    headImageView.setImageBitmap(loadedImage);
                                    noArrowMarker.setIconView(headImageView);

                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            }
                );
        }
        // Recorded before the load finishes, so a failed load is not retried until a different URL
        // arrives.
        lastPicUrl = picUrl;
        // A centre anchor of 0.5 by 0.5 keeps the icon centred on the point; z-index 2 keeps it
        // above the arrow.
        noArrowMarker.setAnchor(0.5f, 0.5f);
        noArrowMarker.setZIndex(2.0f);
        noArrowMarker.setPosition(point);
    }

    /**
     * Returns true when no earlier point exists, or when the new point lies more than 1 away in
     * the calculator's units; a null point after an earlier one counts as unchanged. The field is
     * replaced on every call, so steps that are each within 1 never report a change, however far
     * they add up.
     */
    private boolean isLocationChanged(GeoPoint point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 9806, new Class[]{GeoPoint.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.lastLocation != null && (point == null || isNear(point, this.lastLocation))) {
            lastLocation = point;
            return false;
        }
        lastLocation = point;
        return true;
    }

    /**
     * Distances up to and including 1 count as near. Example: 1.0 gives !(false), which is near;
     * 1.3 gives not near. A NaN distance also counts as near, because NaN > 1 is false.
     */
    private boolean isNear(GeoPoint location, GeoPoint lastLocation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{location, lastLocation}, this, changeQuickRedirect, false, 9807, new Class[]{GeoPoint.class, GeoPoint.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            double distance = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(location, lastLocation);
            return !(distance > 1.0D);
        }
    }

    /**
     * When the centre differs from the stored start point and the centre mark shows its info
     * window, a move of more than 1 from the start resets the mark to NO_LOCATION and drops
     * pending camera messages. Any non-null centre then updates the zoom and reapplies the POI
     * visibility rule.
     */
    public void onCameraChanged(MapStatusProvider mapStatusProvider) {

        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 9808, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.d("old onCameraChange");
        if (mapStatusProvider == null || mapStatusProvider.getCenter() == null) {
            return;
        } else {
            if (mapState.getStartPoint() == null || mapState.getStartPoint().latitude != mapStatusProvider.getCenter().latitude || mapState.getStartPoint().longitude != mapStatusProvider.getCenter().longitude) {
                if (MapOverlayManager.getInstance().getCenterMarkView() != null) {
                    if (MapOverlayManager.getInstance().getCenterMarkView().isInfoWindowShown()) {//已有了信息换
                        // Stays 0 when there is no start point, so the reset below is skipped.
                        double distance = 0;
                        if (mapState.getStartPoint() != null) {
                            distance = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude), new GeoPoint(mapState.getStartPoint().latitude, mapState.getStartPoint().longitude));
                            Logger.d("onCameraChange distance " + distance);
                        }
                        if (distance > 1) {//移动地图重新定位
                            centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.NO_LOCATION);
                            if (cameraHandler != null) {
                                cameraHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                }
            }
            // Runs even when the centre equals the start point, so zoom-only changes still update
            // POI visibility.
            mapState.setZoomLevel(mapStatusProvider.getZoom());
            onZoomChanged(mapStatusProvider.getZoom(), mapStatusProvider.getCenter());
        }


    }

    /**
     * Below 14 hides POI markers, 14 to 18 inclusive highlights the one nearest the centre, and
     * above 18 shows them all. Example: 15.5 highlights the nearest POI. A NaN zoom matches no
     * branch.
     */
    public void onZoomChanged(float zoom, GeoPoint center) {
        if (PatchProxy.proxy(new Object[]{new Float(zoom), center}, this, changeQuickRedirect, false, 9827, new Class[]{Float.TYPE, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        } else if (poiManager != null) {
            if (zoom < 14.0f) {
                poiManager.setMarkersVisible(false);
            } else if (zoom <= 18.0f && zoom >= 14.0f) {
                poiManager.highlightNearest(center);
            } else if (zoom > 18.0f) {
                poiManager.setMarkersVisible(true);
            }
        }
    }

    /**
     * Acts only when activity is set and either the centre moved from the stored end point or the
     * move detector requests a move. The request flag is cleared first, so it applies once.
     */
    public void onCameraChangeFinished(MapStatusProvider mapStatusProvider) {

        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 9809, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (mapStatusProvider != null && mapStatusProvider.getCenter() != null) {
                Logger.d("onCameraChangeFinishzoom == " + mapStatusProvider.getZoom());

                if (activity != null) {
                    if (mapState.getEndPoint() == null || mapState.getEndPoint().latitude != mapStatusProvider.getCenter().latitude || mapState.getEndPoint().longitude != mapStatusProvider.getCenter().longitude || MapOverlayManager.getInstance().getMoveDetector().isNeedMove()) {
                        MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);

                        GeoPoint currentPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
                        // Example: 7 snaps to the nearest POI, which moves the camera and brings
                        // this method back. 0.4 adopts the POI and updates the city. 20, exactly
                        // 1, or -1 go to the 500 ms delayed centre-mark path, because -1 is
                        // excluded from both snap branches.
                        double distance = poiManager.getDistance(currentPoint);

                        if (distance < 15 && distance > 1 && !NumberUtils.isEqual(distance, -1.0)) {
                            GeoPoint destPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
                            LbsPoiItem poi = poiManager.getNearestPoi(destPoint);
                            map.moveTo(poi.getLongitude(), poi.getLatitude());
                        } else if (distance < 1 && !NumberUtils.isEqual(distance, -1.0)) {
                            // shouldShowInfoWindow returns false here, so showInfoWindow runs
                            // unless a subclass overrides it.
                            if (!shouldShowInfoWindow()) {
                                showInfoWindow();
                            }
                            GeoPoint destPoint = new GeoPoint(mapStatusProvider.getCenter().latitude, mapStatusProvider.getCenter().longitude);
                            LbsPoiItem poi = poiManager.getNearestPoi(destPoint);
                            Analytics.getInstance().recordSimpleEvent(activity, "H_tddt");
                            updateCityInfo(poi.getLatitude(), poi.getLongitude(), currentRegeocode, poi);
                            // resetPointMoved is called on this adopt path and on each path that
                            // takes no other action; the snap and delayed paths skip it.
                            MapDefaults.resetPointMoved();
                            onCityInfoUpdated(cityInfo);
                        } else {
                            showLocationDelayed(mapStatusProvider.getCenter(), 500);
                        }
                    } else {
                        MapDefaults.resetPointMoved();
                    }
                }
            } else {
                MapDefaults.resetPointMoved();
            }
        }



    }

    /**
     * A 0 ms post still runs asynchronously, after the current message. The search service is
     * moved to the point only when the centre-mark animation ends.
     */
    public void moveCamera(GeoPoint point){
        if(PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 9810, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }else {
            showLocationDelayed(point,0);
        }
    }

    /**
     * Clearing the queue first means only the latest requested point is animated. activity is
     * dereferenced inside the runnable without a null check, so this needs the fragment
     * constructor.
     */
    public void showLocationDelayed(GeoPoint point, int time) {
        if(PatchProxy.proxy(new Object[]{point, new Integer(time)}, this, changeQuickRedirect, false, 9811, new Class[]{GeoPoint.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }else if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else if (activity.isFinishing()) {
                        return;
                    } else {
                        Analytics.getInstance().recordSimpleEvent(activity, "H_tddt");
                        // Nothing animates, and none of the steps below run, unless the helper
                        // already has a position point.
                        if (centerMarkHelper != null && centerMarkHelper.getPositionPoint() != null) {
                            centerMarkHelper.animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(), new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd(BaseAnimator baseAnimator) {
                                    if (PatchProxy.proxy(new Object[]{baseAnimator}, this, changeQuickRedirect, false, 9832, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported) {
                                        return;
                                    } else if (MapServiceHolder.getInstance().getLocationService().getLocationView() != null) {
                                        // Checked again because the animation ends later, and the
                                        // activity may have begun finishing since the runnable
                                        // started.
                                        if (activity.isFinishing()) {
                                            return;
                                        } else {
                                            showInfoWindow();
                                            onLocationUpdated();
                                            // A null promotion bitmap leaves the current image,
                                            // because setCenterMarkBitmap ignores null.
                                            Bitmap centerBitmap = MapOverlayManager.getInstance().getPromotionCache().getFirstPromotionBitmap();
                                            setCenterMarkBitmap(centerBitmap);
                                            MapServiceHolder.getInstance().getSearchService().moveTo(point);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }, time);
        }
    }

    /**
     * Called after the centre-mark animation finishes and the mark has been set to
     * LOCATION_LOADING.
     */
    public abstract void onLocationUpdated();

    /**
     * First keeps or replaces the city with resolveCityInfo, then fills the POI fields with
     * buildCityInfo. regeocode must be non-null because resolveCityInfo reads it. The end city is
     * set even when the result is null, while onCityChanged is called only for a non-null result.
     */
    public void updateCityInfo(double lng, double lat, PoiData regeocode, LbsPoiItem poiInfo) {
        if (PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat), regeocode, poiInfo}, this, changeQuickRedirect, false, 9812, new Class[]{Double.TYPE, Double.TYPE, PoiData.class, LbsPoiItem.class}, Void.TYPE).isSupported) {
            return;
        }  else {
            cityInfo = resolveCityInfo(cityInfo, regeocode);
            cityInfo = buildCityInfo(cityInfo, lng, lat, regeocode, poiInfo);
            if (cityInfo != null) {
                onCityChanged(lng, lat, cityInfo.cityId, false);
            }

            PilotApp.getInstance().setEndCity(cityInfo);
        }
    }

    /**
     * Called from updateCityInfo, always with fromUser set to false.
     */
    public abstract void onCityChanged(double lng, double lat, String cityId, boolean fromUser);

    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    /**
     * Removes each marker from the map before clearing the list; an empty or null list is left as
     * it is.
     */
    public void clearMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9814, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (markerList != null && markerList.size() > 0) {
                for (MarkerOverlay iMarker : markerList) {
                    iMarker.remove();
                }
                markerList.clear();
            }
        }
    }

    /**
     * Keeps the given info only when its cityName is non-empty and both the city and district
     * names match the regeocode; otherwise it looks the city up by those names. Example: city
     * A/district X against city A/district Y triggers the lookup. adName is overwritten with the
     * regeocode's value either way.
     */
    public BaseCityInfo resolveCityInfo(BaseCityInfo info, PoiData regeocode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, regeocode}, this, changeQuickRedirect, false, 9815, new Class[]{BaseCityInfo.class, PoiData.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        } else {
            info = info != null && !TextUtils.isEmpty(info.cityName) && CityLookup.isCityNameMatch(info.cityName, regeocode.getCityName())
                    && CityLookup.isCityNameMatch(info.adName, regeocode.getAdName()) ? info : CityLookup.findCityInfo(regeocode.getCityName(), regeocode.getAdName());
            if (info != null) {
                info.adName = regeocode.getAdName();
            }
            return info;
        }
    }

    /**
     * Both branches end in fillCityInfo, which creates a new object when given null. The non-null
     * branch first copies adName, which resolveCityInfo has already set when called from
     * updateCityInfo.
     */
    public BaseCityInfo buildCityInfo(BaseCityInfo cityInfo, double lng, double lat, PoiData regeocode, LbsPoiItem poiInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo, new Double(lng), new Double(lat), regeocode, poiInfo}, this, changeQuickRedirect, false, 9816, new Class[]{BaseCityInfo.class, Double.TYPE, Double.TYPE, PoiData.class, LbsPoiItem.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        } else {
            if (cityInfo == null) {
                cityInfo = fillCityInfo(cityInfo, lng, lat, regeocode, poiInfo);
            } else {
                cityInfo.adName = regeocode.getAdName();
                cityInfo = fillCityInfo(cityInfo, lng, lat, regeocode, poiInfo);
            }

            return cityInfo;
        }
    }

    /**
     * Overwrites currentRegeocode even with null. When regeocode is null it returns the info as it
     * came, or a new empty one, with no coordinates set. poiAddress concatenates adName and
     * snippet with no separator, and Java string concatenation turns a null part into "null".
     */
    private BaseCityInfo fillCityInfo(BaseCityInfo cityInfo, double lng, double lat, PoiData regeocode, LbsPoiItem poiInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo, new Double(lng), new Double(lat), regeocode, poiInfo}, this, changeQuickRedirect, false, 9817, new Class[]{BaseCityInfo.class, Double.TYPE, Double.TYPE, PoiData.class, LbsPoiItem.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        } else {
            this.currentRegeocode = regeocode;
            if (cityInfo == null) {
                cityInfo = new BaseCityInfo();
            }

            if (this.currentRegeocode != null) {
                cityInfo.poiName = this.currentRegeocode.getTitle();
                cityInfo.poiAddress = this.currentRegeocode.getAdName() + this.currentRegeocode.getSnippet();
                cityInfo.district = this.currentRegeocode.getAdName();
                cityInfo.snippet = this.currentRegeocode.getSnippet();
                cityInfo.poiCityCode = this.currentRegeocode.getCityCode();
                cityInfo.cityLat = lat;
                cityInfo.cityLng = lng;
                cityInfo.poiId = this.currentRegeocode.getPoiId();
                cityInfo.typeDes = this.currentRegeocode.getTypeDes();
            }

            if (this.currentRegeocode != null) {
                Logger.d("Title == " + this.currentRegeocode.getTitle());
                Logger.d("CityName == " + this.currentRegeocode.getCityName());
                Logger.d("AdName == " + this.currentRegeocode.getAdName());
                Logger.d("Snippet == " + this.currentRegeocode.getSnippet());
                Map<String, String> params = new HashMap(16);
                params.put("lat", String.valueOf(lat));
                params.put("lon", String.valueOf(lng));
                if (!TextUtils.isEmpty(this.currentRegeocode.getTitle())) {
                    params.put("name", String.valueOf(this.currentRegeocode.getTitle()));
                } else {
                    params.put("name", "");
                }

                // A supplied POI replaces the name and address only when they are non-empty, but
                // always replaces the coordinates. This happens only inside the non-null regeocode
                // block.
                if (poiInfo != null) {
                    if (!TextUtils.isEmpty(poiInfo.getName())) {
                        cityInfo.poiName = poiInfo.getName();
                    }

                    if (!TextUtils.isEmpty(poiInfo.getAddress())) {
                        cityInfo.poiAddress = poiInfo.getAddress();
                    }

                    cityInfo.cityLat = poiInfo.getLongitude();
                    cityInfo.cityLng = poiInfo.getLatitude();
                }

                if (!TextUtils.isEmpty(this.currentRegeocode.getSnippet())) {
                    if (!TextUtils.isEmpty(this.currentRegeocode.getAdName())) {
                        params.put("district", this.currentRegeocode.getAdName());
                    } else {
                        params.put("district", "");
                    }

                    params.put("detail", this.currentRegeocode.getSnippet());
                } else if (!TextUtils.isEmpty(this.currentRegeocode.getTitle())) {
                    params.put("detail", this.currentRegeocode.getTitle());
                } else {
                    params.put("detail", "");
                }
            }

            return cityInfo;
        }
    }

    /**
     * Default hook; returning true skips showInfoWindow on the adopt-POI path of
     * onCameraChangeFinished.
     */
    public boolean shouldShowInfoWindow() {
        return false;
    }

    /**
     * Sets the mark to LOCATION_LOADING only when the shared centre mark view exists.
     */
    public void showInfoWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9818, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (MapOverlayManager.getInstance().getCenterMarkView() != null) {
                centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_LOADING);
            }
        }

    }

    /**
     * A null bitmap, a missing view or a missing helper leaves the centre image unchanged.
     */
    public void setCenterMarkBitmap(Bitmap centerBitmap) {
        if (PatchProxy.proxy(new Object[]{centerBitmap}, this, changeQuickRedirect, false, 9819, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        } else if (centerBitmap != null) {
            if (MapOverlayManager.getInstance().getCenterMarkView() != null && centerMarkHelper != null) {
                centerMarkHelper.setPositionImage(centerBitmap);
            }
        }
    }


    /**
     * Ignored unless activity is set and not finishing. A null regeocode follows the failure path,
     * reporting maxPoiIndex as the code. Otherwise it stores the POI list before reapplying the
     * zoom rule, so highlighting uses the new list. It then either moves to the POI nearest the
     * regeocode location, which brings the camera callbacks back, or updates the city from
     * endPoint directly.
     */
    public void onRegeocodeSuccess(PoiData regeocode, List<LbsPoiItem> poiList, int maxPoiIndex, long startTime, GeoPoint endPoint, boolean autoLocate, MapScaleEntry currentScale) {
        if (PatchProxy.proxy(new Object[]{regeocode, poiList, new Integer(maxPoiIndex), new Long(startTime), endPoint, new Byte(autoLocate ? (byte) 1 : (byte) 0), currentScale}, this, changeQuickRedirect, false, 9820, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            return;
        }  else if (activity != null && !activity.isFinishing()) {
            // The elapsed time since startTime is converted into a range label before logging.
            String delayTime = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startTime);
            if (regeocode == null) {
                logRegeocodeEvent(delayTime, false, String.valueOf(maxPoiIndex), "regeocode_fail");
                Analytics.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail",
                        "首页地图lbs城市信息获取失败");
                // An empty info rather than null lets a later resolveCityInfo see an empty
                // cityName and look the city up again.
                cityInfo = new BaseCityInfo();
                PilotApp.getInstance().setEndCity(null);
                centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);

                onCityInfoUpdated(null);
            } else {
                logRegeocodeEvent(delayTime, true, "", "DelayTime_Regeocode");
                currentRegeocode = regeocode;
                poiManager.setPoiList(poiList);

                onZoomChanged(mapState.getZoomLevel(), endPoint);

                // Uses the autoLocate parameter, not the field, and moves only when the new list
                // has at least one POI.
                if (autoLocate && !poiManager.getPoiList().isEmpty()) {
                    GeoPoint destPoint = new GeoPoint(regeocode.getLocation().getLatitude(), regeocode.getLocation().getLongitude());

                    LbsPoiItem poi = poiManager.getNearestPoi(destPoint);
                    map.moveTo(poi.getLongitude(), poi.getLatitude());
                } else {
                    updateCityInfo(endPoint.longitude, endPoint.latitude, regeocode, null);
                    onCityInfoUpdated(cityInfo);
                }
            }
        }
    }

    /**
     * Receives null after a regeocode failure, and the freshly built cityInfo after a success.
     */
    public abstract void onCityInfoUpdated(BaseCityInfo info);

    /**
     * Repeats the null-regeocode steps of onRegeocodeSuccess. The logged code is the HTTP status
     * when the error carries a network response, otherwise "".
     */
    public void onRegeocodeFailure(VolleyError volleyError, long startTime) {
        if (PatchProxy.proxy(new Object[]{volleyError, new Long(startTime)}, this, changeQuickRedirect, false, 9821, new Class[]{VolleyError.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }  else if (activity != null && !activity.isFinishing()) {
            Analytics.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail",
                    "首页地图lbs城市信息获取失败");
            cityInfo = new BaseCityInfo();
            PilotApp.getInstance().setEndCity(null);
            centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);

            onCityInfoUpdated(null);

            String delayTime = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startTime);
            logRegeocodeEvent(delayTime, false, volleyError != null && volleyError.networkResponse != null ? String.valueOf(volleyError.networkResponse.statusCode) : "", "regeocode_fail");
        }

    }

    /**
     * The code is added only for failures with a non-empty code. Successes are recorded as event
     * values, and failures go to logError with the same parameter map.
     */
    public void logRegeocodeEvent(String delayTime, boolean isSuccess, String code, String eventName) {
        if (PatchProxy.proxy(new Object[]{delayTime, new Byte(isSuccess ? (byte) 1 : (byte) 0), code, eventName}, this, changeQuickRedirect, false, 9822, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Map<String, String> params = new HashMap(16);
            params.put("DelayTimeNew", delayTime);
            params.put("isLBS", this.getLbsStatus());
            params.put("IsSuccessNew", isSuccess ? "true" : "false");
            // Appending "" converts the flag to its string form.
            params.put("mapType", MapFlagManager.getInstance().getFlag() + "");
            if (!isSuccess && !TextUtils.isEmpty(code)) {
                params.put("code", code);
            }

            if (isSuccess) {
                Analytics.getInstance().recordEventValue(activity, eventName, params);
            } else {
                Analytics.getInstance().logError(false, eventName, null, "", params, "");
            }
        }
    }

    /**
     * Converts the current LBS engine type to an integer code and returns it as a string for the
     * event parameters.
     */
    private String getLbsStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9823, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            int lbsStatus = EngineTypeConverter.toEngineCode(SZZCMapLBSService.getInstance().currentEngineType());
            return String.valueOf(lbsStatus);
        }
    }


    /**
     * Clears the map overlays, stops the compass and detaches its arrow, cancels the centre-mark
     * animation, hides the mark, and drops both handler queues. centerMarkHelper is used
     * unchecked, so initCenterMark must have run. After this call, updateLocationMarker needs
     * initLocationLayer again.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9824, new Class[0], Void.TYPE).isSupported) {
            return;
        }else {
            if (map != null) {
                map.clearOverlays();
            }

            if (locationLayer != null) {
                locationLayer.stopListening();
                locationLayer.setRotateMarker((MarkerOverlay) null);
                locationLayer = null;
            }

            resetCenterMark();
            centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_CENTER_GONE);

            if(cameraHandler != null){
                cameraHandler.removeCallbacksAndMessages(null);
            }
            if(delayHandler != null){
                delayHandler.removeCallbacksAndMessages(null);

            }
        }
    }

    /**
     * Dereferences centerMarkHelper without a null check.
     */
    public void resetCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        centerMarkHelper.cancelAnimation();
    }

    /**
     * Always returns a new object, which is left empty for null input. recIndex comes from the POI
     * manager's lookup of the stored coordinates, and the coordinates are copied as their
     * String.valueOf text.
     */
    public NormalLocation toNormalLocation(BaseCityInfo cityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 9826, new Class[]{BaseCityInfo.class}, NormalLocation.class);
        if (result.isSupported) {
            return (NormalLocation) result.result;
        } else {
            NormalLocation location = new NormalLocation();
            if(cityInfo!=null){
                location.recIndex = poiManager.indexOfPoi(cityInfo.cityLat, cityInfo.cityLng);
                location.address = cityInfo.poiAddress;
                location.name = cityInfo.poiName;
                location.lat = String.valueOf(cityInfo.cityLat);
                location.lng = String.valueOf(cityInfo.cityLng);
                location.city = cityInfo.cityName;
                location.snippet = cityInfo.snippet;
                location.district = cityInfo.district;
                location.poiCityCode = cityInfo.poiCityCode;
                location.poiId = cityInfo.poiId;
                location.typeDes = cityInfo.typeDes;
            }

            return location;
        }
    }
}
