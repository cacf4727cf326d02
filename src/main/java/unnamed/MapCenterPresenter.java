/*
 * Presenter for the pickup map that reacts when the map stops moving and when reverse-geocode
 * results arrive, then either snaps to a recommended pickup spot, schedules a new locate, or moves
 * the camera back, and finally sets the center marker status and the selected city on
 * pickFragment. The trainStationMode flag splits almost every method into a normal branch and a
 * train-station branch. The pendingRefresh flag is set through setPendingRefresh and read or
 * cleared in onFenceChanged and in onDataReady's move-finished callback. The inherited isLocating
 * flag and mainHandler give a three-second window after a fence message, during which onPageReset
 * returns early so the message stays visible.
 */
package unnamed;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.Sdk;

import java.util.List;

public class MapCenterPresenter extends BaseCityPresenter {

    private boolean pendingRefresh;
    public boolean trainStationMode = false;

    @Override
    public void onFenceChanged(MapStatusProvider status) {
        // A null status or center resets the moved-point flag and returns before
        // mapManager.onMapIdle is called.
        if (status == null || status.getCenter() == null) {
            MapDefaults.resetPointMoved();
            return;
        }
        mapManager.onMapIdle(status);
        if (!trainStationMode) {
            // A false result from startFenceLocate means fence handling did not take over, so this
            // branch decides between snapping to a recommended point and locating again.
            if (!startFenceLocate(status)) {
                // Disables the move detector before any snap or locate so this idle event does not
                // trigger a further automatic move.
                MapOverlayManager.getInstance().getMoveDetector().setNeedMove(false);
                double distance = mapManager.getDistanceToRecommend(status);
                // The camera snaps only when the distance lies strictly between 1 and 15. For
                // example, 8 calls moveToRecommendPoint, while 0.5, 20 or the -1 sentinel all
                // schedule a locate at the center with 500 passed as the delay.
                if (trainStationMode || !(distance < 15 && distance > 1) || NumberUtils.isEqual(distance, -1)) {
                    scheduleLocate(status.getCenter(), 500);
                } else {
                    mapManager.moveToRecommendPoint(status);
                }
            }
        } else {
            if (!startFenceLocate(status)) {
                scheduleLocate(status.getCenter(), 500);
            } else {
                // In train mode, a fence locate that has started clears pendingRefresh, so a later
                // move-finished callback will not reapply the scale entry.
                pendingRefresh = false;
            }
        }
    }

