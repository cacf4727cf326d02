/*
 * Drives the home map's center marker as the map moves and location results arrive. onFenceChanged
 * runs when the map goes idle: it either snaps to a nearby recommended point or schedules a
 * locate. onDataReady handles the reverse-geocode result and either selects the nearest fence spot
 * or applies the map scale directly. These paths reach onLocateFinished, onPageReset or
 * changeCity, which set the marker's status from the stored end city and isServiceSupported. While
 * a fence notice shows for three seconds, the isLocating flag and delayed posts on mainHandler
 * make onPageReset return without touching the marker.
 */
package unnamed;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.Sdk;

import java.util.List;

/**
 * Home CenterMark, support recommend point
 */
public class HomeCenterMarkPresenter extends BaseCityPresenter {
    /**
     * Used by the PatchProxy.proxy call at the top of each method of this class; each anonymous
     * class below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFenceChanged(MapStatusProvider mapStatusProvider) {
        // When the proxied call reports isSupported, the rest of the method is skipped; the same
        // guard opens every method below, each with its own number.
        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 12138, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null provider or center gives no map position to act on, so only the moved-point state
        // is reset.
        if (mapStatusProvider != null && mapStatusProvider.getCenter() != null) {
            // The map manager is told the map is idle before any fence or recommend-point decision
            // is made.
            mapManager.onMapIdle(mapStatusProvider);
            // A true result from startFenceLocate ends the work here; only on false does this
            // method choose between snapping and locating.
            if (!startFenceLocate(mapStatusProvider)) {
                MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
                final double distance = mapManager.getDistanceToRecommend(mapStatusProvider);
                // Snapping happens only when updates are enabled and the distance is strictly
                // between 1 and 15. For example, a distance of 8 moves to the recommended point,
                // while 0.5, 1, 15 or 20 fall to the else branch and schedule a locate.
                if (shouldUpdate && distance < 15 && distance > 1 && !NumberUtils.isEqual(distance, -1.0)) {
                    mapManager.moveToRecommendPoint(mapStatusProvider);
                } else {
                    // Locates at the current center, passing 500 as the delay instead of locating
                    // at once.
                    scheduleLocate(mapStatusProvider.getCenter(), 500);
                }
            }
        } else {
            MapDefaults.resetPointMoved();
        }
    }



    @Override
    public void onDataReady(PoiData regeo, List<LbsPoiItem> poiItem3List, int errCode, long startTime, GeoPoint location, boolean hasRecommendSpot, MapScaleEntry mapScaleEntry) {
        // Primitive arguments are boxed for the proxy call, and the boolean is passed as a Byte of
        // 1 or 0.
        if(PatchProxy.proxy(new Object[]{regeo,poiItem3List,new Integer(errCode),new Long(startTime),location,new Byte(hasRecommendSpot ? (byte) 1 : (byte) 0),mapScaleEntry},this,changeQuickRedirect,false,12139,new Class[]{PoiData.class,List.class,Integer.TYPE,Long.TYPE,GeoPoint.class,Boolean.TYPE,MapScaleEntry.class},Void.TYPE).isSupported)return;
        // Not initiated or has been destroyed
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Time elapsed since startTime is turned into a range label that goes with both the
        // failure report and the success report.
        String duration = RangeFormatter.toRangeLabel(System.currentTimeMillis() - startTime);

        // <editor-fold desc="Regeocode failed">
        if (regeo == null) {

            // A null regeo means reverse geocoding failed: the error code is reported as a string
            // and a monitoring event is recorded before the city and marker are updated.
            reportLocateResult(duration, false, String.valueOf(errCode), "regeocode_fail");
            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");

            // Clearing the end city before changeCity(null) means later reads of getEndCity find
            // no city, which onPageReset and onLocateFailed turn into LOCATION_FAIL.
            PilotApp.getInstance().setEndCity(null);

            // With shouldUpdate set the failure status is shown; otherwise the marker keeps
            // LOCATION_HERE.
            if (shouldUpdate){
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            } else {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
            }
            changeCity(null);
            return;
        }
        //</editor-fold>

        // <editor-fold desc="Regeocode success">
        reportLocateResult(duration, true, "", "DelayTime_Regeocode");

        // Save the position information corresponding to the marker
        PickMapPresenter.getInstance().setLocationInfo(regeo);
        // Clear the geofence
        mapManager.clearFence();

        // Clear the point set
        mapManager.clearRecommendSpots();

        // True only when the scale entry marks the location as inside a fence (isInFence == 1) and
        // the first fence entry holds at least one recommended point; later entries are not
        // checked. For example, isInFence 1 with an empty first list leaves this false.
        boolean needLocateAddress = false;
        // Inside a fence whose first entry has recommended points
        if (mapScaleEntry.isInFence == 1
                && mapScaleEntry.fencePointInfoList != null
                && mapScaleEntry.fencePointInfoList.size() > 0
                && mapScaleEntry.fencePointInfoList.get(0).recommendPointList != null
                && mapScaleEntry.fencePointInfoList.get(0).recommendPointList.size() > 0) {
            needLocateAddress = true;
        }
        if(needLocateAddress){
            // The scale entry is stored only on this path. The animation listeners in
            // onLocateFinished and onLocateFailed read it back to pick the area wording, and the
            // else path stores null so those listeners return early.
            mapManager.setMapScaleEntry(mapScaleEntry);
            // The city change and the marker update wait until the listener receives the chosen
            // point.
            mapManager.selectNearestFenceSpot(location, new PickupMapManager.RecommendSpotListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPointSelected(LbsPoiItem poiItem3) {
                    if (PatchProxy.proxy(new Object[]{poiItem3}, this, changeQuickRedirect, false, 12145, new Class[]{LbsPoiItem.class}, Void.TYPE).isSupported)
                        return;
                    // Applies the raw location together with the selected point, then finishes
                    // locating before switching to the end city read back from the app.
                    applyLocation(location.longitude, location.latitude, regeo, poiItem3);
                    onLocateFinished();
                    BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                    changeCity(endCity);

                    // Here isEcoCar is true when the end city is in the category for the current
                    // service type. If, in addition, the location service's fence id differs from
                    // the map manager's, the fragment is told of a location error.
                    boolean isEcoCar = false;
                    if (endCity != null && CityLookup.isCityInCategory(endCity.cityId, pickFragment.getPresenter().getServiceType())) {
                        isEcoCar = true;
                    }
                    if(isEcoCar&&MapServiceHolder.getInstance().getLocationService().getFenceId()!=mapManager.getFenceId()) {
                        pickFragment.onLocationError();
                    }
                }
            });
        } else {
            // Outside a fence with recommended points, the stored scale entry is cleared before
            // the scale and POI list are applied.
            mapManager.setMapScaleEntry(null);

            mapManager.applyMapScale(mapScaleEntry, poiItem3List, location);

            // If the data reported a recommend spot and the manager now holds recommended points,
            // the map moves to the geocoded location. Otherwise the moved-point state is reset,
            // the nearest recommended point is applied, and the page and city are reset.
            if (hasRecommendSpot && mapManager.hasRecommendPoints()) {
                mapManager.moveToLocation(regeo);
            } else {
                MapDefaults.resetPointMoved();
                applyLocation(location.longitude, location.latitude, regeo, mapManager.getNearestRecommendPoint());
                onPageReset();
                changeCity(PilotApp.getInstance().getEndCity());
            }
        }
        //</editor-fold>
    }

    @Override
    public void onLocateFinished() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12140,new Class[0],Void.TYPE).isSupported)return;
        // isEcoCar is true only when the end city supports the current service and a fence overlay
        // exists; isServiceSupported may itself set a not-supported status.
        boolean isEcoCar = false;
        if (isServiceSupported() && mapManager.getFenceOverlay() != null) {
            isEcoCar = true;
        }
        if (isEcoCar) {
            if (mapManager.getCenterMarkHelper() != null) {
                // The marker animates from its current position point, and the fence notice is
                // shown only after the animation ends.
                mapManager.getCenterMarkHelper().animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(), new AnimationEndListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(BaseAnimator animator) {
                        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 12146, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported)
                            return;
                        // Nothing is shown if the fragment is no longer added, since getString
                        // needs an attached fragment.
                        if (pickFragment.isAdded()) {
                            // Defaults to the hotspot wording; areaType 1 picks the airport string
                            // and 2 the train station string, and any other value keeps the
                            // default.
                            String locationStr = pickFragment.getString(R.string.fence_hotspot);
                            MapScaleEntry mapScaleEntry = mapManager.getMapScaleEntry();
                            if (mapScaleEntry == null) {
                                return;
                            }
                            switch (mapScaleEntry.areaType) {
                                case 1:
                                    locationStr = pickFragment.getString(R.string.fence_airport);
                                    break;
                                case 2:
                                    locationStr = pickFragment.getString(R.string.fence_train_station);
                                    break;
                                default:
                                    break;
                            }
                            // Shows the fence-only-recommend-spot status with the formatted area
                            // name, then raises isLocating so that onPageReset leaves this message
                            // alone until the delayed runnable clears the flag three seconds
                            // later.
                            mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, pickFragment.getString(R.string.area_only_support_recommend_spot, locationStr), 0);
                            isLocating = true;
                            mainHandler.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12147, new Class[0], Void.TYPE).isSupported)
                                        return;
                                    // The flag must be cleared first, because onPageReset returns
                                    // at once while isLocating is true.
                                    isLocating = false;
                                    onPageReset();
                                }
                            }, 3 * 1000);
                        }
                    }
                });
            } else {
                // Without a center mark helper there is no animation, so the page is reset
                // straight away.
                onPageReset();
            }
        }
    }


    @Override
    public void onPageReset() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12141,new Class[0],Void.TYPE).isSupported)return;
        // Resets are ignored while the fence notice from onLocateFinished is showing.
        if (isLocating) {
            return;
        }
        if (activity.isFinishing() || !pickFragment.isAdded()) {
            return;
        }
        // A missing end city, or one whose cityId and poiName are both empty, shows LOCATION_FAIL.
        // Otherwise LOCATION_HERE is set by count only when isServiceSupported returns true; on
        // false that call has already set a not-supported status.
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        if (cityInfo == null) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else if (StringUtils2.isEmpty(cityInfo.cityId) && StringUtils2.isEmpty(cityInfo.poiName)) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else {
            if (isServiceSupported()) {
                mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
            }
        }
    }

    /**
     * Returns false only when an end city exists and is not in the category for the current
     * service type; a null end city counts as supported. Before returning false it sets the marker
     * to the not-supported status for that service type. Types 11 and 12 share one status, and any
     * type not listed leaves the marker unchanged. Callers therefore get a status update as a side
     * effect.
     */
    public boolean isServiceSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12142,new Class[0],Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        if (cityInfo != null && !CityLookup.isCityInCategory(cityInfo.cityId, pickFragment.getPresenter().getServiceType())) {
            if (pickFragment.getPresenter().getServiceType().equals("14")) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_ONCALL_NOT_SUPPORT);
            } else if (pickFragment.getPresenter().getServiceType().equals("13")) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_NOT_SUPPORT);
            } else if (pickFragment.getPresenter().getServiceType().equals("8")) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_FLIGHT_NOT_SUPPORT);
            } else if (pickFragment.getPresenter().getServiceType().equals("6")) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_SEND_TRAIN_NOT_SUPPORT);
            } else if (pickFragment.getPresenter().getServiceType().equals("11") || pickFragment.getPresenter().getServiceType().equals("12")) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_HIRE_CAR_NOT_SUPPORT);
            } else if (pickFragment.getPresenter().getServiceType().equals("15")){
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_BOOKCAR_MULTI_NOT_SUPPORT);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onLocateFailed() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12143,new Class[0],Void.TYPE).isSupported)return;
        // All pending posts on mainHandler are removed first, including any delayed runnable left
        // by a fence notice, before the fragment and city checks.
        mainHandler.removeCallbacksAndMessages(null);
        if (activity.isFinishing() || !pickFragment.isAdded()){
            return;
        }
        // The city checks match onPageReset. For a supported city inside a fence, the animation
        // and notice run again, and the delayed runnable sets LOCATION_HERE itself instead of
        // calling onPageReset.
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        if (cityInfo == null) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else if (StringUtils2.isEmpty(cityInfo.cityId) && StringUtils2.isEmpty(cityInfo.poiName)) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else {
            boolean isEcoCar = false;
            if (isServiceSupported()) {
                if (mapManager.getFenceOverlay() != null) {
                    isEcoCar = true;
                }
            }
            if (isEcoCar) {
                if (mapManager.getCenterMarkHelper() != null) {
                    mapManager.getCenterMarkHelper().animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint(),  new AnimationEndListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationEnd(BaseAnimator animator) {
                            if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 12148, new Class[]{BaseAnimator.class}, Void.TYPE).isSupported)
                                return;
                            if (pickFragment.isAdded()) {
                                String locationStr = pickFragment.getString(R.string.fence_hotspot);
                                MapScaleEntry mapScaleEntry = mapManager.getMapScaleEntry();
                                if (mapScaleEntry == null) {
                                    return;
                                }
                                switch (mapScaleEntry.areaType) {
                                    case 1:
                                        locationStr = pickFragment.getString(R.string.fence_airport);
                                        break;
                                    case 2:
                                        locationStr = pickFragment.getString(R.string.fence_train_station);
                                        break;
                                    default:
                                        break;
                                }
                                mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, pickFragment.getString(R.string.area_only_support_recommend_spot, locationStr), 0);
                                isLocating = true;
                                mainHandler.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], Void.TYPE).isSupported)
                                            return;
                                        isLocating = false;
                                        mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
                                    }
                                }, 3 * 1000);
                            }
                        }
                    });
                } else {
                    // With no helper to animate, the supported-city status is shown at once.
                    mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
                }
            }
        }
    }

    @Override
    public void resetOverlay() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12144,new Class[0],Void.TYPE).isSupported)return;
        // Sets only the loading status on the center mark; no flags or stored entries change.
        mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_LOADING);
    }
}
