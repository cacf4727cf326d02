/*
 * Drives the address picker screen. It loads the member's home and work addresses and runs a
 * nearby search around the current map point. The nearby results are merged with local entries
 * into the list, and keyword search results are shown as well. When a place is picked and its city
 * passes a service check, the activity closes with the chosen location as its result. Network and
 * map callbacks write the shared fields homeAddress, workAddress, nearbyList and the inherited
 * poiResults, and later calls read them. Most methods, callbacks included, first call
 * PatchProxy.proxy and return at once, with the proxy's result where there is one, when it reports
 * the call as supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.address.fragment.CollectedAddrFragment;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;
import com.lorvalix.utcar.bizwidget.address.mapi.memerlist.MemberAddressListRequest;
import com.lorvalix.utcar.bizwidget.address.mapi.memerlist.MemberAddressListResponse;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * 上车地址选择页的 presenter。
 */
public class UpAddressPresenter<V extends AddressPickerView> extends SearchAddressPresenter<V> {
    /**
     * Static, and passed into each PatchProxy.proxy call of this class; the anonymous callbacks
     * declare their own field of the same name, and their proxy calls use that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key for the chosen BaseCityInfo, both in the bundle that finishWithResult reads and in the
     * result Intent it builds; onAddressChosen fills the bundle under it.
     */
    private final String cityInfoKey = "city_info";
    /**
     * Same round trip as cityInfoKey, for the chosen NormalLocation.
     */
    private final String locationSelectKey = "location_select";
    /**
     * Rows built by the latest near-search callback; stays null until one arrives, and
     * showNearbyList reads it as the pinned list, so it must be assigned before that call.
     */
    private ArrayList<FavoritesAddressItem> nearbyList = null;
    /**
     * Filled in place by saveAddress from the first home entry of a member-address response;
     * onAddressChosen ignores it while its cityId is empty.
     */
    private FavoritesAddressItem homeAddress = new FavoritesAddressItem();
    /**
     * Filled the same way from the first work entry.
     */
    private FavoritesAddressItem workAddress = new FavoritesAddressItem();

    public UpAddressPresenter(Activity context) {
        super(context);
    }

    /**
     * 收到新的 Intent 时置位标记。
     */
    @Override
    public void readIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9549, new Class[]{Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.readIntent(intent);
        // Sets the static MapDefaults.pointMoved flag after the base class has handled the intent;
        // being static, it is visible to any other code that reads it.
        MapDefaults.pointMoved = true;
    }

