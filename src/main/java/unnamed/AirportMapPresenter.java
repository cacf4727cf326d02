/*
 * Drives the pickup map screen as the user pans it, with a general mode and an airport mode chosen
 * by airportMode. A settled camera enters onFenceChanged, which either matches a fence spot at
 * once through matchFenceSpot, snaps to a nearby recommended point, or schedules a locate. The
 * locate result comes back through onDataReady, which applies the map scale and picks a spot, then
 * calls applyLocation, onLocateFinished or onPageReset, and changeCity. setCityCode sets cityCode
 * and pendingRefresh together, so the next airport-mode result redraws the fence and spots once.
 * Most methods first pass their arguments to PatchProxy.proxy and return early when it reports the
 * call as supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.Sdk;

import java.util.List;

public class AirportMapPresenter extends BaseCityPresenter {
    /**
     * Passed to PatchProxy.proxy by every guarded method and callback below; when the returned
     * result is supported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true by setCityCode. It is cleared when an airport fence spot is matched or when a
     * result applies its scale entry. While it is true, the move-finished callback in
     * onDataReady's outside-airport branch redraws the fence and spots.
     */
    private boolean pendingRefresh;
    /**
     * onDataReady treats a result as inside the chosen airport only if the result's
     * scaleEntry.areaCode equals this value.
     */
    private String cityCode;
    public boolean airportMode = false;

    /**
     * Called with the map status after the camera settles; a null status or centre only resets the
     * moved flag. In airport mode a matched fence spot ends the work, otherwise a locate at the
     * centre is scheduled with 500 as its delay argument. In general mode, when startFenceLocate
     * does not take over, the camera snaps only if the recommended point is strictly between 1.0
     * and 15.0 away. For example, 8.0 snaps, while 0.5 or 20.0 schedule a locate.
     */
    @Override
    public void onFenceChanged(MapStatusProvider mapStatus) {
        if (PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12150, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapStatus == null || mapStatus.getCenter() == null) {
            MapDefaults.resetPointMoved();
            return;
        }
        // Runs before any branching, so the map manager receives every non-null idle status,
        // including ones that later only schedule a locate.
        mapManager.onMapIdle(mapStatus);
        if (airportMode) {
            if (!matchFenceSpot(mapStatus)) {
                scheduleLocate(mapStatus.getCenter(), 500);
            } else {
                // The listener registered by matchFenceSpot applies the spot, so a redraw still
                // pending from setCityCode is dropped here.
                pendingRefresh = false;
            }
        } else if (!startFenceLocate(mapStatus)) {
            MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
            double distance = mapManager.getDistanceToRecommend(mapStatus);
            if (!airportMode && distance < 15.0 && distance > 1.0 && !NumberUtils.isEqual(distance, -1.0d)) {
                mapManager.moveToRecommendPoint(mapStatus);
            } else {
                scheduleLocate(mapStatus.getCenter(), 500);
            }
        }
    }

    /**
     * Receives a locate result: the POIs, an error code, the start time used for the duration
     * label, the queried point, a flag z and the scale entry. It does nothing once the activity is
     * gone. A null locationInfo reports a failure and clears the end city. Otherwise airport mode
     * and general mode take separate branches, and each one applies the location inside a move or
     * spot-selection callback.
     */
    @Override
    public void onDataReady(final PoiData locationInfo, final List<LbsPoiItem> pois, final int errorCode, long beginTime, final GeoPoint geoPoint, final boolean z, final MapScaleEntry scaleEntry) {
        if (PatchProxy.proxy(new Object[]{locationInfo, pois, new Integer(errorCode), new Long(beginTime), geoPoint, new Byte(z ? (byte) 1 : (byte) 0), scaleEntry}, this, changeQuickRedirect, false, 12151, new Class[]{PoiData.class, List.class, Integer.TYPE, Long.TYPE, GeoPoint.class, Boolean.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing()) {
            return;
        }
        // The time elapsed since the request is turned into a label, which both the failure report
        // and the success report use.
        String rangeLabel = RangeFormatter.toRangeLabel(System.currentTimeMillis() - beginTime);
        if (locationInfo == null) {
            reportLocateResult(rangeLabel, false, String.valueOf(errorCode), "regeocode_fail");
            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");
            PilotApp.getInstance().setEndCity(null);
            // In general mode a failure only shows the choose-airport hint. In airport mode the
            // camera returns to the pickup location held by the pick fragment's presenter, but
            // only when both coordinates are non-empty.
            if (!airportMode) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
                return;
            }
            String str = pickFragment.getPresenter().upLocation.lat;
            String str2 = pickFragment.getPresenter().upLocation.lng;
            if (StringUtils2.isEmpty(str) || StringUtils2.isEmpty(str2)) {
                return;
            }
            // parseDouble holds the longitude and parseDouble2 the latitude, so moveCamera
            // receives latitude first. Text that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            final double parseDouble = Double.parseDouble(str2);
            final double parseDouble2 = Double.parseDouble(str);
            mapManager.moveCamera(parseDouble2, parseDouble);
            return;
        }
        reportLocateResult(rangeLabel, true, "", "DelayTime_Regeocode");
        if (airportMode) {
            // The result counts as inside the selected airport only when its area code equals
            // cityCode, areaType is 1 and isInFence is 1. Any other result, including a null
            // entry, falls through to the return-to-pickup path at the end of this branch.
            if (scaleEntry != null && StringUtils2.isEqual(scaleEntry.areaCode, cityCode) && scaleEntry.areaType == 1 && scaleEntry.isInFence == 1) {
                PickMapPresenter.getInstance().setLocationInfo(locationInfo);
                mapManager.setMapScaleEntry(scaleEntry);
                pendingRefresh = false;
                mapManager.clearFence();
                mapManager.clearRecommendSpots();
                // relatedType 2 moves back to the stored pickup coordinates and applies the scale
                // once the move ends. Other types select the fence spot nearest the queried point.
                if (scaleEntry.relatedType == 2) {
                    String str3 = pickFragment.getPresenter().upLocation.lat;
                    String str4 = pickFragment.getPresenter().upLocation.lng;
                    if (StringUtils2.isEmpty(str3) || StringUtils2.isEmpty(str4)) {
                        return;
                    }
                    final double parseDouble3 = Double.parseDouble(str4);
                    final double parseDouble4 = Double.parseDouble(str3);
                    mapManager.moveToAndNotify(parseDouble4, parseDouble3, new PickupMapManager.MoveFinishListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onMoveFinished() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (AirportMapPresenter.this.airportMode && scaleEntry.fromGaode) {
                                AirportMapPresenter.this.mapManager.setRecommendFlag(false);
                            }
                            // applyLocation takes longitude then latitude, which here is
                            // parseDouble3 then parseDouble4, the reverse of the order passed to
                            // moveToAndNotify.
                            AirportMapPresenter.this.mapManager.applyMapScale(scaleEntry, pois, geoPoint);
                            AirportMapPresenter.this.applyLocation(parseDouble3, parseDouble4, locationInfo, (LbsPoiItem) null);
                            AirportMapPresenter.this.onLocateFinished();
                            // The end city is read when the callback runs, so it reflects any city
                            // set while the camera was moving.
                            BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                            AirportMapPresenter.this.changeCity(endCity);
                        }
                    });
                    return;
                }
                mapManager.selectNearestFenceSpot(geoPoint, new PickupMapManager.RecommendSpotListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPointSelected(LbsPoiItem poiItem3) {
                        if (PatchProxy.proxy(new Object[]{poiItem3}, this, changeQuickRedirect, false, 12160, new Class[]{LbsPoiItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AirportMapPresenter.this.applyLocation(geoPoint.longitude, geoPoint.latitude, locationInfo, poiItem3);
                        AirportMapPresenter.this.onLocateFinished();
                        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                        AirportMapPresenter.this.changeCity(endCity);
                    }
                });
                return;
            }
            // For a result outside the chosen airport, the camera returns to the stored pickup
            // location. The location is then re-applied with whatever recommended point
            // getRecommendPointAt finds at those coordinates.
            String str5 = pickFragment.getPresenter().upLocation.lat;
            String str6 = pickFragment.getPresenter().upLocation.lng;
            if (StringUtils2.isEmpty(str5) || StringUtils2.isEmpty(str6)) {
                return;
            }
            final double parseDouble5 = Double.parseDouble(str6);
            final double parseDouble6 = Double.parseDouble(str5);
            mapManager.moveToAndNotify(parseDouble6, parseDouble5, new PickupMapManager.MoveFinishListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMoveFinished() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12161, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the first result after setCityCode stores this scale entry and redraws
                    // the fence and spots; later results only re-apply the location.
                    if (AirportMapPresenter.this.pendingRefresh) {
                        AirportMapPresenter.this.mapManager.setMapScaleEntry(scaleEntry);
                        AirportMapPresenter.this.pendingRefresh = false;
                        AirportMapPresenter.this.mapManager.clearFence();
                        AirportMapPresenter.this.mapManager.clearRecommendSpots();
                        if (AirportMapPresenter.this.airportMode && scaleEntry.fromGaode) {
                            AirportMapPresenter.this.mapManager.setRecommendFlag(false);
                        }
                        AirportMapPresenter.this.mapManager.applyMapScale(scaleEntry, pois, geoPoint);
                    }
                    AirportMapPresenter.this.onLocateFinished();
                    AirportMapPresenter.this.applyLocation(parseDouble5, parseDouble6, locationInfo, AirportMapPresenter.this.mapManager.getRecommendPointAt(parseDouble6, parseDouble5));
                    // Unlike the other branches, this one reports the pick presenter's own city
                    // and location instead of calling changeCity with the end city.
                    AirportMapPresenter.this.pickFragment.onCityLocationSelected(AirportMapPresenter.this.pickFragment.getPresenter().upCityInfo, AirportMapPresenter.this.pickFragment.getPresenter().upLocation);
                }
            });
            return;
        }
        // In general mode the result is stored and the old fence and spots are cleared before the
        // code checks whether the scale entry carries a usable fence.
        PickMapPresenter.getInstance().setLocationInfo(locationInfo);
        mapManager.clearFence();
        mapManager.clearRecommendSpots();
        // The entry counts as a fence only when isInFence is 1 and its first fence holds at least
        // one recommended point. Otherwise a null scale entry is stored and the plain scale is
        // applied.
        if (scaleEntry.isInFence != 1 || scaleEntry.fencePointInfoList == null || scaleEntry.fencePointInfoList.size() <= 0 || scaleEntry.fencePointInfoList.get(0).recommendPointList == null || scaleEntry.fencePointInfoList.get(0).recommendPointList.size() <= 0) {
            mapManager.setMapScaleEntry(null);
            if (airportMode && scaleEntry.fromGaode) {
                mapManager.setRecommendFlag(false);
            }
            mapManager.applyMapScale(scaleEntry, pois, geoPoint);
            // When z is set and recommended points now exist, this method stops after moving the
            // camera to the located position. Otherwise it applies the location with the nearest
            // recommended point and resets the page.
            if (z && mapManager.hasRecommendPoints()) {
                mapManager.moveToLocation(locationInfo);
                return;
            } else {
                MapDefaults.resetPointMoved();
                applyLocation(geoPoint.longitude, geoPoint.latitude, locationInfo, mapManager.getNearestRecommendPoint());
                onPageReset();
                changeCity(PilotApp.getInstance().getEndCity());
                return;
            }
        }
        // In the fence case the entry is kept, so later idle events can match its fences in
        // matchFenceSpot, and the spot nearest the queried point is selected.
        mapManager.setMapScaleEntry(scaleEntry);
        mapManager.selectNearestFenceSpot(geoPoint, new PickupMapManager.RecommendSpotListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPointSelected(LbsPoiItem poiItem3) {
                if (PatchProxy.proxy(new Object[]{poiItem3}, this, changeQuickRedirect, false, 12162, new Class[]{LbsPoiItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                AirportMapPresenter.this.applyLocation(geoPoint.longitude, geoPoint.latitude, locationInfo, poiItem3);
                AirportMapPresenter.this.onPageReset();
                BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                AirportMapPresenter.this.changeCity(endCity);
            }
        });
    }

    /**
     * Returns false when the map centre lies in none of the stored entry's fences. Otherwise it
     * re-selects a recommended spot if the index points at the fence id remembered by the location
     * service, or switches to a spot in the newly entered fence. In both cases it stores the new
     * fence id and returns true, and the spot is applied later in the listener. It expects
     * getMapScaleEntry to hold the entry that findFenceIndexByType searched.
     */
    public boolean matchFenceSpot(MapStatusProvider mapStatus) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapStatus}, this, changeQuickRedirect, false, 12152, new Class[]{MapStatusProvider.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int findFenceIndexByType = mapManager.findFenceIndexByType(mapStatus.getCenter());
        if (findFenceIndexByType == -1) {
            return false;
        }
        MapScaleEntry mapScaleEntry = mapManager.getMapScaleEntry();
        if (mapScaleEntry.fencePointInfoList.get(findFenceIndexByType).fenceId == MapServiceHolder.getInstance().getLocationService().getFenceId()) {
            mapManager.selectRecommendSpot(mapStatus, new PickupMapManager.RecommendSpotListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPointSelected(LbsPoiItem poiItem3) {
                    if (PatchProxy.proxy(new Object[]{poiItem3}, this, changeQuickRedirect, false, 12163, new Class[]{LbsPoiItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MapDefaults.resetPointMoved();
                    // A snap brings no fresh locate result, so the listener reuses the location
                    // info stored earlier by onDataReady.
                    PoiData locInfo = PickMapPresenter.getInstance().getLocationInfo();
                    AirportMapPresenter.this.applyLocation(poiItem3.getLongitude(), poiItem3.getLatitude(), locInfo, poiItem3);
                    AirportMapPresenter.this.onLocateFinished();
                    BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                    AirportMapPresenter.this.changeCity(endCity);
                }
            });
        } else {
            mapManager.selectFenceSpot(mapStatus, findFenceIndexByType, new PickupMapManager.RecommendSpotListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPointSelected(LbsPoiItem poiItem3) {
                    if (PatchProxy.proxy(new Object[]{poiItem3}, this, changeQuickRedirect, false, 12164, new Class[]{LbsPoiItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MapDefaults.resetPointMoved();
                    PoiData locInfo = PickMapPresenter.getInstance().getLocationInfo();
                    AirportMapPresenter.this.applyLocation(poiItem3.getLongitude(), poiItem3.getLatitude(), locInfo, poiItem3);
                    AirportMapPresenter.this.onLocateFinished();
                    BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                    AirportMapPresenter.this.changeCity(endCity);
                }
            });
        }
        // Storing this id means the next idle event inside the same fence takes the
        // selectRecommendSpot branch.
        MapServiceHolder.getInstance().getLocationService().setFenceId(mapScaleEntry.fencePointInfoList.get(findFenceIndexByType).fenceId);
        return true;
    }

    /**
     * Does nothing while the fragment is detached. Otherwise it builds a location for the city and
     * passes both to the fragment before selecting the city.
     */
    @Override
    public void changeCity(BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 12153, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pickFragment.isAdded()) {
            NormalLocation buildNormalLocation = mapManager.buildNormalLocation(baseCityInfo);
            pickFragment.onCityLocationSelected(baseCityInfo, buildNormalLocation);
            pickFragment.selectCity(baseCityInfo);
        }
    }

    /**
     * In airport mode this shows a fence-only hint, whose wording depends on whether a fence
     * overlay exists. It then keeps isLocating true for 3000 ms so that onPageReset leaves the
     * hint in place. General mode shows the choose-airport hint instead.
     */
    @Override
    public void onLocateFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!airportMode) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
            return;
        }
        if (mapManager.getFenceOverlay() != null) {
            mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "机场区域仅支持推荐点上车", 0);
        } else {
            mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中机场上车", 0);
        }
        isLocating = true;
        // The delayed task clears isLocating and resets the page. onLocateFailed cancels it,
        // because that method removes every pending mainHandler callback.
        mainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AirportMapPresenter.this.isLocating = false;
                AirportMapPresenter.this.onPageReset();
            }
        }, 3000L);
    }

    /**
     * Sets the centre mark in this order of checks: nothing when the activity is finishing or the
     * fragment is detached, and the choose-airport hint in general mode. Next comes nothing while
     * the post-locate hint is held, and LOCATION_FAIL when the end city is null or has neither
     * cityId nor poiName. LOCATION_HERE is shown in every other case.
     */
    @Override
    public void onPageReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity.isFinishing() || !pickFragment.isAdded()) {
            return;
        }
        if (!airportMode) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
            return;
        }
        if (isLocating) {
            return;
        }
        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
        if (endCity == null) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else if (StringUtils2.isEmpty(endCity.cityId) && StringUtils2.isEmpty(endCity.poiName)) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
        } else {
            mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
        }
    }

    @Override
    public void onLocateFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing null removes every pending task and message on mainHandler, not only the delayed
        // reset posted by onLocateFinished.
        mainHandler.removeCallbacksAndMessages(null);
        mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_AIRPORT);
    }

    @Override
    public void updatePickFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The home refresh runs only when the fragment is attached and the screen is in general
        // mode.
        if (pickFragment.isAdded() && !airportMode) {
            pickFragment.onHomeRefresh();
        }
    }

    @Override
    public void resetOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only airport mode switches to the loading mark; general mode leaves the current mark
        // unchanged.
        if (airportMode) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_LOADING);
        }
    }

    /**
     * Only sets the flag; the screen changes at the next idle event or locate result.
     */
    public void setAirportMode(boolean z) {
        this.airportMode = z;
    }

    /**
     * Also sets pendingRefresh, so the next airport-mode result redraws the fence and spots for
     * the new city.
     */
    public void setCityCode(String str) {
        this.cityCode = str;
        pendingRefresh = true;
    }
}
