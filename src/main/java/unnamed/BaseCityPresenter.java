/*
 * Base presenter for the pickup map that turns a map position into the saved destination city and
 * refreshes the pickup fragment. The constructor copies the fragment, activity and map manager
 * from singletons. Every locate path (delayed after a drag, direct via locateAt, or fence-based
 * via startFenceLocate) ends in applyLocation, which resolves and fills a BaseCityInfo, loads
 * nearby cars and stores it as the app's end city. After that, changeCity pushes the result to the
 * fragment. The shared shouldUpdate flag gates fragment refreshes, and subclasses supply the
 * overlay and completion hooks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCityPresenter {

    /**
     * Two handlers are used so that cancelPending and cancelScheduled each clear only their own
     * queue. The no-argument Handler binds to the constructing thread's Looper, so the presenter
     * must be created on a thread that has one.
     */
    protected Handler mainHandler = new Handler();
    protected Handler delayHandler = new Handler();

    /**
     * Read by updatePickFragment and changeCity; changeCity sets it back to true, so a false value
     * suppresses refreshes only until the next city change.
     */
    protected boolean shouldUpdate = true;
    /**
     * Only cancelPending writes this flag here, clearing it along with the main handler's queue.
     */
    boolean isLocating = false;

    protected UCarPickFragment pickFragment;
    protected BaseActivity activity;
    protected PickupMapManager mapManager;

    /**
     * The references are captured once, so PickMapPresenter must already hold the fragment and
     * activity when a subclass is constructed.
     */
    public BaseCityPresenter(){
        this.pickFragment = PickMapPresenter.getInstance().getPickFragment();
        this.activity = PickMapPresenter.getInstance().getActivity();
        this.mapManager = PickupMapManager.getInstance();
    }


    //设置是否需要更新
    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }


    /*
    * 更新拾车地图fragment
    * */
    public void updatePickFragment() {
        // Skipping a fragment that is not added avoids calling into a detached fragment.
        if (pickFragment.isAdded() && shouldUpdate) {//判断当前fragment是否已添加
            pickFragment.onHomeRefresh();
        }
    }

    /*
    取消Handler中的消息
    * */
    public void cancelPending() {
        if (mainHandler != null) {//不为空
            isLocating = false;
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);//移除Pending中的消息
        }
    }

    /*
    拖动完地图之后定位
    * */
    public void scheduleLocate(final GeoPoint point, int delay) {
        if (delayHandler != null) {
            // Clearing first means repeated drags restart the timer: with delay 500 ms and drags
            // at 0 ms and 300 ms, only one run happens, at 800 ms.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have started finishing while the runnable waited.
                    if (activity.isFinishing()) {
                        return;
                    }
                    MonitorManager.getInstance().recordSimpleEvent(activity,"H_tddt");
                    CenterMarkViewHelper helper = mapManager.getCenterMarkHelper();
                    // Without a helper or its position point, nothing else happens: no overlay
                    // reset, refresh or move.
                    if (helper != null && helper.getPositionPoint() != null) {
                        // The animation target comes from the overlay manager's center mark view,
                        // not from the helper's own point.
                        helper.animateView(MapOverlayManager.getInstance().getCenterMarkView().getPositionPoint()
                                , new AnimationEndListener() {
                                    @Override
                                    public void onAnimationEnd(BaseAnimator baseAnimator) {
                                        if (MapServiceHolder.getInstance().getLocationService().getLocationView() != null) {
                                            // Checked again because the animation itself takes
                                            // time.
                                            if (activity.isFinishing()) { // Activity被销毁
                                                return;
                                            }
                                            //重置Overlay
                                            resetOverlay();
                                            //更新fragment
                                            updatePickFragment();
                                            //获取Bitmap
                                            Bitmap bitmap = MapOverlayManager.getInstance().getPromotionCache().getFirstPromotionBitmap();
                                            mapManager.setCenterMarkBitmap(bitmap);

                                            // The map moves to the dragged point only after the
                                            // overlay, fragment and marker bitmap are updated.
                                            MapServiceHolder.getInstance().getSearchService().moveTo(point);
                                        }
                                    }
                                });
                    }
                }
            }, delay);
        }
    }

    //取消延迟定位
    public void cancelScheduled() {
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }


    /*
    当前城市变化
    * */
    public void changeCity(BaseCityInfo newCity) {

        // The fragment receives the new location only when shouldUpdate is true, but selectCity
        // always runs while it is added.
        if (pickFragment.isAdded()) {

            NormalLocation locationEntity = mapManager.buildNormalLocation(newCity);

            if (shouldUpdate) {
                pickFragment.updateCityLocation(newCity, locationEntity);//更新地址
            }
            pickFragment.selectCity(newCity);
        }
        // Reset even when the fragment is not added, so one setShouldUpdate(false) covers exactly
        // one city change.
        shouldUpdate = true;
    }


    /**
     * locInfo must be non-null, because resolveCity reads its names on every path. Note the
     * longitude-then-latitude argument order.
     */
    public void applyLocation(final double cityLong, final double cityLat,
                              final PoiData locInfo, final LbsPoiItem suggestion) {
        // The suggestion's city and district replace those in locInfo only when the suggestion
        // exists, the point lies inside a fence, and its city name is non-empty. This changes the
        // caller's PoiData object.
        if (suggestion != null && mapManager.isPointInFence(cityLat, cityLong)
                && !StringUtils2.isEmpty(suggestion.getCityName())) {
            locInfo.setCityName(suggestion.getCityName());
            locInfo.setAdName(suggestion.getAdName());
        }
        // The stored end city is the starting candidate; resolveCity keeps it only if its names
        // still match.
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        cityInfo = resolveCity(cityInfo, locInfo);
        cityInfo = buildCityInfo(cityInfo, cityLong, cityLat, locInfo, suggestion);//期望实体
        if (cityInfo != null) {
            mapManager.loadNearCars(cityLong, cityLat, cityInfo.cityId, false);
        }
        PilotApp.getInstance().setEndCity(cityInfo);//保存目的地
    }

    /**
     * 如果当前城市和定位城市一致，直接使用当前城市，否则根据定位重新查询
     */

    public BaseCityInfo resolveCity(BaseCityInfo currentCity, PoiData locInfo) {
        // A new lookup happens when there is no current city, its name is empty, or either the
        // city or district name differs from the located one. findCityInfo may return null.
        if (currentCity == null || TextUtils.isEmpty(currentCity.cityName)
                || !CityLookup.isCityNameMatch(currentCity.cityName, locInfo.getCityName())
                || !CityLookup.isCityNameMatch(currentCity.adName, locInfo.getAdName())) {//定位地址与期望地址不符
            currentCity = CityLookup.findCityInfo(locInfo.getCityName(), locInfo.getAdName());//按照定位地址重新查找
        }
        if (currentCity != null) {
            // The district always follows the located address, even when the existing city was
            // kept.
            currentCity.adName = locInfo.getAdName();
        }
        return currentCity;
    }

    /**
     * 将定位信息转换成城市实体对象，便于保存
     */
    public BaseCityInfo buildCityInfo(BaseCityInfo currentCity, final double cityLong,
                                      final double cityLat, final PoiData locInfo, LbsPoiItem curPoi) {
        BaseCityInfo cityInfo = null;
        // Both branches call fillCityInfo; the non-null branch also sets adName first.
        if (currentCity == null) {//如果城市是空的
            cityInfo = fillCityInfo(currentCity, cityLong, cityLat, locInfo, curPoi);//填充城市信息
        } else {
            currentCity.adName = locInfo.getAdName();
            cityInfo = fillCityInfo(currentCity, cityLong, cityLat, locInfo, curPoi);
        }
        return cityInfo;
    }


    /**
     * A null city becomes a new BaseCityInfo, so the result is never null. Fields from locInfo are
     * filled first, then curPoi may override them.
     */
    private BaseCityInfo fillCityInfo(BaseCityInfo city,
                                      final double cityLng,
                                      final double cityLat,
                                      final PoiData locInfo, LbsPoiItem curPoi) {

        if (city == null) {//是空的
            city = new BaseCityInfo();//重新创建城市实例
        }
        if (locInfo != null) {
            city.poiName = locInfo.getTitle();
            // Plain concatenation: adName "Chaoyang" plus snippet "No. 1 Road" gives "ChaoyangNo.
            // 1 Road"; a null part becomes the text "null".
            city.poiAddress = locInfo.getAdName() + locInfo.getSnippet();
            city.district = locInfo.getAdName();
            city.snippet = locInfo.getSnippet();
            city.poiCityCode = locInfo.getCityCode();
            city.cityLat = cityLat;
            city.cityLng = cityLng;
            city.poiId = locInfo.getPoiId();
            city.typeDes = locInfo.getTypeDes();
        }

        if (locInfo != null) {
            Logger.d("Title == " + locInfo.getTitle());
            Logger.d("CityName == " + locInfo.getCityName());
            Logger.d("AdName == " + locInfo.getAdName());
            Logger.d("Snippet == " + locInfo.getSnippet());

            Map dataObject = new HashMap<String, Object>(16);
            dataObject.put("lat", String.valueOf(cityLat));
            dataObject.put("lon", String.valueOf(cityLng));
            if (!TextUtils.isEmpty(locInfo.getTitle())) {
                dataObject.put("name", String.valueOf(locInfo.getTitle()));
            } else {
                dataObject.put("name", "");
            }
            // The POI's name and address replace the locInfo values only when non-empty, but its
            // coordinates always replace cityLat and cityLng.
            if (curPoi != null) {
                if (!TextUtils.isEmpty(curPoi.getName())) {
                    city.poiName = curPoi.getName();
                }
                if (!TextUtils.isEmpty(curPoi.getAddress())) {
                    city.poiAddress = curPoi.getAddress();
                }
                city.cityLat = curPoi.getLatitude();
                city.cityLng = curPoi.getLongitude();
            }
            if (!TextUtils.isEmpty(locInfo.getSnippet())) {
                if (!TextUtils.isEmpty(locInfo.getAdName())) {
                    dataObject.put("district", locInfo.getAdName());
                } else {
                    dataObject.put("district", "");
                }
                dataObject.put("detail", locInfo.getSnippet());
            } else {
                if (!TextUtils.isEmpty(locInfo.getTitle())) {
                    dataObject.put("detail", locInfo.getTitle());
                } else {
                    dataObject.put("detail", "");
                }
            }

        }
        return city;
    }


    /**
     * Returns true when the map center lies in a known fence, and false when findFenceIndex
     * returns -1.
     */
    public boolean startFenceLocate(MapStatusProvider map) {
        boolean outFence = true;//套围范围
        int index = mapManager.findFenceIndex(map.getCenter());//找到套围点的下标
        if (index != -1) {//没有超出围栏
            MapScaleEntry entry = mapManager.getMapScaleEntry();
            // If the fence is the same one the location service last recorded, a recommended spot
            // is chosen; otherwise a spot for the fence at this index is chosen.
            if (entry.fencePointInfoList.get(index).fenceId
                    == MapServiceHolder.getInstance().getLocationService().getFenceId()) {
                mapManager.selectRecommendSpot(map, new PickupMapManager.RecommendSpotListener() {
                    @Override
                    public void onPointSelected(LbsPoiItem point) {
                        MapDefaults.resetPointMoved();
                        PoiData location = PickMapPresenter.getInstance().getLocationInfo();
                        applyLocation(point.getLongitude(), point.getLatitude(), location, point);
                        onLocateFinished();
                        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
                        changeCity(cityInfo);//当前城市改变
                    }
                });
            } else {
                mapManager.selectFenceSpot(map, index, new PickupMapManager.RecommendSpotListener() {
                    @Override
                    public void onPointSelected(LbsPoiItem point) {
                        MapDefaults.resetPointMoved();
                        PoiData location = PickMapPresenter.getInstance().getLocationInfo();
                        applyLocation(point.getLongitude(), point.getLatitude(), location, point);
                        onLocateFinished();
                        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
                        changeCity(cityInfo);//当前城市改变
                    }
                });
            }

            // The fence id is recorded right after the spot selection is requested, so the next
            // call compares against this fence.
            MapServiceHolder.getInstance().getLocationService()
                    .setFenceId(entry.fencePointInfoList.get(index).fenceId);
        } else {//找不到套围范围
            outFence = false;
        }
        return outFence;
    }


    /**
     * 打点用户日志信息
     */
    public void reportLocateResult(String delayTimeNew, boolean isSuccessNew, String errorCode, String eventName) {
        // Success goes to recordEventValue and failure to logError, with the same map of delay,
        // LBS engine code, success text and map flag.
        Map dataObject = new HashMap<String, Object>(16);
        dataObject.put("DelayTimeNew", delayTimeNew);
        dataObject.put("isLBS", getLbsType());
        dataObject.put("IsSuccessNew", isSuccessNew ? "true" : "false");
        dataObject.put("mapType", "" + MapFlagManager.getInstance().getFlag());
        // An error code is added only for failures that carry a non-empty code.
        if (!isSuccessNew && !TextUtils.isEmpty(errorCode)) {
            dataObject.put("code", errorCode);
        }

        if (isSuccessNew) {
            MonitorManager.getInstance().recordEventValue(activity,eventName,dataObject);
        } else {
            MonitorManager.getInstance().logError(false, eventName, null, "", dataObject, "");
        }
    }

    private String getLbsType() {
        // The current engine type is converted to its numeric code and then to a string for the
        // report map.
        return String.valueOf(EngineTypeConverter.toEngineCode(SZZCMapLBSService.getInstance().currentEngineType()));
    }





    /**
     * Locates directly at a point without fence checks. The recommended point there may be null,
     * in which case locInfo keeps its own city names and coordinates.
     */
    public void locateAt(double latitude, double longitude) {
        MonitorManager.getInstance().recordSimpleEvent(activity, "H_tddt");
        MapDefaults.resetPointMoved();
        PoiData location = PickMapPresenter.getInstance().getLocationInfo();
        LbsPoiItem pointItem = mapManager.getRecommendPointAt(latitude, longitude);
        // Arguments are swapped here because applyLocation takes longitude first.
        applyLocation(longitude, latitude, location, pointItem);
        onLocateFinished();
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        changeCity(cityInfo);//当前城市改变
    }



    public abstract void onDataReady(PoiData geoLoc, List<LbsPoiItem> poi, int distance, long time,
                                     GeoPoint geoPoint, boolean isGPS, MapScaleEntry entry);

    /**
     * Called from scheduleLocate after the center-mark animation ends, before the fragment
     * refresh.
     */
    public abstract void resetOverlay();

    /**
     * Called after applyLocation has saved the end city and before changeCity.
     */
    public abstract void onLocateFinished();

    public abstract void onFenceChanged(MapStatusProvider map);

    public abstract void onLocateFailed();

    public abstract void onPageReset();
}