    @Override
    public void onDataReady(final PoiData locationInfo, final List<LbsPoiItem> spotList, int error, long requestTime, final GeoPoint iGeoPoint, boolean move, final MapScaleEntry mapScaleEntry) {
        // Drops results that arrive after the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        long endTime = System.currentTimeMillis();
        // The elapsed request time is reported as a range label rather than a raw number.
        String timeRange = RangeFormatter.toRangeLabel(endTime - requestTime);
        if (locationInfo == null) {
            reportLocateResult(timeRange, false, String.valueOf(error), "regeocode_fail");
            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_lbs_fail", "首页地图lbs城市信息获取失败");
            // Clearing the end city makes later onPageReset and onLocateFailed calls read null and
            // show LOCATION_FAIL.
            PilotApp.getInstance().setEndCity(null);
            if (!trainStationMode) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);//定位失败
                changeCity(null);
            } else {
                // Train mode falls back to the coordinates held in upLocation. If either one is
                // empty, the method returns without moving. Non-numeric text would make
                // Double.parseDouble throw NumberFormatException.
                String lat = pickFragment.getPresenter().upLocation.lat;
                String lng = pickFragment.getPresenter().upLocation.lng;
                if (StringUtils2.isEmpty(lat) || StringUtils2.isEmpty(lng)) {
                    return;
                }
                double longitude = Double.parseDouble(lng);
                double latitude = Double.parseDouble(lat);
                mapManager.moveCamera(latitude, longitude);
            }
            return;
        }
        reportLocateResult(timeRange, true, "", "DelayTime_Regeocode");
        if (!trainStationMode) {
            PickMapPresenter.getInstance().setLocationInfo(locationInfo);
            mapManager.clearFence();
            mapManager.clearRecommendSpots();
            // The checks are ordered so that each null or empty list short-circuits before get(0)
            // is reached. The result is true only when isInFence is 1 and the first fence entry
            // has at least one recommended point.
            boolean isShowFencePoint = mapScaleEntry.isInFence == 1 && mapScaleEntry.fencePointInfoList != null && mapScaleEntry.fencePointInfoList.size() > 0 && mapScaleEntry.fencePointInfoList.get(0).recommendPointList != null && mapScaleEntry.fencePointInfoList.get(0).recommendPointList.size() > 0;
            if (isShowFencePoint) {
                mapManager.setMapScaleEntry(mapScaleEntry);
                // Spot selection reports back through the listener. The callback applies the
                // chosen spot, updates the marker through onLocateFinished, and only then pushes
                // the end city to the fragment.
                mapManager.selectNearestFenceSpot(iGeoPoint, new PickupMapManager.RecommendSpotListener() {
                    @Override
                    public void onPointSelected(LbsPoiItem item) {
                        applyLocation(iGeoPoint.longitude, iGeoPoint.latitude, locationInfo, item);
                        onLocateFinished();
                        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                        changeCity(endCity);
                    }
                });
            } else {
                mapManager.setMapScaleEntry(null);
                if (trainStationMode && mapScaleEntry.fromGaode) {
                    mapManager.setRecommendFlag(false);
                }
                mapManager.applyMapScale(mapScaleEntry, spotList, iGeoPoint);
                // The location is finalized here when the map was not moved or no recommended
                // points exist. Otherwise the camera moves toward the geocoded location and the
                // method returns without applying a location.
                if (!move || !mapManager.hasRecommendPoints()) {
                    MapDefaults.resetPointMoved();
                    applyLocation(iGeoPoint.longitude, iGeoPoint.latitude, locationInfo, mapManager.getNearestRecommendPoint());
                    onPageReset();
                    changeCity(PilotApp.getInstance().getEndCity());
                    return;
                }
                mapManager.moveToLocation(locationInfo);
            }
        } else {
            // In train mode, only an entry with areaType 2 that is inside the fence goes to the
            // fence-spot path. Every other entry returns the camera to upLocation.
            if (mapScaleEntry != null && mapScaleEntry.areaType == 2 && mapScaleEntry.isInFence == 1) {
                PickMapPresenter.getInstance().setLocationInfo(locationInfo);
                mapManager.setMapScaleEntry(mapScaleEntry);

                // pendingRefresh is cleared because the scale entry was just applied here, so the
                // move-finished path must not apply it again.
                pendingRefresh = false;
                mapManager.clearFence();
                mapManager.clearRecommendSpots();
                mapManager.selectNearestFenceSpot(iGeoPoint, new PickupMapManager.RecommendSpotListener() {

                    @Override
                    public void onPointSelected(LbsPoiItem item) {
                        applyLocation(iGeoPoint.longitude, iGeoPoint.latitude, locationInfo, item);
                        onLocateFinished();
                        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
                        changeCity(endCity);
                    }
                });
                return;
            }
            String lat = pickFragment.getPresenter().upLocation.lat;
            String lng = pickFragment.getPresenter().upLocation.lng;
            if (StringUtils2.isEmpty(lat) || StringUtils2.isEmpty(lng)) {
                return;
            }
            final double longitude = Double.parseDouble(lng);
            final double latitude = Double.parseDouble(lat);
            mapManager.moveToAndNotify(latitude, longitude, new PickupMapManager.MoveFinishListener() {
                @Override
                public void onMoveFinished() {
                    // The scale entry is reapplied only once per pending request. After the camera
                    // settles, the flag is cleared before fence and recommended spots are rebuilt.
                    if (pendingRefresh) {
                        mapManager.setMapScaleEntry(mapScaleEntry);
                        pendingRefresh = false;
                        mapManager.clearFence();
                        mapManager.clearRecommendSpots();
                        if (trainStationMode && mapScaleEntry.fromGaode) {
                            mapManager.setRecommendFlag(false);
                        }
                        mapManager.applyMapScale(mapScaleEntry, spotList, iGeoPoint);
                    }
                    onLocateFinished();
                    // The recommended point is looked up at the moved-to coordinates, not at
                    // iGeoPoint.
                    applyLocation(longitude, latitude, locationInfo, mapManager.getRecommendPointAt(latitude, longitude));
                    // Reports the previously held upCityInfo and upLocation rather than the
                    // freshly geocoded city.
                    pickFragment.onCityLocationSelected(pickFragment.getPresenter().upCityInfo, pickFragment.getPresenter().upLocation);
                }
            });
        }
    }

    @Override
    public void changeCity(BaseCityInfo baseCityInfo) {
        // Skips all work while the fragment is detached. baseCityInfo may be null here, as the
        // location-fail path passes null.
        if (!pickFragment.isAdded()) {
            return;
        }
        NormalLocation normalLocation = mapManager.buildNormalLocation(baseCityInfo);
        pickFragment.onCityLocationSelected(baseCityInfo, normalLocation);
        pickFragment.selectCity(baseCityInfo);
    }

    @Override
    public void onLocateFinished() {
        // In normal mode the marker hint depends on whether the end city supports the current
        // service type. A null end city counts as unsupported.
        if (!trainStationMode) {
            BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
            if (baseCityInfo != null && CityLookup.isCityInCategory(baseCityInfo.cityId, pickFragment.getPresenter().getServiceType())) {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
            } else {
                mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
            }
        } else {
            // The message text depends on whether a fence overlay is currently drawn.
            if (mapManager.getFenceOverlay() != null) {
                mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "火车站区域仅支持推荐点上车", 0);
            } else {
                mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "仅支持在已选中火车站上车", 0);
            }
            // isLocating blocks onPageReset for 3000 ms. The posted runnable then clears the flag
            // and runs onPageReset, which sets the regular marker status.
            isLocating = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLocating = false;
                    onPageReset();
                }
            }, 3 * 1000);
        }
    }

    @Override
    public void onPageReset() {
        // The guards run in this order: activity finishing, fragment detached, locate window
        // active, null city, blank city, and unsupported city. A city with an empty cityId but a
        // poiName passes the blank check and is then tested with isCityInCategory.
        if (activity.isFinishing()) {
            return;
        }
        if (!pickFragment.isAdded()) {
            return;
        }
        if (isLocating) {
            return;
        }
        BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
        if (baseCityInfo == null) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            return;
        }
        if (StringUtils2.isEmpty(baseCityInfo.cityId) && StringUtils2.isEmpty(baseCityInfo.poiName)) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            return;
        }
        if (!CityLookup.isCityInCategory(baseCityInfo.cityId, pickFragment.getPresenter().getServiceType())) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
            return;
        }
        if (!trainStationMode) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
        } else {
            mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
        }
    }

    @Override
    public void onLocateFailed() {
        // removeCallbacksAndMessages(null) removes every pending runnable on mainHandler,
        // including a delayed reset posted by onLocateFinished.
        mainHandler.removeCallbacksAndMessages(null);
        if (activity.isFinishing()) {
            return;
        }
        if (!pickFragment.isAdded()) {
            return;
        }
        BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
        if (baseCityInfo == null) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            return;
        }
        if (StringUtils2.isEmpty(baseCityInfo.cityId) && StringUtils2.isEmpty(baseCityInfo.poiName)) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_FAIL);
            return;
        }
        if (!CityLookup.isCityInCategory(baseCityInfo.cityId, pickFragment.getPresenter().getServiceType())) {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.U_CAR_SERVICE_PICKUP_TRAIN_NOT_SUPPORT);
            return;
        }
        // Uses the scale entry last stored in mapManager. Inside a fence with areaType 2, a fixed
        // message shows for 3000 ms and is then replaced directly by the count-based LOCATION_HERE
        // status, without going through onPageReset.
        MapScaleEntry entry = mapManager.getMapScaleEntry();
        if (entry != null && entry.isInFence == 1 && entry.areaType == 2) {
            mapManager.setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.FENCE_ONLY_SUPPORT_RECOMMEND_SPOT, "火车站区域仅支持推荐点上车", 0);
            isLocating = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLocating = false;
                    mapManager.updateCenterMarkStatusByCount(CenterMarkViewHelper.CenterMarkStatus.LOCATION_HERE);
                }
            }, 3 * 1000);
        } else {
            mapManager.updateCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus.HINT_CHOOSE_TRAIN_STATION);
        }
    }

    @Override
    public void updatePickFragment() {
        if (!pickFragment.isAdded()) {
            return;
        }
        // Home refresh runs only in normal mode and only while the fragment is attached.
        if (!trainStationMode) {
            pickFragment.onHomeRefresh();
        }
    }

    /**
     * trainStationMode is also a public field, so it can change without this setter. Every branch
     * reads its current value at call time.
     */
    public void setTrainStationMode(boolean trainStationMode) {
        this.trainStationMode = trainStationMode;
    }

    /**
     * The flag is consumed by onDataReady's move-finished callback, which reapplies the scale
     * entry once and clears it.
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    public void resetOverlay() {
    }
}
