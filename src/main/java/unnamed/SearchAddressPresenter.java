/*
 * Backs an address-search screen for picking a start or end point. Intent extras fill a shared
 * AddressSelection with city, coordinates and mode. Keyword searches, favorites requests and
 * stored history all build FavoritesAddressItem rows for the view. A picked row becomes a
 * NormalLocation and a BaseCityInfo, is saved to history and tracked, then goes into a Bundle for
 * onFinishWithBundle. The view is reached through getView() and is checked with isViewAttached()
 * before use; onLocationSelected, onSearchResults and onFinishWithBundle are empty hooks for
 * subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.HotPointVO;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.http.VolleyError;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.AddFavoriteAddressHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.AddFavoriteAddressHttpResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.DeleteFavoriteAddressHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.GetFavoritesListHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.GetFavoritesListHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * V is the screen's view type; view calls cast getView() to FavoriteAddressView, so V must be that
 * view or a subtype of it.
 */
public class SearchAddressPresenter<V extends FavoriteAddressView> extends MapSearchPresenter<V> {

    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; the anonymous callbacks
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    /**
     * Selection state shared by all methods and captured by the network callbacks; it holds city,
     * coordinates, start/end mode, favorites and the last addressId returned by the server.
     */
    protected AddressSelection state = new AddressSelection();

    private String beginLat;
    private String beginLon;
    public String serviceType;
    /**
     * Event name that sendSearchTag records; when empty, nothing is recorded.
     */
    private String searchTag;

    /**
     * Kept as BIZ_TYPE_UCAR unless the intent carries a "bizType" extra.
     */
    private BizType bizType = BizType.BIZ_TYPE_UCAR;
    private boolean fromDispatch = false;
    private String orderId = "";
    private boolean customAddress;
    /**
     * Results of the latest keyword search or buildResults call; indexOfPoi looks positions up
     * here by poiId.
     */
    protected List<PoiData> poiResults;
    /**
     * Built on first use by getLocationHelper.
     */
    private PoiOverlayManager locationHelper;
    protected boolean assistantMode = false;
    private String startCityId;

    public SearchAddressPresenter(Activity activity) {
        super(activity);
    }

    public AddressSelection getState() {
        // If PatchProxy reports the call as supported, its result is returned and the body below
        // never runs; the other methods in this class follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, SearchAddressPresenter.changeQuickRedirect, false, 9430, new Class[0], AddressSelection.class);
        if (result.isSupported)
            return (AddressSelection) result.result;
        // Recreates the state if it was cleared, so callers of getState() never get null.
        if (this.state == null)
        this.state = new AddressSelection();
        return this.state;
    }

    public BizType getBizType() {
        return this.bizType;
    }

    public boolean isStartMode() {
        // The selected flag means start-point mode; other methods use it to pick the search
        // filter, the tracked "Start"/"End" label and the position lookups.
        if (this.state != null)
            return this.state.selected;
        return false;
    }

    public void readIntent(Intent paramIntent) {
        if (PatchProxy.proxy(new Object[] { paramIntent }, this, changeQuickRedirect, false, 9431, new Class[]{ Intent.class }, Void.TYPE).isSupported)
            return;
        if (paramIntent == null)
            return;
        // The extra is read twice: once to test for null and once to cast it.
        if (paramIntent.getSerializableExtra("bizType") != null)
            this.bizType = ((BizType)paramIntent.getSerializableExtra("bizType"));
        this.title = paramIntent.getStringExtra("title");
        this.fromDispatch = paramIntent.getBooleanExtra("fromDispath", false);
        this.beginLat = paramIntent.getStringExtra("beginlat");
        this.beginLon = paramIntent.getStringExtra("beginlon");
        this.orderId = paramIntent.getStringExtra("orderId");
        this.startCityId = paramIntent.getStringExtra("startCityId");
        this.customAddress = paramIntent.getBooleanExtra("custom_address", false);
        // When "cityListType" is missing, cityId falls back to the default shown here.
        this.state.cityId = paramIntent.getIntExtra("cityListType", 250);
        this.serviceType = paramIntent.getStringExtra("serviceType");
        this.assistantMode = paramIntent.getBooleanExtra("assistantMode", false);
        BaseCityInfo baseCityInfo = (BaseCityInfo)paramIntent.getSerializableExtra("cityInfo");
        // An absent "cityInfo" extra leaves any city already in the state unchanged.
        if (baseCityInfo != null)
            this.state.cityInfo = baseCityInfo;
        // Missing coordinates become 0.0, not null.
        this.state.lat = paramIntent.getDoubleExtra("lat", 0.0D);
        this.state.lng = paramIntent.getDoubleExtra("lng", 0.0D);
    }

