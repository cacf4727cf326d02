/*
 * Coordinates the pickup map screen: it takes camera, touch and location-lookup events, keeps the
 * shared PickupMapManager center mark in step, and forwards data to one of three city presenters
 * chosen by the fragment's service type ("7", "5" or anything else). One process-wide instance
 * comes from getInstance and needs attachFragment before any routed call, because routing reads
 * the attached fragment. The userTouched flag links onTouch, onCameraIdle and onMapMoved, and
 * lbsLoading records how the last location lookup went. Most methods first offer the call to
 * PatchProxy and return its result when it reports support.
 */
package unnamed;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

import com.orhanobut.logger.Logger;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class PickMapPresenter implements PickMapView {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; the guards at the top of the
     * methods consult it before their own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected BaseActivity activity;
    private UCarPickFragment pickFragment;
    /**
     * Set true by applyLocationResult and false by onLbsError; the shown code reads it only
     * through isLbsLoading.
     */
    private boolean lbsLoading = false;
    /**
     * Set by onTouch and cleared by onMapMoved and by the early return in onCameraIdle;
     * onCameraIdle takes its map-unchanged shortcut only while this is true.
     */
    private boolean userTouched = false;
    /**
     * Bound once, when the presenter is constructed; init releases the manager and drops the
     * presenter, so the next getInstance binds to whatever PickupMapManager.getInstance returns
     * after that release.
     */
    private PickupMapManager centerMark = PickupMapManager.getInstance();
    /**
     * The three city presenters stay null until attachFragment creates them; getCurrentPresenter
     * picks one per call by service type.
     */
    private HomeCenterMarkPresenter defaultPresenter;
    private AirportMapPresenter service7Presenter;
    private MapCenterPresenter service5Presenter;
    /**
     * Private, so getInstance is the only way to create a presenter.
     */
    private PickMapPresenter() {

    }
    public boolean isLbsLoading() {
        return lbsLoading;
    }

    @Override
    public void attachFragment(BaseFragment fragment) {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard, each
        // with its own numeric id, opens most methods below.
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 12196, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fragment must be a UCarPickFragment, or this cast throws ClassCastException; its
        // presenter's service type later drives all routing.
        pickFragment = (UCarPickFragment) fragment;
        activity = (BaseActivity) fragment.getActivity();
        centerMark.attachFragment(fragment);
        // Each attach builds fresh city presenters, so any state the previous ones held is
        // discarded.
        defaultPresenter = new HomeCenterMarkPresenter();
        service7Presenter = new AirportMapPresenter();
        service5Presenter = new MapCenterPresenter();
    }

    public UCarPickFragment getPickFragment() {
        return pickFragment;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    private static PickMapPresenter instance;

    /**
     * Resets the singleton pair: the center-mark manager is released first, then the presenter
     * reference is dropped so the next getInstance starts over.
     */
    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The manager is released even when no presenter was ever created.
        PickupMapManager.getInstance().releaseInstance();
        if (instance == null) {
            return;
        }
        instance = null;
    }

    public static PickMapPresenter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12198, new Class[0], PickMapPresenter.class);
        if (proxy.isSupported) {
            return (PickMapPresenter) proxy.result;
        }
        // Double-checked creation: the unsynchronized test skips the lock once the instance
        // exists, and the second test inside the lock keeps two racing threads from both
        // constructing one.
        if (instance == null) {
            synchronized (PickMapPresenter.class) {
                if (instance == null) {
                    instance = new PickMapPresenter();
                }
            }
        }

        return instance;
    }

    public void onTouch(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 12199, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marks the gesture as user-driven, which arms the shortcut in onCameraIdle.
        centerMark.setRecommendFlag(true);
        userTouched = true;
    }

    public void onCameraMoved(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12200, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("old onCameraChange");
        // A missing status or center leaves the center mark without this update as well.
        if (mapStatus == null || mapStatus.getCenter() == null) {

            return;
        }

        MapLocationState mapLocationState = MapLocationState.getInstance();
        // Exact double equality: the camera counts as still on the start point only when both
        // coordinates match bit for bit, and then nothing is cancelled.
        if (mapLocationState.getStartPoint() != null && mapLocationState.getStartPoint().latitude == mapStatus.getCenter().latitude
                && mapLocationState.getStartPoint().longitude == mapStatus.getCenter().longitude) {

        } else {
            if (MapOverlayManager.getInstance().getCenterMarkView() != null
                    && MapOverlayManager.getInstance().getCenterMarkView().isInfoWindowShown()) {
                // Stays 0.0 when there is no start point, so the status change below cannot fire
                // in that case.
                double i = 0.0;
                if (mapLocationState.getStartPoint() != null) {
                    i = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(new GeoPoint(mapStatus.getCenter().latitude, mapStatus.getCenter().longitude), new GeoPoint(mapLocationState.getStartPoint().latitude, mapLocationState.getStartPoint().longitude));
                    Logger.d("onCameraChange distance " + i);
                }
                // 移动距离超过一米时，切换为未定位状态
                if (i > 1) {
                    centerMark.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.NO_LOCATION);
                    centerMark.cancelPendingTasks();
                }
            }
            // Any move away from the start point cancels pending work in whichever city presenter
            // the current service type selects.
            getCurrentPresenter().cancelPending();
        }
        // Once the center is non-null, the center mark receives every camera move, whether or not
        // it matches the start point.
        centerMark.onMapStatusChanged(mapStatus);
    }

    public void onCameraIdle(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12201, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapStatus == null || mapStatus.getCenter() == null) {
            // Even with no usable status, the moved-point state is reset before returning, so the
            // next idle starts clean.
            MapDefaults.resetPointMoved();
            return;
        }
        MapLocationState mapLocationState = MapLocationState.getInstance();
        // Without an end point the unchanged-map check is skipped and the fence update below
        // always runs.
        if (mapLocationState.getEndPoint() == null || mapLocationState.getEndPoint() == null) {
        } else {
            GeoPoint endPoint = mapLocationState.getEndPoint();
            double i = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(endPoint, new GeoPoint(mapStatus.getCenter().latitude, mapStatus.getCenter().longitude));
            // Both conditions are needed: with the end point 0.4 from the center after a touch,
            // the method returns here; the same 0.4 without a touch goes on to onFenceChanged.
            if (i < 1 && userTouched) {
                // 地图没有变换
                MapDefaults.resetPointMoved();
                userTouched = false;
                return;
            }
        }
        // The fence recalculation goes only to the presenter chosen for the current service type.
        getCurrentPresenter().onFenceChanged(mapStatus);
    }


    public void applyLocationResult(PoiData point, List<LbsPoiItem> pois, int costTime, long startTime, GeoPoint pointInfo, boolean autoSetAirport, MapScaleEntry scale) {
        if (PatchProxy.proxy(new Object[]{point, pois, new Integer(costTime), new Long(startTime), pointInfo, new Byte(autoSetAirport ? (byte) 1 : (byte) 0), scale}, this, changeQuickRedirect, false, 12202, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the activity check, so isLbsLoading reports true even when the result is
        // dropped because the activity is finishing.
        lbsLoading = true;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // All seven values are forwarded unchanged; which presenter receives them depends on the
        // service type at the moment of the call.
        getCurrentPresenter().onDataReady(point, pois, costTime, startTime, pointInfo, autoSetAirport, scale);
    }


    @Override
    public void setMapVisible(boolean isMapVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMapVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12203, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getCurrentPresenter().setShouldUpdate(isMapVisible);
    }

    @Override
    public void setServiceVisible(boolean isMapVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMapVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12204, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type "7" toggles the airport mode and "5" the train-station mode; any other service type
        // ignores the call.
        if (StringUtils2.isEquals("7", pickFragment.getPresenter().getServiceType()) ) {
            service7Presenter.setAirportMode(isMapVisible);
        } else if (StringUtils2.isEquals("5", pickFragment.getPresenter().getServiceType()) ) {
            service5Presenter.setTrainStationMode(isMapVisible);
        }
    }

    @Override
    public void setServiceTip(String cityName) {
        if (PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 12205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the airport presenter receives the city name; the other two never see it here.
        service7Presenter.setCityCode(cityName);
    }

    @Override
    public void onServiceSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the service-5 presenter is flagged for a refresh, whatever the current service type
        // is.
        service5Presenter.setPendingRefresh(true);
    }

    public void reportLbsResult(String DelayTimeNew, boolean IsSuccessNew, String statusCode, String eventId) {
        if (PatchProxy.proxy(new Object[]{DelayTimeNew, new Byte(IsSuccessNew ? (byte) 1 : (byte) 0), statusCode, eventId}, this, changeQuickRedirect, false, 12207, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Collects the event fields as strings: delay label, engine code, success flag and map
        // flag.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("DelayTimeNew", DelayTimeNew);
        map.put("isLBS", getLbsStatus());
        map.put("IsSuccessNew", IsSuccessNew ? "true" : "false");
        map.put("mapType", "" + MapFlagManager.getInstance().getFlag());
        // The status code is added only for a failure with a non-empty code; for example,
        // onLbsError with a 500 response adds "code"="500", while a null response passes "" and
        // leaves the key out.
        if (!IsSuccessNew && !TextUtils.isEmpty(statusCode)) {
            map.put("code", statusCode);
        }
        // Success is recorded as an event value against the activity; failure goes to logError
        // with the same map.
        if (IsSuccessNew) {
            MonitorManager.getInstance().recordEventValue(activity, eventId, map);
        } else {
            MonitorManager.getInstance().logError(false, eventId, null, "", map, "");
        }
    }

    private String getLbsStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12208, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The current engine type is turned into its numeric code and reported as that number's
        // string form.
        return String.valueOf(EngineTypeConverter.toEngineCode(SZZCMapLBSService.getInstance().currentEngineType()));
    }

    public void onLbsError(VolleyError error, long startLocationTime) {
        if (PatchProxy.proxy(new Object[]{error, new Long(startLocationTime)}, this, changeQuickRedirect, false, 12209, new Class[]{VolleyError.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the activity check, so the flag drops even when the rest of the handling
        // is skipped.
        lbsLoading = false;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");
        // The end city is cleared and the current presenter gets changeCity(null), so no city from
        // before the failure stays selected.
        PilotApp.getInstance().setEndCity(null);
        centerMark.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        getCurrentPresenter().changeCity(null);
        // Elapsed milliseconds since startLocationTime become a range label, which is reported as
        // the delay.
        String timeCost = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startLocationTime);
        // Null-safe status: an error or response that is null yields "", which reportLbsResult
        // then leaves out.
        reportLbsResult(timeCost, false, error != null && error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "", "regeocode_fail");
    }

    private BaseCityPresenter getCurrentPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12210, new Class[0], BaseCityPresenter.class);
        if (proxy.isSupported) {
            return (BaseCityPresenter) proxy.result;
        }
        // Falls back to the default presenter for any type other than "7" or "5", including a null
        // type if StringUtils2.isEquals treats it as unequal; pickFragment must already be
        // attached.
        BaseCityPresenter currentPresenter = defaultPresenter;
        if (StringUtils2.isEquals("7", pickFragment.getPresenter().getServiceType())) {
            currentPresenter = service7Presenter;
        } else if (StringUtils2.isEquals("5", pickFragment.getPresenter().getServiceType())) {
            currentPresenter = service5Presenter;
        }
        return currentPresenter;
    }

    @Override
    public void onMapMoved(double latitude, double longitude, float zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude), new Float(zoomLevel)}, this, changeQuickRedirect, false, 12211, new Class[]{Double.TYPE, Double.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first, so when this call goes on to onCameraIdle the touch shortcut there cannot
        // fire and the fence update runs.
        userTouched = false;
        // When the target matches the stored end point, the camera stays put and the idle handling
        // reruns with the current map status; otherwise the location service moves the camera.
        if (isSameLocation(longitude, latitude)) {
            onCameraIdle(MapServiceHolder.getInstance().getLocationService().getLocationView().getMapStatus());
        } else {
            MapServiceHolder.getInstance().getLocationService().updateLocation(latitude, longitude, zoomLevel);
        }
    }

    /**
     * 终点坐标与传入坐标在截断保留5位小数后是否一致
     */
    private boolean isSameLocation(double longitude, double latitude) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(longitude), new Double(latitude)}, this, changeQuickRedirect, false, 12212, new Class[]{Double.TYPE, Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Gives false when the location state or its start point is missing, so onMapMoved then
        // always moves the camera.
        if (MapLocationState.getInstance() == null || MapLocationState.getInstance().getStartPoint() == null) {
            return false;
        } else {
            double endLatitude = MapLocationState.getInstance().getEndLatitude();
            double endLongitude = MapLocationState.getInstance().getEndLongitude();
            // ROUND_DOWN truncates toward zero, so for example 116.397128 and 116.397121 both
            // become 116.39712 and compare equal.
            BigDecimal latitudeBigDecimal = new BigDecimal(endLatitude);
            BigDecimal longitudeBigDecimal = new BigDecimal(endLongitude);
            //截断,保留5位小数
            double end_latitude = latitudeBigDecimal.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
            double end_longitude = longitudeBigDecimal.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();


            BigDecimal latitudeBigDecimal2 = new BigDecimal(longitude);
            BigDecimal longitudeBigDecimal2 = new BigDecimal(latitude);
            //截断,保留5位小数
            double lastBD_latitude = latitudeBigDecimal2.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
            double lastBD_longitude = longitudeBigDecimal2.setScale(5, BigDecimal.ROUND_DOWN).doubleValue();

            // Both truncated pairs must match; a difference in either coordinate gives false.
            if (end_latitude == lastBD_latitude
                    && end_longitude == lastBD_longitude) {
                return true;
            } else {
                return false;
            }
        }

    }

    public void updateMarker(MapController controller, GeoPoint locatedPoint) {
        if (PatchProxy.proxy(new Object[]{controller, locatedPoint}, this, changeQuickRedirect, false, 12213, new Class[]{MapController.class, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The controller and located point go to the center-mark manager, which draws the location
        // marker.
        centerMark.updateLocationMarker(controller, locatedPoint);
    }

    protected PoiData locationInfo;


    public PoiData getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(PoiData locationInfo) {
        this.locationInfo = locationInfo;
    }

    @Override
    public MapScaleEntry getMapScale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12214, new Class[0], MapScaleEntry.class);
        if (proxy.isSupported) {
            return (MapScaleEntry) proxy.result;
        }
        // The scale comes from the center-mark manager rather than from any state kept here.
        return centerMark.getMapScaleEntry();
    }

    @Override
    public void setIndicatorVisible(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12215, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag goes straight to suspendRecommend on the center mark.
        centerMark.suspendRecommend(flag);
    }

    @Override
    public void onCityListRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A city-list refresh is routed to the current presenter's onLocateFailed.
        getCurrentPresenter().onLocateFailed();
    }

    @Override
    public void setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 12217, new Class[]{CenterMarkViewHelper.CenterMarkStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        centerMark.updateCenterMarkStatus(status);
    }

    @Override
    public void clearCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing hands the center mark back to nearby recommendation through
        // resetToNearbyRecommend.
        centerMark.resetToNearbyRecommend();
    }

    @Override
    public int getMarkStateAt(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 12219, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns the manager's fence index for the point; getMarkRegionAt differs only in using
        // the by-type lookup.
        return centerMark.findFenceIndex(geoPoint);
    }

    @Override
    public int getMarkRegionAt(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 12220, new Class[]{GeoPoint.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return centerMark.findFenceIndexByType(geoPoint);
    }

    @Override
    public void setAutoLocate(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12221, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag goes to resumeRecommend, the counterpart of the suspendRecommend call used by
        // setIndicatorVisible.
        centerMark.resumeRecommend(flag);
    }

    @Override
    public void resetCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        centerMark.resetCenterMark();
    }

    @Override
    public void onViewShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing the view resets the page state of the presenter picked for the current service
        // type.
        getCurrentPresenter().onPageReset();
    }

    @Override
    public void moveToDeviceLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        centerMark.moveToCurrentLocation();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The center mark is released first; only the presenter currently selected has its
        // scheduled work cancelled, and the other two are left as they are.
        centerMark.release();
        getCurrentPresenter().cancelScheduled();
    }

    public void updateLocation(double latitude, double longitude) {
        if (PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, 12226, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Coordinates go to the current presenter's locateAt without any check against the stored
        // end point, unlike onMapMoved.
        getCurrentPresenter().locateAt(latitude, longitude);
    }

    @Override
    public void saveCityInfo(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 12227, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The city is stored app-wide as the end city, the same slot onLbsError clears.
        PilotApp.getInstance().setEndCity(cityInfo);
    }
}
