/*
 * Drives a screen that picks an address and saves it as a common address of a given type.
 * readIntent loads the city, the add-or-modify flag, the address type and the source type from the
 * launching Intent. loadAddresses then fetches either nearby POIs (fromType 1) or hot points, and
 * each callback merges those with local history in a fresh AddressListCache before handing the
 * list to the view. Typed search results arrive through onSearchResults. A chosen item goes to
 * finishWithSelection, which records it and posts a CommonAddressAddRequest; on success the
 * activity finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressAddRequest;

import com.orhanobut.logger.Logger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The city and the lat/lng used as the search centre live in the inherited state object, shared
 * with SearchAddressPresenter and read through both state and getState().
 */
public class SetAddressPresenter<V extends AddressSelectView> extends SearchAddressPresenter<V> {

    /**
     * Passed to every PatchProxy.proxy guard in this class; when a guard reports isSupported, the
     * method returns at once and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True sends an empty address id with the save request, false keeps the item's own id;
     * readIntent also defaults it to true.
     */
    private boolean addOrModify = true;
    /**
     * Filled by either callback of requestNearbyPois and read by showNearbyAddresses as the pinned
     * list; it stays null until a nearby result arrives.
     */
    private ArrayList<FavoritesAddressItem> nearbyItems = null;
    /**
     * Sent as the request's type string, so 3 becomes "3"; it stays 0 if readIntent got a null
     * Intent, but a missing extra gives 3.
     */
    private int addressType;
    /**
     * 1 picks the nearby-POI path and history bucket 1; 2 and 3 use hot points and bucket 2; any
     * other value, including 0 before readIntent, uses hot points and saves no history.
     */
    private int fromType;

    public SetAddressPresenter(Activity context) {
        super(context);
    }

    public int getSetAddressType() {
        return addressType;
    }

    @Override
    public void readIntent(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9531, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no Intent, the state and all three fields keep their current values.
        if (data == null) {
            return;
        }

        BaseCityInfo mCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
        // The city centre becomes the search point, so later searches centre on the city; without
        // the extra, the previous lat/lng stay.
        if (mCityInfo != null) {
            state.cityInfo = mCityInfo;
            state.lat = mCityInfo.cityLat;
            state.lng = mCityInfo.cityLng;
        }
        addOrModify = data.getBooleanExtra("add_or_modify", true);
        addressType = data.getIntExtra("set_address_type", 3);
        fromType = data.getIntExtra("from_type", 3);
    }