    public void syncLatLngFromCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9432, new Class[0], Void.TYPE).isSupported)
            return;
        // Without city info the stored coordinates stay as they are.
        if (getState().cityInfo == null)
            return;
        // Overwrites the state's lat/lng with the city's own coordinates.
        getState().lat = getState().cityInfo.cityLat;
        getState().lng = getState().cityInfo.cityLng;
    }

    public int getCityListType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, SearchAddressPresenter.changeQuickRedirect, false, 9433, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        return getState().cityId;
    }

    public String getStartCityId() {
        return this.startCityId;
    }

    public boolean isFromDispatch() {
        return this.fromDispatch;
    }

    public boolean isCustomAddress() {
        return this.customAddress;
    }

    /**
     * True only for the default business type, when the screen was not opened from dispatch and is
     * not in custom-address mode.
     */
    public boolean isDefaultBizFlow() {
        return (this.bizType == BizType.BIZ_TYPE_UCAR && !this.fromDispatch && !this.customAddress);
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getBeginLat() {
        return this.beginLat;
    }

    public String getBeginLon() {
        return this.beginLon;
    }

    public String getTitle() {
        return this.title;
    }

    public void loadFavorites() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9434, new Class[0], Void.TYPE).isSupported)
            return;
        GetFavoritesListHttpRequest getFavoritesListHttpRequest = new GetFavoritesListHttpRequest();
        // The state is captured now, so the callback writes into this object even if it answers
        // after other calls.
        final AddressSelection selection = getState();
        MapiCallback<HttpMapiResponse<GetFavoritesListHttpResponse>> mapiCallback = new MapiCallback<HttpMapiResponse<GetFavoritesListHttpResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetFavoritesListHttpResponse> paramHttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[] { paramHttpMapiResponse }, this, changeQuickRedirect, false, 9468, new Class[]{ HttpMapiResponse.class }, boolean.class);
                if (result.isSupported)
                    return ((Boolean) result.result).booleanValue();
                if (paramHttpMapiResponse != null && paramHttpMapiResponse.getContent() != null) {
                    // On success the fetched list replaces the whole favorites list instead of
                    // merging into it.
                    selection.favoriteAddresses = paramHttpMapiResponse.getContent().getAddressList();
                    Iterator<FavoritesAddressItem> iterator = selection.favoriteAddresses.iterator();
                    // Every fetched entry is marked starred, since all of them are favorites by
                    // definition.
                    while (iterator.hasNext())
                        ((FavoritesAddressItem)iterator.next()).isStarSelected = true;
                    return true;
                }
                // A null response or null content leaves the current favorites list untouched.
                return false;
            }

            @Override
            public boolean onError(boolean param1Boolean, Object param1Object) {
                return false;
            }

            @Override
            public boolean silentError() {
                return false;
            }

            @Override
            public boolean silentLoading() {
                // Returning true here runs the fetch without a visible loading indicator.
                return true;
            }
        };
        MapiClient.send(this, getFavoritesListHttpRequest, mapiCallback);
    }

    public void addFavoriteLocally(FavoritesAddressItem paramFavoritesAddressItem) {
        if (PatchProxy.proxy(new Object[] { paramFavoritesAddressItem }, this, changeQuickRedirect, false, 9435, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported)
            return;
        if (paramFavoritesAddressItem == null)
            return;
        AddressSelection addressSelection = getState();
        // Creates the list on first use; the item is then appended without checking for an
        // existing entry with the same poiId.
        if (addressSelection.favoriteAddresses == null)
            addressSelection.favoriteAddresses = new ArrayList();
        addressSelection.favoriteAddresses.add(paramFavoritesAddressItem);
    }

    public void removeFavorite(FavoritesAddressItem paramFavoritesAddressItem) {
        if (PatchProxy.proxy(new Object[] { paramFavoritesAddressItem }, this, changeQuickRedirect, false, 9436, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported)
            return;
        if (paramFavoritesAddressItem == null)
            return;
        // Nothing to remove when no state or favorites are loaded.
        if (this.state == null || this.state.favoriteAddresses == null || this.state.favoriteAddresses.size() == 0)
            return;
        // Scans from the end, so if two entries share the poiId only the one with the highest
        // index is removed.
        for (int i = this.state.favoriteAddresses.size() - 1;; i--) {
            if (i < 0)
                return;
            if (paramFavoritesAddressItem.poiId.equals(((FavoritesAddressItem)this.state.favoriteAddresses.get(i)).poiId)) {
                this.state.favoriteAddresses.remove(i);
                return;
            }
        }
    }

    public void addFavoriteRemote(ConfirmCancelCallback paramActionCallback2, FavoritesAddressItem paramFavoritesAddressItem) {
        if (PatchProxy.proxy(new Object[]{ paramActionCallback2, paramFavoritesAddressItem }, this, changeQuickRedirect, false, 9437, new Class[]{ ConfirmCancelCallback.class, FavoritesAddressItem.class }, Void.TYPE).isSupported)
            return;
        // Items without a cityId are dropped before any request is built, and neither callback is
        // called.
        if (paramFavoritesAddressItem == null || TextUtils.isEmpty(paramFavoritesAddressItem.cityId))
            return;
        AddFavoriteAddressHttpRequest addFavoriteAddressHttpRequest = new AddFavoriteAddressHttpRequest();
        addFavoriteAddressHttpRequest.setAddress(paramFavoritesAddressItem.address);
        addFavoriteAddressHttpRequest.setAddressDetail(paramFavoritesAddressItem.addressDetail);
        addFavoriteAddressHttpRequest.setLat(paramFavoritesAddressItem.lat);
        addFavoriteAddressHttpRequest.setLon(paramFavoritesAddressItem.lon);
        addFavoriteAddressHttpRequest.setType(paramFavoritesAddressItem.type);
        addFavoriteAddressHttpRequest.setCityId(paramFavoritesAddressItem.cityId);
        // addressId is sent only when present, so a new favorite is sent without one.
        if (!TextUtils.isEmpty(paramFavoritesAddressItem.addressId))
            addFavoriteAddressHttpRequest.setAddressId(paramFavoritesAddressItem.addressId);
        addFavoriteAddressHttpRequest.setPoiId(paramFavoritesAddressItem.poiId);
        addFavoriteAddressHttpRequest.setCityCode(paramFavoritesAddressItem.poiCityCode);
        final AddressSelection selection = getState();
        MapiCallback<HttpMapiResponse<AddFavoriteAddressHttpResponse>> mapiCallback = new MapiCallback<HttpMapiResponse<AddFavoriteAddressHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<AddFavoriteAddressHttpResponse> param1HttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{param1HttpMapiResponse}, this, changeQuickRedirect, false, 9469, new Class[] {HttpMapiResponse.class}, boolean.class);
                if (result.isSupported)
                    return ((Boolean) result.result).booleanValue();
                if (param1HttpMapiResponse != null && param1HttpMapiResponse.getContent() != null) {
                    // The returned addressId is stored on the shared selection, not on the item
                    // that was passed in.
                    selection.addressId = param1HttpMapiResponse.getContent().getAddressId();
                    // Confirms only when content is present; a response with no content calls
                    // neither onConfirm nor onCancel.
                    paramActionCallback2.onConfirm();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onError(boolean param1Boolean, Object param1Object) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(param1Boolean ? (byte) 1 : (byte) 0), param1Object}, this, changeQuickRedirect, false, 9470, new Class[] {boolean.class, Object.class}, boolean.class);
                if (result.isSupported)
                    return ((Boolean) result.result).booleanValue();
                // A network or server error reports cancel to the caller.
                paramActionCallback2.onCancel();
                return false;
            }

            @Override
            public boolean silentError() {
                // True keeps the failure from being shown to the user by default.
                return true;
            }
        };
        MapiClient.send(this, addFavoriteAddressHttpRequest, mapiCallback);
    }

    public void deleteFavoriteById(final String id, final ConfirmCancelCallback callback2) {
        if (PatchProxy.proxy(new Object[]{ id, callback2 }, this, changeQuickRedirect, false, 9438, new Class[]{ String.class, ConfirmCancelCallback.class }, Void.TYPE).isSupported)
            return;
        // An empty id ends the call with no request and no callback.
        if (TextUtils.isEmpty(id))
            return;
        DeleteFavoriteAddressHttpRequest deleteFavoriteAddressHttpRequest = new DeleteFavoriteAddressHttpRequest();
        deleteFavoriteAddressHttpRequest.setAddressId(id);
        MapiCallback<HttpMapiResponse<?>> mapiCallback = new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> param1HttpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{param1HttpMapiResponse}, this, changeQuickRedirect, false, 9471, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported)
                    return ((Boolean) result.result).booleanValue();
                // Any success response confirms, whatever its content; the local favorites list is
                // not changed here, as removeFavorite handles that.
                callback2.onConfirm();
                return false;
            }

            @Override
            public boolean onError(boolean param1Boolean, Object param1Object) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(param1Boolean ? (byte) 1 : (byte) 0), param1Object}, this, changeQuickRedirect, false, 9472, new Class[]{boolean.class, Object.class}, boolean.class);
                if (result.isSupported)
                    return ((Boolean) result.result).booleanValue();
                callback2.onCancel();
                return false;
            }

            @Override
            public boolean silentLoading() {
                return true;
            }

            @Override
            public boolean silentError() {
                return true;
            }
        };
        MapiClient.send(this, deleteFavoriteAddressHttpRequest, mapiCallback);
    }

    /**
     * Returns whether the item's poiId matches any favorite in the list. On the first match it
     * copies that favorite's addressId onto the passed item, which lets a later delete target the
     * right server record. Both poiIds must be non-empty to count as a match.
     */
    public boolean matchFavorite(FavoritesAddressItem paramFavoritesAddressItem, ArrayList<FavoritesAddressItem> paramArrayList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramFavoritesAddressItem, paramArrayList }, this, changeQuickRedirect, false, 9439, new Class[]{FavoritesAddressItem.class, ArrayList.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        if (paramFavoritesAddressItem == null)
            return false;
        if (paramArrayList == null || paramArrayList.size() <= 0)
            return false;
        Iterator<FavoritesAddressItem> iterator = paramArrayList.iterator();
        FavoritesAddressItem favoritesAddressItem;
        while (true) {
            boolean bool = iterator.hasNext();
            // Running out of entries without a match returns false and leaves the item's addressId
            // unchanged.
            if (!bool)
                return false;
            favoritesAddressItem = iterator.next();
            if (!TextUtils.isEmpty(favoritesAddressItem.poiId) && !TextUtils.isEmpty(paramFavoritesAddressItem.poiId) && favoritesAddressItem.poiId.equals(paramFavoritesAddressItem.poiId))
                break;
        }
        paramFavoritesAddressItem.addressId = favoritesAddressItem.addressId;
        return true;
    }

    /**
     * Returns null, not an empty list, when the current city or its id is missing; callers must
     * handle both.
     */
    public ArrayList<FavoritesAddressItem> getLocalPois(int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ paramInt }, this, changeQuickRedirect, false, 9440, new Class[]{int.class}, ArrayList.class);
        if (result.isSupported)
            return (ArrayList<FavoritesAddressItem>) result.result;
        if (getState().cityInfo == null || TextUtils.isEmpty(getState().cityInfo.cityId))
            return null;
        return loadLocalPois(getState().cityInfo.cityId, paramInt);
    }

    /**
     * Converts stored history locations for a city and history type into list items, keeping their
     * stored order.
     */
    public ArrayList<FavoritesAddressItem> loadLocalPois(String paramString, int paramInt) {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString, paramInt}, this, changeQuickRedirect, false, 9441, new Class[]{ String.class, int.class }, ArrayList.class);
        if (result.isSupported)
            return (ArrayList<FavoritesAddressItem>) result.result;
        // Empty city id or missing history gives an empty list, never null.
        if (TextUtils.isEmpty(paramString))
            return new ArrayList();
        ArrayList<NormalLocation> arrayList = PoiHistoryStore.getHistoryLocations(paramString, paramInt);
        if (arrayList == null)
            return new ArrayList();
        ArrayList<FavoritesAddressItem> arrayList1 = new ArrayList();
        while (i < arrayList.size()) {
            NormalLocation normalLocation = arrayList.get(i);
            arrayList1.add(new FavoritesAddressItem(normalLocation));
            // Caps the result at 20 items; with 35 stored locations only the first 20 come back.
            if (arrayList1.size() == 20)
                break;
            i++;
        } 
        return arrayList1;
    }

    public BaseCityInfo getCityInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442, new Class[0], BaseCityInfo.class);
        if (result.isSupported)
            return (BaseCityInfo) result.result;
        return getState().cityInfo;
    }

    public void setCityInfo(BaseCityInfo paramBaseCityInfo) {
        if (PatchProxy.proxy(new Object[] { paramBaseCityInfo }, this, changeQuickRedirect, false, 9443, new Class[]{ BaseCityInfo.class }, Void.TYPE).isSupported)
            return;
        getState().cityInfo = paramBaseCityInfo;
    }

    /**
     * Shows the current city's display name when it has one and uses the passed name otherwise;
     * does nothing while no view is attached.
     */
    public void setCity(String paramString) {
        if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 9444, new Class[]{ String.class }, Void.TYPE).isSupported)
            return;
        if (!isViewAttached())
            return;
        BaseCityInfo baseCityInfo = getCityInfo();
        if (baseCityInfo != null && !TextUtils.isEmpty(baseCityInfo.showCityName)) {
            ((FavoriteAddressView)getView()).showTip(baseCityInfo.showCityName);
            return;
        }
        ((FavoriteAddressView)getView()).showTip(paramString);
    }

    /**
     * Starts a keyword search near the configured search location, limited to the current city.
     * Results arrive later through onSearchResult or onSearchError.
     */
    public void searchKeyword(String paramString) {
        if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 9445, new Class[]{ String.class }, Void.TYPE).isSupported)
            return;
        if (!isViewAttached())
            return;
        // With no usable city the search is not sent; the view stops loading, shows the empty
        // state and the failure is recorded.
        if (this.state == null || this.state.cityInfo == null || TextUtils.isEmpty(this.state.cityInfo.cityId)) {
            ((FavoriteAddressView)getView()).showLoading(false);
            ((FavoriteAddressView)getView()).showEmptyState(true);
			MonitorManager.getInstance().recordSimpleEvent(mContext, "keyword_search_fail_no_city_info");
            return;
        }
        ((FavoriteAddressView)getView()).showLoading(true);
		try {
			double lat = 0;
			double lng = 0;
			LocationResult locationResult = getSearchConfig();
			// Without a search config the request is sent with coordinates 0,0.
			if (locationResult != null) {
				lat = getSearchConfig().getLatitude();
				lng = getSearchConfig().getLongitude();
			}

			int poiFilter = 0;

			// In end-point mode the filter is 1; in start-point mode it stays 0.
			if (!this.state.selected) {
				poiFilter = 1;
			}
			// cityId must be a numeric string; a NumberFormatException is caught below and handled
			// like any other send failure.
			int cityId = Integer.parseInt(state.cityInfo.cityId);
			requestKeywordSearch(lng, lat, paramString, cityId, poiFilter, "");
		} catch (Exception e) {
			((FavoriteAddressView)getView()).showLoading(false);
			((FavoriteAddressView)getView()).showEmptyState(true);
			// Any exception while building or sending the request hides loading and shows the
			// empty state.
			MonitorManager.getInstance().recordSimpleEvent(mContext, "keyword_search_fail__send_request_catch");
		}
    }

    /**
     * The tag is set only for start-point mode; end-point mode clears it so sendSearchTag records
     * nothing.
     */
    public void setSearchTag(boolean paramBoolean) {
        if (paramBoolean) {
            this.searchTag = "SCD_srdz";
            return;
        }
        this.searchTag = "";
    }

    public void sendSearchTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9446, new Class[0], Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(this.searchTag))
            MonitorManager.getInstance().recordSimpleEvent(mContext, searchTag);
    }

    /**
     * Turns search POIs into list rows, keeping at most paramInt rows. Null entries are skipped
     * without counting, and with paramInt 0 the result is empty. An empty list comes back when no
     * current city is set.
     */
    public ArrayList<FavoritesAddressItem> buildFavoriteItems(List<PoiData> paramList, int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramList, paramInt}, this, changeQuickRedirect, false, 9447, new Class[]{List.class, int.class}, ArrayList.class);
        if (result.isSupported)
            return (ArrayList<FavoritesAddressItem>) result.result;
        ArrayList<FavoritesAddressItem> favoritesAddressItems = new ArrayList();
        if (this.state == null || this.state.cityInfo == null || TextUtils.isEmpty(this.state.cityInfo.cityId))
            return favoritesAddressItems;
        int count = 0;
        for (PoiData poi : paramList) {
            if (poi == null)
                continue;
            FavoritesAddressItem favoritesAddressItem = new FavoritesAddressItem();
            favoritesAddressItem.address = poi.getTitle();
            favoritesAddressItem.district = poi.getAdName();
            // Detail text example: with no snippet, adName "East" and title "Mall", addressDetail
            // is "EastMall" and snippet is "Mall"; with snippet "Rd 5" it is "EastRd 5". When
            // adName is empty, addressDetail is the title in both cases.
            if (TextUtils.isEmpty(poi.getSnippet())) {
                if (!TextUtils.isEmpty(poi.getAdName())) {
                    favoritesAddressItem.addressDetail = poi.getAdName() + poi.getTitle();
                } else {
                    favoritesAddressItem.addressDetail = poi.getTitle();
                }
                favoritesAddressItem.snippet = poi.getTitle();
            } else {
                if (!TextUtils.isEmpty(poi.getAdName())) {
                    favoritesAddressItem.addressDetail = poi.getAdName() + poi.getSnippet();
                } else {
                    favoritesAddressItem.addressDetail = poi.getTitle();
                }
                favoritesAddressItem.snippet = poi.getSnippet();
            }
            if (poi.getLocation() != null) {
                favoritesAddressItem.lat = String.valueOf(poi.getLocation().getLatitude());
                favoritesAddressItem.lon = String.valueOf(poi.getLocation().getLongitude());
            }
            // City fields come from a lookup by the POI's city and district names; a null lookup
            // leaves them unset, and such rows are later skipped by addFavoriteRemote.
            BaseCityInfo info = getCityInfoOf(poi);
            if (info != null) {
                favoritesAddressItem.cityPy = info.cityEn;
                favoritesAddressItem.cityName = info.cityName;
                favoritesAddressItem.cityId = info.cityId;
            }
            favoritesAddressItem.poiId = poi.getPoiId();
            // Stars the row when it matches a loaded favorite, and copies that favorite's
            // addressId onto it as a side effect.
            favoritesAddressItem.isStarSelected = matchFavorite(favoritesAddressItem, state.favoriteAddresses);
            favoritesAddressItem.poiCityCode = poi.getCityCode();
            favoritesAddressItem.typeDes = poi.getTypeDes();
            // Source type 2 marks keyword results; buildResults resets it to 0 for the rows it
            // keeps.
            favoritesAddressItem.addressSourceType = 2;
            favoritesAddressItem.distance = poi.getDistance();
            favoritesAddressItem.subPoiItemList = poi.getSubPois();
            // The row for the poi after the limit is built and then discarded; count only grows
            // for rows that are added.
            if (count == paramInt)
                break;
            favoritesAddressItems.add(favoritesAddressItem);
            count++;
        }
        return favoritesAddressItems;
    }

    /**
     * Resolves city info from the POI's city and district names; for a null POI it returns an
     * empty BaseCityInfo.
     */
    private BaseCityInfo getCityInfoOf(PoiData paramGeoPoint2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramGeoPoint2 }, this, changeQuickRedirect, false, 9449, new Class[]{PoiData.class}, BaseCityInfo.class);
        if (result.isSupported)
            return (BaseCityInfo) result.result;
        BaseCityInfo baseCityInfo = new BaseCityInfo();
        if (paramGeoPoint2 != null)
            baseCityInfo = CityLookup.findCityInfo(paramGeoPoint2.getCityName(), paramGeoPoint2.getAdName());
        return baseCityInfo;
    }

    /**
     * Always saves the location as history type 3, and also as type 1 on the up-address screen or
     * type 2 on the down-address screen. On the set-address screen it calls onLocationSelected
     * instead of saving a second copy.
     */
    public void recordLocationSelection(NormalLocation paramNormalLocation) {
        if (PatchProxy.proxy(new Object[] { paramNormalLocation }, this, changeQuickRedirect, false, 9450, new Class[]{NormalLocation.class}, Void.TYPE).isSupported)
            return;
        PoiHistoryStore.saveHistoryLocation(paramNormalLocation, 3);
        if (this.mContext instanceof UpAddressActivity) {
            PoiHistoryStore.saveHistoryLocation(paramNormalLocation, 1);
        } else if (this.mContext instanceof DownAddressActivity) {
            PoiHistoryStore.saveHistoryLocation(paramNormalLocation, 2);
        } else if (this.mContext instanceof SetAddressActivity) {
            onLocationSelected(paramNormalLocation);
        }
    }

    /**
     * Empty hook that subclasses override to react to a pick made on the set-address screen.
     */
    public void onLocationSelected(NormalLocation paramNormalLocation) {
    }

    /**
     * Copies an item into a NormalLocation field by field; a null item gives an empty
     * NormalLocation. In start mode lat and lng must parse as doubles, because recIndex is
     * computed from them.
     */
    public NormalLocation toNormalLocation(FavoritesAddressItem paramFavoritesAddressItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramFavoritesAddressItem }, this, changeQuickRedirect, false, 9451, new Class[]{FavoritesAddressItem.class}, NormalLocation.class);
        if (result.isSupported)
            return (NormalLocation) result.result;
        NormalLocation normalLocation = new NormalLocation();
        if (paramFavoritesAddressItem == null)
            return normalLocation;
        normalLocation.name = paramFavoritesAddressItem.address;
        normalLocation.address = paramFavoritesAddressItem.addressDetail;
        normalLocation.district = paramFavoritesAddressItem.district;
        normalLocation.snippet = paramFavoritesAddressItem.snippet;
        normalLocation.lat = paramFavoritesAddressItem.lat;
        normalLocation.lng = paramFavoritesAddressItem.lon;
        // The city name is stored without a trailing 市 suffix.
        normalLocation.city = stripCitySuffix(paramFavoritesAddressItem.cityName);
        normalLocation.cityPy = paramFavoritesAddressItem.cityPy;
        normalLocation.addressId = paramFavoritesAddressItem.addressId;
        normalLocation.poiId = paramFavoritesAddressItem.poiId;
        normalLocation.isTrueLatLng = paramFavoritesAddressItem.isTrueLatLng;
        normalLocation.poiCityCode = paramFavoritesAddressItem.poiCityCode;
        normalLocation.typeDes = paramFavoritesAddressItem.typeDes;
        // recIndex is the POI's index in the location helper in start mode, or -2 in end mode.
        normalLocation.recIndex = distanceTo(normalLocation.lat, normalLocation.lng);
        // Sub-POI count also depends on start mode; in end mode it is 0.
        normalLocation.subPoiSize = getSubPoiSize();
        normalLocation.cityId = paramFavoritesAddressItem.cityId;
        return normalLocation;
    }

    /**
     * Drops one trailing 市 when the name has more than one character: a three-character name
     * ending in it comes back two characters long, while a lone "市" or a null stays unchanged.
     */
    private String stripCitySuffix(String paramString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 9452, new Class[]{String.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        return (!TextUtils.isEmpty(paramString) && paramString.length() > 1 && "市".equals(paramString.substring(paramString.length() - 1, paramString.length()))) ? paramString.substring(0, paramString.length() - 1) : paramString;
    }

    public PoiOverlayManager getLocationHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], PoiOverlayManager.class);
        if (result.isSupported)
            return (PoiOverlayManager) result.result;
        // Created once with the current context and reused after that.
        if (this.locationHelper == null) {
            this.locationHelper = new PoiOverlayManager(this.mContext);
            return this.locationHelper;
        }
        return this.locationHelper;
    }

    /**
     * Despite its name, returns the index the location helper reports for these coordinates, or -2
     * outside start mode, where nothing is parsed.
     */
    private int distanceTo(String paramString1, String paramString2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramString1, paramString2}, this, changeQuickRedirect, false, 9454, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        if (isStartMode())
            return getLocationHelper().indexOfPoi(Double.parseDouble(paramString1), Double.parseDouble(paramString2));
        return -2;
    }

    private int getSubPoiSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Outside start mode it returns 0 without creating the helper.
        if (isStartMode())
            return getLocationHelper().getPoiList().size();
        return 0;
    }

    /**
     * Returns the position of the first search result whose poiId equals the argument, or -2 when
     * there are no results or no match.
     */
    private int indexOfPoi(String paramString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 9456, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Each stored result must have a non-null poiId, since equals is called on it.
        if (this.poiResults != null)
            for (int i = 0;; i++) {
                if (i >= this.poiResults.size())
                    return -2;
                if (((PoiData)this.poiResults.get(i)).getPoiId().equals(paramString))
                    return i;
            }
        return -2;
    }

    public void trackRecommendClick(NormalLocation paramNormalLocation) {
        if (PatchProxy.proxy(new Object[]{paramNormalLocation}, this, changeQuickRedirect, false, 9457, new Class[]{NormalLocation.class}, Void.TYPE).isSupported)
            return;
        // Builds the "Recommend_Near" event with address, name, coordinates, LBS id and Start/End
        // mode.
        HashMap<String, String> hashMap = new HashMap(16);
        hashMap.put("PoiAdd", paramNormalLocation.address);
        hashMap.put("PoiName", paramNormalLocation.name);
        hashMap.put("lat", paramNormalLocation.lat);
        hashMap.put("lon", paramNormalLocation.lng);
        hashMap.put("isLBS", getLbsId());
        hashMap.put("StartOrEnd", isStartMode() ? "Start" : "End");
        // The index is reported 1-based: a match at position 0 is sent as "1", and a missing one
        // as -2 + 1 = "-1".
        hashMap.put("PoiIndex", String.valueOf(indexOfPoi(paramNormalLocation.poiId) + 1));
        hashMap.remove("RecIndex");
        MonitorManager.getInstance().recordEventValue(mContext, "Recommend_Near", hashMap);
    }

    /**
     * paramLong is the request start time; the elapsed time is turned into a range label for
     * tracking. Any non-empty list counts as success, while null or empty reports failure with
     * code paramInt and shows the empty state.
     */
    @Override
    public void onSearchResult(List<PoiData> paramList, int paramInt, long paramLong) {
        if (PatchProxy.proxy(new Object[]{paramList, paramInt, paramLong}, this, changeQuickRedirect, false, 9458, new Class[]{List.class, int.class, long.class}, Void.TYPE).isSupported)
            return;
        // The superclass handles the result before anything here runs.
        super.onSearchResult(paramList, paramInt, paramLong);
        String str = RangeFormatter.toRangeLabel(System.currentTimeMillis() - paramLong);
        if (isViewAttached())
            ((FavoriteAddressView)getView()).showLoading(false);
        if (paramList != null && !paramList.isEmpty()) {
            trackSearchResult(str, true, "", "DelayTime_KeywordSearch");
            // Keeps the list so indexOfPoi can later report a clicked item's position.
            this.poiResults = paramList;
            // Sets the tag from the current mode, ready for a later sendSearchTag.
            setSearchTag(this.state.selected);
            if (paramList != null && paramList.size() > 0)
                MonitorManager.getInstance().recordSimpleEvent(this.mContext, "XQ_xzdd_dzshow");
            // Subclasses receive the non-empty list through this hook.
            onSearchResults(paramList);
            return;
        }
        trackSearchResult(str, false, String.valueOf(paramInt), "keywordsearch_fail");
        if (isViewAttached())
            ((FavoriteAddressView)getView()).showEmptyState(true);
    }

    /**
     * Empty hook that subclasses override to show successful search results.
     */
    public void onSearchResults(List<PoiData> paramList) {
    }

    /**
     * Tracks failures with the HTTP status code when the error carries a network response, and
     * with an empty code otherwise. Loading is then hidden and the empty state shown.
     */
    @Override
    public void onSearchError(VolleyError paramVolleyError, long paramLong) {
        if (PatchProxy.proxy(new Object[]{paramVolleyError, paramLong}, this, changeQuickRedirect, false, 9459, new Class[]{VolleyError.class, long.class}, Void.TYPE).isSupported)
            return;
        super.onSearchError(paramVolleyError, paramLong);
        String str = RangeFormatter.toRangeLabel(System.currentTimeMillis() - paramLong);
        if (paramVolleyError != null && paramVolleyError.networkResponse != null) {
            int i = paramVolleyError.networkResponse.statusCode;
            trackSearchResult(str, false, String.valueOf(i), "keywordsearch_fail");
        } else {
            trackSearchResult(str, false, "", "keywordsearch_fail");
        }
        if (isViewAttached()) {
            ((FavoriteAddressView)getView()).showLoading(false);
            ((FavoriteAddressView)getView()).showEmptyState(true);
        }
    }

    /**
     * Converts a picked location into the city info that goes back to the caller. lat and lng must
     * be numeric strings, because Double.parseDouble throws on anything else.
     */
    public BaseCityInfo toCityInfo(NormalLocation paramNormalLocation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramNormalLocation}, this, changeQuickRedirect, false, 9460, new Class[]{NormalLocation.class}, BaseCityInfo.class);
        if (result.isSupported)
            return (BaseCityInfo) result.result;
        BaseCityInfo baseCityInfo = new BaseCityInfo();
        baseCityInfo.poiAddress = paramNormalLocation.address;
        baseCityInfo.poiName = paramNormalLocation.name;
        baseCityInfo.cityLat = Double.parseDouble(paramNormalLocation.lat);
        baseCityInfo.cityLng = Double.parseDouble(paramNormalLocation.lng);
        baseCityInfo.cityName = paramNormalLocation.city;
        baseCityInfo.snippet = paramNormalLocation.snippet;
        baseCityInfo.district = paramNormalLocation.district;
        baseCityInfo.poiCityCode = paramNormalLocation.poiCityCode;
        baseCityInfo.poiId = paramNormalLocation.poiId;
        baseCityInfo.typeDes = paramNormalLocation.typeDes;
        baseCityInfo.cityId = paramNormalLocation.cityId;
        // showCityName comes from configuration when the numeric cityId is known there, and falls
        // back to the location's city name otherwise; with no cityId it is left unset.
        if (!StringUtils2.isEmpty(baseCityInfo.cityId)) {
            CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(baseCityInfo.cityId));
            if (cityInfo != null) {
                baseCityInfo.showCityName = cityInfo.showCityName;
            } else {
                baseCityInfo.showCityName = paramNormalLocation.city;
            }
        }
        return baseCityInfo;
    }

    /**
     * Handles a picked row: converts it, saves it to history, tracks the click and passes a Bundle
     * with the location and its city info to onFinishWithBundle. The conversion comes first
     * because the later steps all use the NormalLocation it returns.
     */
    public void finishWithSelection(FavoritesAddressItem paramFavoritesAddressItem) {
        if (PatchProxy.proxy(new Object[]{paramFavoritesAddressItem}, this, changeQuickRedirect, false, 9461, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported)
            return;
        this.searchTag = "";
        NormalLocation normalLocation = toNormalLocation(paramFavoritesAddressItem);
        recordLocationSelection(normalLocation);
        sendSearchTag();
        trackRecommendClick(normalLocation);
        Bundle bundle = new Bundle();
        // Bundle keys "location_select" and "city_info" are what the receiver reads back.
        bundle.putSerializable("location_select", normalLocation);
        BaseCityInfo cityInfo = toCityInfo(normalLocation);
        bundle.putSerializable("city_info", cityInfo);
        onFinishWithBundle(bundle, paramFavoritesAddressItem);
    }

    /**
     * Empty hook that subclasses override to return the Bundle and finish the screen.
     */
    public void onFinishWithBundle(Bundle paramBundle, FavoritesAddressItem paramFavoritesAddressItem) {
    }

    /**
     * Builds a recommended row from a nearby POI, using the first search result for district and
     * city code and the current state for city fields. It returns null when either input or the
     * current city id is missing.
     */
    public FavoritesAddressItem buildRecommendItem(LbsPoiItem paramPoiItem3, PoiData paramGeoPoint2, int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramPoiItem3, paramGeoPoint2, paramInt}, this, changeQuickRedirect, false, 9462, new Class[]{LbsPoiItem.class, PoiData.class, int.class}, FavoritesAddressItem.class);
        if (result.isSupported)
            return (FavoritesAddressItem) result.result;
        if (paramPoiItem3 == null || paramGeoPoint2 == null)
            return null;
        if (this.state == null || this.state.cityInfo == null || TextUtils.isEmpty(this.state.cityInfo.cityId))
            return null;
        FavoritesAddressItem favoritesAddressItem = new FavoritesAddressItem();
        favoritesAddressItem.isRecommend = true;
        favoritesAddressItem.address = paramPoiItem3.getName();
        favoritesAddressItem.district = paramGeoPoint2.getAdName();
        // Address example: a POI named "Gate" with no address under district "North" gets detail
        // "NorthGate" and snippet "Gate"; with address "Lane 2" they become "NorthLane 2" and
        // "Lane 2".
        if (TextUtils.isEmpty(paramPoiItem3.getAddress())) {
            favoritesAddressItem.addressDetail = paramGeoPoint2.getAdName() + paramPoiItem3.getName();
            favoritesAddressItem.snippet = paramPoiItem3.getName();
        } else {
            favoritesAddressItem.addressDetail = paramGeoPoint2.getAdName() + paramPoiItem3.getAddress();
            favoritesAddressItem.snippet = paramPoiItem3.getAddress();
        }
        favoritesAddressItem.poiCityCode = paramGeoPoint2.getCityCode();
        favoritesAddressItem.lat = String.valueOf(paramPoiItem3.getLongitude());
        favoritesAddressItem.lon = String.valueOf(paramPoiItem3.getLatitude());
        favoritesAddressItem.cityPy = this.state.cityInfo.cityEn;
        favoritesAddressItem.cityName = this.state.cityInfo.cityName;
        favoritesAddressItem.cityId = this.state.cityInfo.cityId;
        favoritesAddressItem.poiId = paramPoiItem3.getPoiId();
        favoritesAddressItem.typeDes = paramPoiItem3.getType();
        // Stars the row when it is already a favorite, taking that favorite's addressId.
        favoritesAddressItem.isStarSelected = matchFavorite(favoritesAddressItem, this.state.favoriteAddresses);
        // recommendIndex is 1-based, so the item at i = 0 gets 1.
        favoritesAddressItem.recommendIndex = paramInt + 1;
        return favoritesAddressItem;
    }

    /**
     * Combines keyword results, nearby recommendations and hot points into one list of at most 10
     * rows; paramList3 is not read. Example: with 12 results, 5 hot points and 4 recommendations,
     * 10 result rows are built, 3 hot points go in front of them, then 3 recommendations go in
     * front of those. The first 10 of those 16 rows are returned: 3 recommendations, 3 hot points
     * and 4 results.
     */
    public ArrayList<FavoritesAddressItem> buildResults(List<PoiData> paramList, List<LbsPoiItem> paramList1, List<HotPointVO> paramList2, List<HotPointVO> paramList3) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramList, paramList1, paramList2, paramList3}, this, changeQuickRedirect, false, 9463, new Class[]{List.class, List.class, List.class, List.class}, ArrayList.class);
        if (result.isSupported)
            return (ArrayList<FavoritesAddressItem>) result.result;
        // Replaces the stored results, so indexOfPoi now refers to this list.
        this.poiResults = paramList;
        ArrayList<FavoritesAddressItem> arrayList = buildFavoriteItems(paramList, 10);
        if (paramList2 != null && paramList2.size() > 0)
            addHotPoints(arrayList, paramList2);
        // Recommendations are added only when there is at least one result, because the first
        // result supplies their district and city code.
        if (this.poiResults != null && this.poiResults.size() > 0)
            addRecommendItems(arrayList, paramList1, this.poiResults.get(0));
        ArrayList<FavoritesAddressItem> arrayList1 = new ArrayList();
        if (arrayList == null)
            return arrayList1;
        for (byte b = 0;; b++) {
            if (b >= arrayList.size())
                break;
            if (arrayList1.size() >= 10)
                return arrayList1;
            // Hot points keep source type 4; every other row kept here is reset to 0.
            if (((FavoritesAddressItem)arrayList.get(b)).addressSourceType != 4)
                ((FavoritesAddressItem)arrayList.get(b)).addressSourceType = 0;
            arrayList1.add(arrayList.get(b));
        }
        return arrayList1;
    }

    /**
     * Inserts up to the first 3 hot points at the front of the list, in their original order and
     * tagged with source type 4. The current city info must be set, since its cityId is read for
     * each point.
     */
    public void addHotPoints(ArrayList<FavoritesAddressItem> paramArrayList, List<HotPointVO> paramList) {
        if (PatchProxy.proxy(new Object[]{paramArrayList, paramList}, this, changeQuickRedirect, false, 9464, new Class[]{ArrayList.class, List.class}, Void.TYPE).isSupported)
            return;
        if (paramArrayList == null || paramList == null || paramList.isEmpty())
            return;
        List<HotPointVO> list = paramList;
        if (paramList.size() > 3)
            list = paramList.subList(0, 3);
        // Iterating backwards while inserting at index 0 keeps the original order: points A, B, C
        // end up as A, B, C at the head of the list.
        for (int i = list.size() - 1;; i--) {
            if (i < 0)
                return;
            FavoritesAddressItem favoritesAddressItem = toFavoriteItem(getCityInfo().cityId, list.get(i));
            if (favoritesAddressItem != null) {
                favoritesAddressItem.addressSourceType = 4;
                paramArrayList.add(0, favoritesAddressItem);
            }
        }
    }

    /**
     * Maps a hot point onto a list row, using its address as both snippet and detail and the given
     * cityId instead of any id from the point.
     */
    public FavoritesAddressItem toFavoriteItem(String paramString, HotPointVO paramHotPointVO) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramString, paramHotPointVO}, this, changeQuickRedirect, false, 9465, new Class[]{String.class, HotPointVO.class}, FavoritesAddressItem.class);
        if (result.isSupported)
            return (FavoritesAddressItem) result.result;
        FavoritesAddressItem favoritesAddressItem = new FavoritesAddressItem();
        favoritesAddressItem.poiId = paramHotPointVO.getPoiId();
        favoritesAddressItem.lon = paramHotPointVO.getLon();
        favoritesAddressItem.lat = paramHotPointVO.getLat();
        favoritesAddressItem.address = paramHotPointVO.getName();
        favoritesAddressItem.district = paramHotPointVO.getAdname();
        favoritesAddressItem.cityName = paramHotPointVO.getCityname();
        favoritesAddressItem.snippet = paramHotPointVO.getAddress();
        favoritesAddressItem.addressDetail = paramHotPointVO.getAddress();
        favoritesAddressItem.cityId = paramString;
        return favoritesAddressItem;
    }

    public void addRecommendItems(ArrayList<FavoritesAddressItem> paramArrayList, List<LbsPoiItem> paramList, PoiData paramGeoPoint2) {
        if (PatchProxy.proxy(new Object[]{paramArrayList, paramList, paramGeoPoint2}, this, changeQuickRedirect, false, 9466, new Class[]{ArrayList.class, List.class, PoiData.class}, Void.TYPE).isSupported)
            return;
        if (paramArrayList == null || paramList == null || paramList.isEmpty())
            return;
        List<LbsPoiItem> list = paramList;
        if (paramList.size() > 3)
            list = paramList.subList(0, 3);
        // Same backward insert as addHotPoints, so up to 3 recommendations keep their order at the
        // front of the list, with source type 0.
        for (int i = list.size() - 1;; i--) {
            if (i < 0)
                return;
            // i is passed as the index, giving the kept recommendations recommendIndex values 1 to
            // 3.
            FavoritesAddressItem favoritesAddressItem = buildRecommendItem(list.get(i), paramGeoPoint2, i);
            if (favoritesAddressItem != null) {
                favoritesAddressItem.addressSourceType = 0;
                paramArrayList.add(0, favoritesAddressItem);
            }
        }
    }

    /**
     * Converts every hot point into a row tagged with source type paramInt, keeping their order; a
     * null or empty list gives an empty result.
     */
    public ArrayList<FavoritesAddressItem> buildHotItems(String paramString, List<HotPointVO> paramList, int paramInt) {
        byte b = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramString, paramList, paramInt}, this, changeQuickRedirect, false, 9467, new Class[]{String.class, List.class, int.class}, ArrayList.class);
        if (result.isSupported)
            return (ArrayList<FavoritesAddressItem>) result.result;
        ArrayList<FavoritesAddressItem> arrayList = new ArrayList();
        if (paramList == null || paramList.size() <= 0)
            return arrayList;
        while (true) {
            if (b >= paramList.size())
                return arrayList;
            FavoritesAddressItem favoritesAddressItem = toFavoriteItem(paramString, paramList.get(b));
            favoritesAddressItem.addressSourceType = paramInt;
            // For source type 3 only, the detail text becomes district plus address, e.g. "West"
            // and "No. 8" give "WestNo. 8".
            if (paramInt == 3)
                favoritesAddressItem.addressDetail = ((HotPointVO)paramList.get(b)).getAdname() + ((HotPointVO)paramList.get(b)).getAddress();
            arrayList.add(favoritesAddressItem);
            b++;
        }
    }

    public boolean isAssistantMode() {
        return this.assistantMode;
    }
}