    /**
     * 请求会员的常用地址。
     */
    public void requestMemberAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MemberAddressListRequest memberAddressListRequest = new MemberAddressListRequest();
        memberAddressListRequest.setCityId("");
        // Sent through MapiClient with a callback whose needLoading returns true; onFailure and
        // onSuccess both return false.
        MapiClient.sendRequest(this, memberAddressListRequest, new MapiCallback<HttpMapiResponse<MemberAddressListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean z, Object obj) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<MemberAddressListResponse> httpMapiResponse) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect,
                        false, 9569,
                        new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (patchResult.isSupported) {
                    return ((Boolean) patchResult.result).booleanValue();
                }
                // Saving runs before applying because applyMemberAddresses returns when no view is
                // attached, while saveAddress still fills homeAddress and workAddress for a later
                // onAddressChosen.
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    // onParser receives the response's own address list before the save and apply
                    // steps read the home and work lists.
                    httpMapiResponse.getContent().onParser(httpMapiResponse.getContent().getAddressList());
                    //设常用地址到缓存中
                    saveMemberAddresses(httpMapiResponse.getContent());

                    //对页面进行Ui更新。
                    applyMemberAddresses(httpMapiResponse.getContent());
                }
                return false;
            }

            @Override
            public boolean needLoading() {
                return true;
            }
        });
    }

    /**
     * 更新Ui。
     *
     * @param response MemberAddressListResponse
     */
    private void applyMemberAddresses(MemberAddressListResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9551,
                new Class[]{MemberAddressListResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no view attached nothing is shown, though saveMemberAddresses has already stored
        // the data.
        if (!isViewAttached())
            return;
        // Only the first entry of each list is shown: the home address goes to showFieldError and
        // the work address to showFieldHint.
        if (response.getHomeAddressInfo().size() > 0) {
            getView().showFieldError(response.getHomeAddressInfo().get(0).address);
        }
        if (response.getWorkAddressInfo().size() > 0) {
            getView().showFieldHint(response.getWorkAddressInfo().get(0).address);
        }
    }

    /**
     * 将使用地址转换成本地存储使用的FavoritesAddressItem。
     *
     * @param response MemberAddressListResponse
     */
    private void saveMemberAddresses(MemberAddressListResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9552,
                new Class[]{MemberAddressListResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each list is checked for null and emptiness, and only its first entry is kept; for
        // example, three home entries leave homeAddress holding the first.
        if (response.getHomeAddressInfo() != null) {
            if (response.getHomeAddressInfo().size() > 0) {
                saveAddress(true, response.getHomeAddressInfo().get(0));
            }
        }
        if (response.getWorkAddressInfo() != null) {
            if (response.getWorkAddressInfo().size() > 0) {
                saveAddress(false, response.getWorkAddressInfo().get(0));
            }
        }
    }

    private void saveAddress(boolean isHomeAddress, AddressListInfo addressInfo) {
        // Copies ten fields one by one into the existing item instead of replacing it, with the
        // source cityCode landing in poiCityCode. District, snippet, isTrueLatLng and typeDes are
        // not copied, so onAddressChosen reads whatever those fields already held.
        if (isHomeAddress && this.homeAddress != null) {
            this.homeAddress.address = addressInfo.address;
            this.homeAddress.addressId = addressInfo.addressId;
            this.homeAddress.addressDetail = addressInfo.addressDetail;
            this.homeAddress.cityId = addressInfo.cityId;
            this.homeAddress.cityName = addressInfo.cityName;
            this.homeAddress.lat = addressInfo.lat;
            this.homeAddress.lon = addressInfo.lon;
            this.homeAddress.cityPy = addressInfo.cityPy;
            this.homeAddress.poiId = addressInfo.poiId;
            this.homeAddress.poiCityCode = addressInfo.cityCode;
        } else if (this.workAddress != null) {
            this.workAddress.address = addressInfo.address;
            this.workAddress.addressId = addressInfo.addressId;
            this.workAddress.addressDetail = addressInfo.addressDetail;
            this.workAddress.cityId = addressInfo.cityId;
            this.workAddress.cityName = addressInfo.cityName;
            this.workAddress.lat = addressInfo.lat;
            this.workAddress.lon = addressInfo.lon;
            this.workAddress.cityPy = addressInfo.cityPy;
            this.workAddress.poiId = addressInfo.poiId;
            this.workAddress.poiCityCode = addressInfo.cityCode;
        }

    }

    /**
     * 在当前位置发起附近的搜索，展示返回结果列表。
     */
    public void searchNearbyAtCurrentLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Takes the centre from the shared state and the POI type tag string from PoiTypeProvider,
        // then hands both to searchNearBy.
        double lat = getState().lat;
        double lng = getState().lng;
        String nearTag = PoiTypeProvider.getInstance().getPoiTypes(mContext);
        GeoPoint point = new GeoPoint(lat, lng);
        searchNearBy(point, nearTag);
    }

    /**
     * 查询周边的热点、pois。返回列表嵌入在列表页面。
     */
    private void searchNearBy(final GeoPoint point, String nearTag) {
        if (PatchProxy.proxy(new Object[]{point, nearTag}, this, changeQuickRedirect, false, 9554,
                new Class[]{GeoPoint.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("requestNearBy");
        // Taken before the view check; each callback measures elapsed time against it for
        // reportNearSearchResult.
        final long startTime = System.currentTimeMillis();
        // With no view attached nothing is requested and no loading view is shown.
        if (!isViewAttached()) return;
        getView().showLoading(true);
        // Searches in getCityInfo().cityId; the engine answers through onHotPointResult or
        // onPoiResult, and each of them hides the loading view first.
        mapService.nearSearchByEngine(getCityInfo().cityId, 1, point, nearTag, new MapLbsCallbacks.HotPointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHotPointResult(List<PoiData> poiList, List<LbsPoiItem> poiList3, List<HotPointVO> hotList1, List<HotPointVO> hotList2, List<HotPointVO> hotList3, int cityId, SZZCMapLBSService.EngineType engineType) {
                if (PatchProxy.proxy(new Object[]{poiList, poiList3, hotList1, hotList2, hotList3, new Integer(cityId),
                        engineType}, this,
                        changeQuickRedirect, false, 9571,
                        new Class[]{List.class, List.class, List.class, List.class, List.class, Integer.TYPE,
                                SZZCMapLBSService.EngineType.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isViewAttached()) {
                    getView().showLoading(false);
                }
                // Reports timing and outcome even if the view has gone; the list steps below still
                // run, and showNearbyList checks attachment itself.
                reportNearSearchResult(poiList, cityId, startTime);
                // Set before the list builders run, since buildNearbyList anchors recommendations
                // on the first entry of this field rather than on its argument.
                poiResults = poiList;
                updateNearbyItems(poiList3);
                // nearbyList comes from buildResults over the two POI lists and the first two hot
                // lists. hotList2 also feeds buildHotItems, whose output becomes the recent list
                // in showNearbyList.
                nearbyList = buildResults(poiList, poiList3, hotList1, hotList2);
                showNearbyList(buildHotItems(getCityInfo().cityId, hotList2, 1));
            }

            @Override
            public void onPoiResult(List<PoiData> poiList, List<LbsPoiItem> poiList3, int cityId) {
                if (PatchProxy.proxy(new Object[]{poiList, poiList3, new Integer(cityId)}, this, changeQuickRedirect,
                        false, 9570,
                        new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isViewAttached()) {
                    getView().showLoading(false);
                }
                reportNearSearchResult(poiList, cityId, startTime);
                // Set before buildNearbyList, so its recommendation anchor is the first POI of
                // this search.
                poiResults = poiList;
                updateNearbyItems(poiList3);
                nearbyList = buildNearbyList(poiList, poiList3);
                // With no hot lists in this answer, showNearbyList gets null as its recent list.
                showNearbyList(null);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Also called after a result (the map service's onComplete), so the list shown
                // stays and only the loading view goes.
                if (isViewAttached()) {
                    getView().showLoading(false);
                }
            }
        });
    }

    private void reportNearSearchResult(List<PoiData> poiResults, int code, long start) {
        if (PatchProxy.proxy(new Object[]{poiResults, new Integer(code), new Long(start)}, this, changeQuickRedirect, false,
                9555,
                new Class[]{List.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Elapsed time is bucketed by MonitorUtils.durationRange; for example, a start 350 ms ago
        // passes 350.
        long now = System.currentTimeMillis();
        String duration = MonitorUtils.durationRange(now - start);
        Logger.d("arg0 == null || arg0.isEmpty() == " + (poiResults == null || poiResults.isEmpty()));
        // A null or empty result adds a failure event carrying the callback's city id as text; the
        // delay event below is tracked in every case, followed by setSearchTag(true).
        if (poiResults == null || poiResults.isEmpty()) {
            trackSearchResult(duration, false, String.valueOf(code), "nearsearch_fail");
        }
        trackSearchResult(duration, true, "", "DelayTime_NearSearch");
        setSearchTag(true);
        Logger.d("PoiResult == " + poiResults);
    }

    /**
     * 搜索结束，并获得返回结果。
     */
    @Override
    public void onSearchResults(List<PoiData> poiResults) {
        if (PatchProxy.proxy(new Object[]{poiResults}, this, changeQuickRedirect, false, 9556, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            // At most 20 rows are built. A null or empty list switches the view to its empty
            // state; otherwise the empty state is cleared and the rows are shown, with navigation
            // only when a search config exists.
            ArrayList<FavoritesAddressItem> searchList = buildFavoriteItems(poiResults, 20);
            if (searchList == null || searchList.isEmpty()) {
                getView().showEmptyState(true);
            } else {
                getView().showEmptyState(false);
                boolean showNavigation = getSearchConfig() != null;
                getView().showAddressList(searchList, true, showNavigation, false);
            }
        }
    }

    /**
     * 合并附近列表、传入的列表和本地地址后展示。
     */
    private void showNearbyList(ArrayList<FavoritesAddressItem> frequentList) {
        if (PatchProxy.proxy(new Object[]{frequentList}, this, changeQuickRedirect, false, 9558, new Class[]{ArrayList.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A fresh cache is used on each call, so earlier merges never carry over. Pinned is
        // nearbyList, recent is the argument (null from onPoiResult, hot items from
        // onHotPointResult), and frequent is getLocalPois(1).
        AddressListCache cache = new AddressListCache();
        cache.clearCategoryLists();
        //设置附近列表
        cache.setPinnedList(nearbyList);
        cache.setRecentList(frequentList);
        cache.setFrequentList(getLocalPois(1));
        ArrayList<FavoritesAddressItem> pois = cache.getMergedAddressList();
        if (isViewAttached()) {
            // Shown only while a view is attached; an empty or null merge sets the empty state.
            if (pois == null || pois.isEmpty()) {
                getView().showEmptyState(true);
            } else {
                getView().showAddressList(pois, false, false, true);
            }
        }
    }

    /**
     * 构建默认的附近列表模型，最多10条。
     *
     * @param pois 列表项。
     * @return 构建好的列表项。
     */
    public ArrayList<FavoritesAddressItem> buildNearbyList(List<PoiData> pois, List<LbsPoiItem>
            recommendPois) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{pois, recommendPois}, this, changeQuickRedirect, false,
                9559,
                new Class[]{List.class, List.class}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        // Up to 10 rows are built from the POIs, then addRecommendItems runs with the field
        // poiResults' first entry, and only when that field is non-empty.
        ArrayList<FavoritesAddressItem> nearby = buildFavoriteItems(pois, 10);
        if (poiResults != null && poiResults.size() > 0) {
            addRecommendItems(nearby, recommendPois, poiResults.get(0));
        }
        // Copies at most 10 rows, tagging each copied row with addressSourceType 0. For example,
        // if addRecommendItems leaves 12 rows, the first 10 are returned and the last two stay
        // untouched. A null list gives an empty list.
        ArrayList<FavoritesAddressItem> near = new ArrayList<>();
        if (nearby != null) {
            for (int i = 0; i < nearby.size(); i++) {
                if (near.size() >= 10) {
                    return near;
                }
                nearby.get(i).addressSourceType = 0;
                near.add(nearby.get(i));
            }
        }
        return near;
    }

    @Override
    public void onFinishWithBundle(Bundle bundle, FavoritesAddressItem item) {
        if (PatchProxy.proxy(new Object[]{bundle, item}, this, changeQuickRedirect, false, 9560,
                new Class[]{Bundle.class, FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item argument is not used; the bundle alone decides the result.
        finishWithResult(bundle);
    }

    public void finishWithResult(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9561, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Needs an attached view and a context; the cast below assumes the context is an
        // UpAddressActivity.
        if ((!isViewAttached()) || (this.mContext == null)) {
            return;
        }
        UpAddressActivity addressActivity = (UpAddressActivity) this.mContext;
        // A null bundle only clears the input and closes the activity without setting a result.
        if (bundle == null) {
            getView().clearInput();
            addressActivity.finish();
            return;
        }
        BaseCityInfo cityInfo = (BaseCityInfo) bundle.getSerializable(cityInfoKey);

        // The custom flow returns just the useGps flag with -1, which is Activity.RESULT_OK, and
        // skips the city check, so it needs no city info in the bundle.
        if (bundle.getBoolean("isFromCustom")) {
            Intent intent = new Intent();
            intent.putExtra("useGps", bundle.getBoolean("useGps"));
            addressActivity.setResult(-1, intent);
            getView().clearInput();
            addressActivity.finish();
        } else if (checkCityService(cityInfo)) {
            // This path forwards the whole bundle; the other path builds a result holding only the
            // location and the city info.
            if (bundle.getBoolean("fromDispath")) {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                addressActivity.setResult(-1, intent);
                getView().clearInput();
                addressActivity.finish();
            } else {
                NormalLocation location = (NormalLocation) bundle
                        .getSerializable(locationSelectKey);
                Intent intent = new Intent();
                intent.putExtra(locationSelectKey, location);
                intent.putExtra(cityInfoKey, cityInfo);
                addressActivity.setResult(-1, intent);
                getView().clearInput();
                addressActivity.finish();
            }
        }
    }

    public boolean checkCityService(BaseCityInfo cityInfo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 9562,
                new Class[]{BaseCityInfo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // In the ucar business, service types 11 and 12 share one rule and pass if the city is in
        // either category. For example, type 12 with a city listed only under 11 passes with no
        // dialog.
        if (getBizType() == BizType.BIZ_TYPE_UCAR) {
            String des = "";
            if ("11".equals(serviceType) || "12".equals(serviceType)) {
                if (!CityLookup.isCityInCategory(cityInfo.cityId, "11")
                        && !CityLookup.isCityInCategory(cityInfo.cityId, "12")) {
                    des = mContext.getString(R.string.ucar_hire_car_noservice);
                } else {
                    return true;
                }
            } else if (!CityLookup.isCityInCategory(cityInfo.cityId, serviceType)) {
                if ("14".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_oncall_noservice);
                } else if ("13".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_bookcar_noservice);
                } else if ("8".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_send_flight_noservice);
                } else if ("6".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_send_train_noservice);
                } else if ("15".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_bookcar_multi_noservice);
                } else if ("-1".equals(serviceType)) {
                    des = mContext.getString(R.string.ucar_hire_car_noservice);
                }
            } else {
                return true;
            }
            showErrorDialog(des);
            return false;
        } else if (getBizType() == BizType.BIZ_TYPE_TCAR) {
            if (!CityLookup.isOpenTCar(cityInfo.cityId)) {
                showErrorDialog(this.mContext.getString(R.string.tcar_order_city_not_open));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void showErrorDialog(String des) {
        if (PatchProxy.proxy(new Object[]{des}, this, changeQuickRedirect, false, 9563, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // One-title, one-button dialog labelled with action_iknow; both click callbacks are empty,
        // so closing it does nothing more.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(
                des,
                mContext.getString(R.string.action_iknow));

        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.show(mContext, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int firstParam) {
            }

            @Override
            public void onRightButtonClick(int secondParam) {
            }
        });
    }

    /**
     * 家和公司，作为出发地点设置开启。
     */
    public void onAddressChosen(boolean isHomeAddress) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHomeAddress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 9564,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The static upAddressSource is set to 1 for home or 2 for work, outside the custom and
        // dispatch flows. This happens before the cityId check, so it changes even when the method
        // then returns.
        if (!isCustomAddress() && !isFromDispatch()) {
            if (isHomeAddress) {
                UCarOrderInfo.upAddressSource = 1;
            } else {
                UCarOrderInfo.upAddressSource = 2;
            }
        }
        FavoritesAddressItem item = isHomeAddress ? homeAddress : workAddress;
        // An item without a cityId, such as one no member-address response has filled, is ignored.
        if (item == null || TextUtils.isEmpty(item.cityId)) {
            return;
        }
        // Maps the favourite onto a NormalLocation: address becomes name, addressDetail becomes
        // address, and lon becomes lng.
        NormalLocation normalLocation = new NormalLocation();
        normalLocation.name = item.address;
        normalLocation.address = item.addressDetail;
        normalLocation.district = item.district;
        normalLocation.snippet = item.snippet;
        normalLocation.lat = item.lat;
        normalLocation.lng = item.lon;
        normalLocation.city = item.cityName;
        normalLocation.cityId = item.cityId;
        normalLocation.cityPy = item.cityPy;
        normalLocation.addressId = item.addressId;
        normalLocation.poiId = item.poiId;
        normalLocation.isTrueLatLng = item.isTrueLatLng;
        normalLocation.poiCityCode = item.poiCityCode;
        normalLocation.typeDes = item.typeDes;
        // Saved to history under types 3 and 1 before the city check, so the save happens even if
        // the check then fails.
        PoiHistoryStore.saveHistoryLocation(normalLocation, 3);
        PoiHistoryStore.saveHistoryLocation(normalLocation, 1);
        Bundle bundle = new Bundle();
        normalLocation.recIndex = -3;
        normalLocation.subPoiSize = 0;
        BaseCityInfo info = toCityInfo(normalLocation);
        // Only a city that passes checkCityService is bundled, under the same keys
        // finishWithResult reads, and finishing happens only inside an UpAddressActivity.
        if (checkCityService(info)) {
            bundle.putSerializable(locationSelectKey,
                    normalLocation);
            bundle.putSerializable(cityInfoKey, info);
            if (mContext instanceof UpAddressActivity) {
                finishWithResult(bundle);
            }
        }

    }

    public void updateNearbyItems(List<LbsPoiItem> poiItems) {
        if (PatchProxy.proxy(new Object[]{poiItems}, this, changeQuickRedirect, false, 9565, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Both near-search callbacks call this before rebuilding nearbyList, passing the
        // recommendation list with false as the second argument.
        getLocationHelper().setPoiListAndRefresh(poiItems, false);
    }

    public void openCollectedAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs an attached view and a context, which is cast to BaseActivity to push the
        // fragment.
        if (!isViewAttached() || mContext == null) return;
        // The show event is recorded only in the default business flow, and the same flag goes
        // into the bundle as is_upload_monitor.
        if (isDefaultBizFlow())
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_sclbshow");
        getView().clearInput();
        Bundle bundle = new Bundle();
        bundle.putBoolean("assistantMode", isAssistantMode());
        // The key here is cityInfo, which differs from the city_info key used for results.
        bundle.putSerializable("cityInfo", getState().cityInfo);
        bundle.putSerializable("bizType", getBizType());
        bundle.putSerializable("cityListType", getCityListType());
        bundle.putSerializable("is_upload_monitor", isDefaultBizFlow());
        CollectedAddrFragment fragment = (CollectedAddrFragment) BaseFragment.create2(mContext,
                CollectedAddrFragment.class, bundle, null);
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);

    }

    public void openSelectCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only an UpAddressActivity launches the city picker, with request code 10171, so the
        // picked city comes back to that activity's onActivityResult.
        if (mContext != null && mContext instanceof UpAddressActivity) {
            Intent intent = new Intent(mContext, SelectCityActivity.class);
            intent.putExtra("isFromUpAddress", true);
            intent.putExtra("cityListType", getCityListType());
            intent.putExtra("bizType", getBizType());
            intent.putExtra("serviceType", serviceType);
            ((UpAddressActivity) mContext).startActivityForResult(intent, 10171);
        }
    }
}