    /**
     * 需要先设置城市信息
     */
    public void syncCityLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without city info this is a no-op; otherwise it overwrites any other point held in
        // lat/lng with the city centre.
        if (getState().cityInfo == null) {
            return;
        }
        getState().lat = getState().cityInfo.cityLat;
        getState().lng = getState().cityInfo.cityLng;
    }

    @Override
    public void setCityInfo(BaseCityInfo mCityInfo) {
        if (PatchProxy.proxy(new Object[]{mCityInfo}, this, changeQuickRedirect, false, 9533, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the city is replaced here; lat/lng keep the old point until syncCityLocation runs,
        // which is why that method needs the city set first.
        getState().cityInfo = mCityInfo;
    }

    @Override
    public void setCity(String city) {
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 9534, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            BaseCityInfo cityInfo = getState().cityInfo;
            // Prefers the stored display name; the passed string is shown only when cityInfo is
            // null or its name is empty.
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.showCityName)) {
                getView().showTip(cityInfo.showCityName);
            } else {
                getView().showTip(city);
            }
        }
    }

    public void loadAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty city id stops the load before the loading view is shown, so no spinner is left
        // hanging.
        if (TextUtils.isEmpty(getCityInfo().cityId)) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        if (fromType == 1) {
            // Case 2 in the comments below; the POI type filter comes from PoiTypeProvider for
            // this context.
            requestNearbyPois(new GeoPoint(getState().lat, getState().lng), PoiTypeProvider.getInstance().getPoiTypes(mContext));
        } else {
            requestHotPoints();
        }
    }

    private void requestHotPoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both searches centre on state lat/lng, which readIntent or syncCityLocation set to the
        // city centre.
        GeoPoint geoPoint = new GeoPoint(getState().lat, getState().lng);
        // Formats the app's timestamp calendar as year-month-day hour:minute:second in the
        // device's default time zone and passes it to the hot-point search.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(PilotApp.getInstance().getTimestampCalendar().getTime());
        mapService.nearSearch(getCityInfo().cityId, geoPoint, 2, timeStr, "", new MapLbsCallbacks.HotPointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHotPointResult(List<PoiData> nearByPoint, List<LbsPoiItem> poiSiteInfos, List<HotPointVO> hotPointResult,
                          List<HotPointVO> firstTypeHotPoints, List<HotPointVO> secondTypeHotPoints,
                          int total, SZZCMapLBSService.EngineType engineType) {
                if (PatchProxy.proxy(new Object[]{nearByPoint, poiSiteInfos, hotPointResult, firstTypeHotPoints,
                        secondTypeHotPoints, new Integer(total), engineType}, this, changeQuickRedirect, false, 9545, new Class[]{
                        List.class, List.class, List.class, List.class, List.class, Integer.TYPE, SZZCMapLBSService.EngineType.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Nothing is built if the view has detached. First-type hot points are tagged 1
                // and second-type ones 3 before merging.
                if (isViewAttached()) {
                    getView().showLoading(false);
                    ArrayList<FavoritesAddressItem> temp1 = buildHotItems(getCityInfo().cityId, firstTypeHotPoints, 1);
                    ArrayList<FavoritesAddressItem> temp2 = buildHotItems(getCityInfo().cityId, secondTypeHotPoints, 3);
                    showMergedAddresses(temp1, temp2);
                }
            }

            // POI-only results are ignored on this path; only hot points are shown.
            @Override
            public void onPoiResult(List<PoiData> gps, List<LbsPoiItem> siteinfos, int total) {

            }

            @Override
            public void onError(VolleyError error) {
                // Also called after each result (the map service's onComplete), so the list shown
                // stays and only the loading view goes.
                if (isViewAttached()) {
                    getView().showLoading(false);
                }
            }
        });
    }

    /**
     * 情况1:热门地点+本地历史记录
     */
    public void showMergedAddresses(ArrayList<FavoritesAddressItem> temp1, ArrayList<FavoritesAddressItem> temp2) {
        if (PatchProxy.proxy(new Object[]{temp1, temp2}, this, changeQuickRedirect, false, 9537, new Class[]{
                ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new cache is built on each call, so nothing from an earlier load carries over. Recent
        // holds the first-type hot points, frequent holds local history bucket 2, and saved holds
        // the second-type hot points.
        AddressListCache cache = new AddressListCache();
        cache.clearCategoryLists();
        cache.setRecentList(temp1);
        cache.setFrequentList(getLocalPois(2));
        cache.setSavedList(temp2);
        ArrayList<FavoritesAddressItem> addressItems = cache.getAlternateAddressList();
        if (isViewAttached()) {
            // Either a null or an empty merged list leads to the empty state rather than an empty
            // list.
            if (addressItems != null && !addressItems.isEmpty()) {
                getView().showAddressList(addressItems, false, false, false);
            } else {
                getView().showEmptyState(true);
            }
        }
    }

    /**
     * 情况2:附近位置+本地历史记录+热门地点
     */
    private void requestNearbyPois(GeoPoint gps, String poiTypes) {
        if (PatchProxy.proxy(new Object[]{gps, poiTypes}, this, changeQuickRedirect, false, 9538, new Class[]{
                GeoPoint.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("requestNearBy");
        // Either callback may deliver the result; both replace nearbyItems and rebuild the whole
        // list.
        mapService.nearSearchByEngine(getCityInfo().cityId, 1, gps, poiTypes, new MapLbsCallbacks.HotPointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPoiResult(List<PoiData> gps, List<LbsPoiItem> siteinfos, int total) {
                if (PatchProxy.proxy(new Object[]{gps, siteinfos, new Integer(total)}, this, changeQuickRedirect, false, 9546,
                        new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                getView().showLoading(false);

                // A plain POI result has no hot points, so the recent list is null and only nearby
                // items and local history are merged.
                nearbyItems = buildNearbyItems(gps, siteinfos);
                showNearbyAddresses(null);
            }

            @Override
            public void onHotPointResult(List<PoiData> nearByPoint, List<LbsPoiItem> poiSiteInfos, List<HotPointVO> hotPointResult, List<HotPointVO> firstTypeHotPoints, List<HotPointVO> secondTypeHotPoints, int total, SZZCMapLBSService.EngineType engineType) {
                if (PatchProxy.proxy(new Object[]{nearByPoint, poiSiteInfos, hotPointResult, firstTypeHotPoints,
                        secondTypeHotPoints, new Integer(total), engineType}, this, changeQuickRedirect, false, 9547, new Class[]{
                        List.class, List.class, List.class, List.class, List.class, Integer.TYPE, SZZCMapLBSService.EngineType.class}, Void.TYPE).isSupported) {
                    return;
                }
                getView().showLoading(false);

                // Nearby items come from buildResults over all four lists, while the first-type
                // hot points, tagged 1, also fill the recent section.
                nearbyItems = buildResults(nearByPoint, poiSiteInfos, hotPointResult, firstTypeHotPoints);
                ArrayList<FavoritesAddressItem> temp1 = buildHotItems(getCityInfo().cityId, firstTypeHotPoints, 1);
                showNearbyAddresses(temp1);
            }

            @Override
            public void onError(VolleyError error) {
                // Also called after a result (the map service's onComplete), so the list shown
                // stays and only the loading view goes.
                if (isViewAttached()) {
                    getView().showLoading(false);
                }
            }
        });
    }

    private void showNearbyAddresses(ArrayList<FavoritesAddressItem> temp1) {
        if (PatchProxy.proxy(new Object[]{temp1}, this, changeQuickRedirect, false, 9539, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pinned holds nearbyItems, recent holds temp1 (possibly null), and frequent holds local
        // history bucket 1, merged by getMergedAddressList.
        AddressListCache cache = new AddressListCache();
        cache.clearCategoryLists();
        cache.setPinnedList(nearbyItems);
        cache.setRecentList(temp1);
        cache.setFrequentList(getLocalPois(1));
        ArrayList<FavoritesAddressItem> addressItems = cache.getMergedAddressList();
        if (isViewAttached()) {
            if (addressItems != null && !addressItems.isEmpty()) {
                getView().showAddressList(addressItems, false, false, false);
            } else {
                getView().showEmptyState(true);
            }
        }
    }

    public ArrayList<FavoritesAddressItem> buildNearbyItems(List<PoiData> nearPlaces, List<LbsPoiItem> poiSiteInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nearPlaces, poiSiteInfos}, this, changeQuickRedirect, false, 9540,
                new Class[]{List.class, List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<FavoritesAddressItem>) result.result;
        }
        // Converts at most 10 places, then adds recommended site items anchored on the first
        // place, and only when there is at least one place.
        ArrayList<FavoritesAddressItem> NA = buildFavoriteItems(nearPlaces, 10);
        if (nearPlaces != null && nearPlaces.size() > 0) {
            addRecommendItems(NA, poiSiteInfos, nearPlaces.get(0));
        }

        // The size check runs before each add, so at most 10 items are copied whatever the list
        // grew to; for example, 13 items yield the first 10. Each copied item is changed in place
        // to source type 0, and a null list gives an empty result.
        ArrayList<FavoritesAddressItem> tempList = new ArrayList<>();
        if (NA != null) {
            for (int i = 0; i < NA.size(); i++) {
                if (tempList.size() >= 10) {
                    return tempList;
                }

                NA.get(i).addressSourceType = 0;
                tempList.add(NA.get(i));
            }
        }

        return tempList;
    }

    @Override
    public void onSearchResults(List<PoiData> sites) {
        if (PatchProxy.proxy(new Object[]{sites}, this, changeQuickRedirect, false, 9541, new Class[]{
                List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            // Search results are capped at 20 items; a non-null search config is passed to the
            // view as a flag.
            ArrayList<FavoritesAddressItem> addressItems = buildFavoriteItems(sites, 20);
            if (addressItems != null && addressItems.size() > 0) {
                getView().showEmptyState(false);
                boolean hasSearchConfig = getSearchConfig() == null ? false : true;
                getView().showAddressList(addressItems, false, hasSearchConfig, false);
            } else {
                getView().showEmptyState(true);
            }

        }
    }

    @Override
    public void finishWithSelection(FavoritesAddressItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9542, new Class[]{
                FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }

        // Quietly returns, saving nothing, when the state, its city, the city id or the item's
        // city id is missing.
        if (state == null || state.cityInfo == null || TextUtils.isEmpty(state.cityInfo.cityId) || TextUtils.isEmpty(item.cityId)) {
            return;
        }
        // The cast requires mContext to be a SetAddressActivity; the selection is recorded through
        // that activity's presenter before the save request goes out.
        NormalLocation location = new NormalLocation(item);
        ((SetAddressActivity) mContext).getPresenter().recordLocationSelection(location);
        // Changes the caller's item: in add mode its address id becomes an empty string.
        item.addressId = addOrModify ? "" : item.addressId;
        submitCommonAddress(item.address, item.addressDetail, item.lon, item.lat,
                Integer.toString(addressType), item.cityId, item.addressId, item.poiId, item.poiCityCode);

    }

    @Override
    public void onLocationSelected(NormalLocation loc) {
        if (PatchProxy.proxy(new Object[]{loc}, this, changeQuickRedirect, false, 9543, new Class[]{NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Types 2 and 3 share history bucket 2; any other type records no history.
        if (fromType == 1) {
            PoiHistoryStore.saveHistoryLocation(loc, 1);
        } else if (fromType == 2) {
            PoiHistoryStore.saveHistoryLocation(loc, 2);
        } else if (fromType == 3) {
            PoiHistoryStore.saveHistoryLocation(loc, 2);
        }
    }


    private void submitCommonAddress(String address, String addressDetail, String lon, String lat, String type,
                                     String cityId, String setAddressId, String poiId, String poiCityCode) {
        if (PatchProxy.proxy(new Object[]{address, addressDetail, lon, lat, type, cityId, setAddressId, poiId,
                poiCityCode}, this, changeQuickRedirect, false, 9544, new Class[]{String.class, String.class,
                String.class, String.class, String.class, String.class, String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Each argument maps to one request field; poiCityCode goes into the city code field.
        CommonAddressAddRequest request = new CommonAddressAddRequest();
        request.setAddress(address);
        request.setAddressDetail(addressDetail);
        request.setLon(lon);
        request.setLat(lat);
        request.setType(type);
        request.setCityId(cityId);
        request.setAddressId(setAddressId);
        request.setPoiId(poiId);
        request.setCityCode(poiCityCode);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showsProgress() {
                return true;
            }

            @Override
            public boolean onFailure(boolean z, Object errorData) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                // The guard can supply the boolean result itself, which is then returned in place
                // of the normal handling.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9548, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The success message, RESULT_OK and finish happen only while the view is
                // attached; both paths return false.
                if (isViewAttached()) {
                    getView().showMessage(mContext.getString(R.string.address_has_collected));
                    ((SetAddressActivity) mContext).setResult(Activity.RESULT_OK);
                    ((SetAddressActivity) mContext).finish();
                }
                return false;
            }
        });

    }
}
