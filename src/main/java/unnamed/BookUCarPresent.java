/*
 * Drives a ride-booking form. It holds the pickup and drop-off city and location, the chosen time
 * and the car type, and turns user actions into address-picker screens, a date wheel,
 * suggested-address requests and finally a hand-off of the assembled order. Pickers are started
 * from the host activity's top fragment with request codes, and onActivityResult writes their
 * results back into the shared fields. After a pickup, drop-off or time change, tryStartBizOrder
 * is called; it hands off only once both location names are set and the pickup city is in the
 * serviceType category. A pending flag keeps suggestion requests from overlapping, and the
 * recommended drop-off they return is kept until the user accepts or closes it.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressRequest;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressResponse;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.setting.activity.AddCommonAddress;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import java.util.ArrayList;
import java.util.Date;

/**
 * Every view call casts getView() to CommonView, so V is only used through its CommonView bound.
 */
public abstract class BookUCarPresent<V extends CommonView> extends BasePresenter<V> {
    /**
     * Passed to each PatchProxy.proxy call below; when the returned result is supported, the
     * method returns at once (with that result, if it has one) and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The pickup and drop-off fields start as empty objects, so reads such as upCityInfo.cityId
     * work before any selection. resetLocations later restores the same empty state.
     */
    public BaseCityInfo upCityInfo = new BaseCityInfo();
    public BaseCityInfo downCityInfo = new BaseCityInfo();
    public NormalLocation upLocation = new NormalLocation();
    public NormalLocation downLocation = new NormalLocation();
    public ArrayList<CarTypeEntry> carTypes = new ArrayList<>();
    public CarTypeEntry selectedCarType = new CarTypeEntry();
    /**
     * Chosen once in the constructor and used for map indicator, mark state, map move and
     * visibility calls.
     */
    public PickMapView orderService;
    /**
     * Either empty, meaning no time chosen, or epoch milliseconds as decimal text; parseOrderTime
     * and setOrderTime turn it into a Date with Long.parseLong.
     */
    public String orderTime = "";

    /**
     * Drives the city category check, tracking, the cityListType extra, the no-service message and
     * the order info. Subclasses can change it because it is protected.
     */
    protected String serviceType = "14";

    /**
     * Set true when requestSuggestAddress sends a request, so a second call is dropped. It is
     * cleared by onResume, a pickup city change in onActivityResult, a new city in
     * onDestinationSelected and onRecommendAddressClosed.
     */
    public boolean suggestPending;
    /**
     * Filled by handleSuggestResponse and moved into the drop-off fields by
     * onRecommendAddressSelected, which acts only when both are non-null.
     */
    BaseCityInfo recommendCityInfo = null;
    NormalLocation recommendLocation = null;
    /**
     * Told about each new pickup selection and, from onUpAddressClick, about a location error;
     * every use checks it for null.
     */
    public CityLocationView callback;
    protected final String titleKey = "title";
    private final String orderInfoKey = "order_info";
    public final String bizRoute = "/service/app/biz";

    /**
     * Both branches take the map service from the chosen class's getInstance, so the choice
     * depends only on the feature flag at construction time.
     */
    public BookUCarPresent(Context context, V view) {
        super(context, view);

        if (GatekeeperManager.isEnabled(FeatureKeys.PICK_MAP_ENABLED)) {
            orderService = PickMapPresenter.getInstance();
        } else {
            orderService = UCarPickMapPresenter.getInstance();
        }
    }

    public void setCallback(CityLocationView callback) {
        this.callback = callback;
    }

    public PickMapView getOrderService() {
        return orderService;
    }

    /**
     * Stores the Date under "use_time", or null when orderTime is empty. showDateWheel passes this
     * bundle to the date wheel.
     */
    public void saveOrderTime(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12548, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Date useTime = parseOrderTime(this.orderTime);
        bundle.putSerializable("use_time", useTime);
    }

    /**
     * A logged-out user gets the pending flag cleared and the state info and progress hidden, but
     * only while a view is attached.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PilotApp.getInstance().isLogin()) {
            if (isViewAttached()) {
                setSuggestPending(false);
                ((CommonView) getView()).showStateInfo(false, "");
                ((CommonView) getView()).setProgressVisible(false);
            }
        } else {
            // The flag is cleared first so that an earlier unfinished request cannot make
            // requestSuggestAddress return early.
            setSuggestPending(false);
            requestSuggestAddress();
            ((CommonView) getView()).setProgressVisible(true);
        }
    }

    /**
     * Handles the results of the pickers this class starts: 10160 from openUpAddressActivity,
     * 10161 from openDownAddressActivity and onCommonAddressClick, 10171 from onUpAddressClick's
     * city picker and 10176 from selectDownAddress's city picker.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 12550, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("BookUCarPresent --- resultCode " + resultCode + " requestCode " + requestCode);
        // Only RESULT_OK results change state; the 10173 check at the end runs whatever the result
        // code is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10160:
                    BaseCityInfo tempUpCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                    NormalLocation tempUpLocation = (NormalLocation) data.getSerializableExtra("location_select");
                    String oldCityId = this.upCityInfo.cityId;
                    // A new pickup city resets the drop-off to that city with an empty location
                    // and clears its label. Example: old cityId "1", new "2" gives a drop-off city
                    // of 2 and no drop-off name, so tryStartBizOrder below returns false.
                    if (!tempUpCityInfo.cityId.equals(oldCityId)) {
                        this.downCityInfo = (BaseCityInfo) ObjectUtils.clone(tempUpCityInfo);
                        this.downLocation = new NormalLocation();
                        setSuggestPending(false);

                        if (isViewAttached()) {
                            ((CommonView) getView()).showDownAddress("", "");
                        }
                    }
                    // The pickup is replaced after the comparison above, which needs the old city
                    // id.
                    this.upCityInfo = tempUpCityInfo;
                    this.upLocation = tempUpLocation;
                    if (callback != null) {
                        callback.onCityLocationSelected(this.upCityInfo, this.upLocation);
                    }
                    // Map indicator, service-area check and suggestion request run only when the
                    // order was not handed off.
                    if (!tryStartBizOrder()) {
                        orderService.setIndicatorVisible(true);
                        checkServiceArea(this.upLocation.lat, this.upLocation.lng);
                        requestSuggestAddress();
                    }
                    break;
                case 10161:
                    BaseCityInfo tempDownCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                    NormalLocation tempDownLocation = (NormalLocation) data.getSerializableExtra("location_select");

                    // The drop-off comes straight from the picker's "city_info" and
                    // "location_select" extras; then state info is hidden and the label is
                    // updated.
                    this.downCityInfo = tempDownCityInfo;
                    this.downLocation = tempDownLocation;

                    if (isViewAttached()) {
                        ((CommonView) getView()).showStateInfo(false, "");
                        ((CommonView) getView()).showDownAddress(tempDownCityInfo.showCityName, tempDownLocation.name);
                    }
                    tryStartBizOrder();
                    break;
                case 10171:
                    BaseCityInfo baseCityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                    // A missing city leaves all state unchanged. Returning here also skips the
                    // 10173 check below, which cannot match this request code anyway.
                    if (baseCityInfo == null) {
                        return;
                    }
                    // The move detector is set to ignore moves before the pickup picker reopens.
                    // Passing true makes that picker centre on the chosen city's coordinates.
                    markCityChanged();
                    openUpAddressActivity(true, baseCityInfo);
                    break;
                case 10176:
                    BaseCityInfo downCityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                    if (downCityInfo == null) {
                        return;
                    }
                    openDownAddressActivity(downCityInfo);
                    break;
            }
        }
        // Runs for any result code, including cancelled results.
        if (requestCode == 10173) {
            orderService.clearCenterMark();
        }
    }

    /**
     * Builds the wheel's bundle from the current order time; the callback stores the picked time
     * and tries the hand-off.
     */
    public void showDateWheel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        BookingTracker.trackCarTimeClick(serviceType);

        Bundle bundle = new Bundle();

        saveOrderTime(bundle);

        ResultCallback dateCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12588, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A Date result is stored as milliseconds, for example a Date of 1500 ms becomes
                // "1500". Any other result keeps the old time, but tryStartBizOrder is still
                // called.
                if (result instanceof Date) {
                    Date date = (Date) result;
                    BookUCarPresent.this.setOrderTime(String.valueOf(date.getTime()));
                }
                BookUCarPresent.this.tryStartBizOrder();
            }
        };

        // showFragment receives the widget's class, the bundle and the callback, not the instance
        // made here.
        DateWheelWidget widget = (DateWheelWidget) BaseFragment.newInstance(mContext, DateWheelWidget.class, bundle, dateCallback);
        ((BaseActivity) mContext).showFragment(-1, widget.getClass(), bundle, dateCallback, 4);
    }

    /**
     * When logged in, the pickup picker opens at once. Otherwise the login flow gets a listener
     * that opens it after success, and a cancel does nothing. If the user is logged out and no
     * view is attached, nothing happens.
     */
    public void ensureLoginAndSelectUpCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ensureLogin(new BindResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Intent intent) {
                if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12589, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                openUpAddressActivity(false, BookUCarPresent.this.upCityInfo);
            }

            @Override
            public void onCancel() {
            }
        })) {
            openUpAddressActivity(false, upCityInfo);
        }
    }

    /**
     * Needs a logged-in user; otherwise checkLogin starts verification, and the user must tap
     * again afterwards.
     */
    public void selectDownAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        if (checkLogin()) {
            BookingTracker.trackDropoffPlaceClick(serviceType);

            if (downCityInfo != null) {
                // With a drop-off city id the picker opens directly. It is also taken when there
                // is no top fragment, and then openDownAddressActivity starts nothing. Otherwise a
                // city is picked first and returns under 10176.
                if (!StringUtils2.isEmpty(downCityInfo.cityId) || ((BaseActivity) mContext).getTopFragment() == null) {

                    openDownAddressActivity(downCityInfo);
                } else {
                    Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                    ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10176);
                }
            } else {
                // This branch reads the top fragment without a null check, unlike the branch
                // above.
                Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10176);
            }
        }
    }

    /**
     * The drop-off picker is centred near the pickup and told the pickup name and order time. Its
     * result arrives in onActivityResult under 10161.
     */
    public void openDownAddressActivity(BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 12558, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;

        Intent intent = new Intent(Sdk.getApplication(), DownAddressActivity.class);
        intent.putExtra("title", Sdk.getApplication().getString(R.string.select_end_address));
        // Only emptiness is checked, so both strings must parse as doubles when present.
        if (!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
            intent.putExtra("lat", Double.parseDouble(upLocation.lat));
            intent.putExtra("lng", Double.parseDouble(upLocation.lng));
        }
        // "allCity" matches none of the listed types, so cityListType becomes 250.
        putServiceTypeExtras(intent, "allCity");
        intent.putExtra("cityInfo", baseCityInfo);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", configs);
        intent.putExtra("estimateBoardTime", orderTime);

        if (!TextUtils.isEmpty(upLocation.name)) {
            intent.putExtra("name", upLocation.name);
        }
        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10161);
        }
    }

    /**
     * flag true comes from the 10171 city pick: the picker is centred on that city's coordinates.
     * flag false uses the current pickup coordinates when both are set. The result arrives under
     * 10160.
     */
    public void openUpAddressActivity(boolean flag, BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0), baseCityInfo}, this, changeQuickRedirect, false, 12559, new Class[]{boolean.class, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;

        Intent intent = new Intent(Sdk.getApplication(), UpAddressActivity.class);
        intent.putExtra(titleKey, Sdk.getApplication().getString(R.string.select_start_address));
        intent.putExtra("up_address", true);
        intent.putExtra("cityInfo", baseCityInfo);
        if (flag) {
            intent.putExtra("lat", baseCityInfo.cityLat);
            intent.putExtra("lng", baseCityInfo.cityLng);
        } else {
            if (!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
                intent.putExtra("lat", Double.parseDouble(upLocation.lat));
                intent.putExtra("lng", Double.parseDouble(upLocation.lng));
            }
        }
        // The current pickup name is passed even when flag is true, so it may belong to the
        // previous city.
        intent.putExtra("address", upLocation.name);

        putServiceTypeExtras(intent, serviceType);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", configs);

        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10160);
        }
    }

    public void setOrderTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 12560, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is set even with no view attached; only the view update needs one.
        this.orderTime = time;

        if (isViewAttached()) {
            Date date = null;

            if (!StringUtils2.isEmpty(this.orderTime)) {
                // Requires numeric text; an empty time sends null to setDate, which clears the
                // shown date.
                date = new Date(Long.parseLong(this.orderTime));
            }
            ((CommonView) getView()).setDate(date);
        }
    }

    /**
     * type must not be null because the first comparison calls type.equals. The listed types "13",
     * "14", "8", "6", "11", "12" and "15" map to the same integer. Every other value, including
     * "7", "5" and "allCity", maps to 250.
     */
    public void putServiceTypeExtras(Intent intent, String type) {
        if (PatchProxy.proxy(new Object[]{intent, type}, this, changeQuickRedirect, false, 12561, new Class[]{Intent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("serviceType", type);

        if (type.equals("13")) {
            intent.putExtra("cityListType", 13);
        } else if (type.equals("14")) {
            intent.putExtra("cityListType", 14);
        } else if (type.equals("8")) {
            intent.putExtra("cityListType", 8);
        } else if (type.equals("6")) {
            intent.putExtra("cityListType", 6);
        } else if (type.equals("11")) {
            intent.putExtra("cityListType", 11);
        } else if (type.equals("12")) {
            intent.putExtra("cityListType", 12);
        } else if (StringUtils2.isEqual(type, "15")) {
            intent.putExtra("cityListType", 15);
        } else {
            intent.putExtra("cityListType", 250);
        }
    }

    /**
     * Empty or null text gives null; otherwise milliseconds since the epoch, so "1500" gives a
     * Date 1.5 seconds after it.
     */
    public Date parseOrderTime(String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 12562, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Date date = null;
        if (!StringUtils2.isEmpty(time)) {
            date = new Date(Long.parseLong(time));
        }
        return date;
    }

    public boolean getSuggestPending() {
        return suggestPending;
    }

    public void setSuggestPending(boolean pending) {
        this.suggestPending = pending;
    }

    /**
     * Sends at most one suggestion request at a time. The pickup city must be in the serviceType
     * category, the user must be logged in and the city id must be non-empty.
     */
    public void requestSuggestAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!CityLookup.isCityInCategory(upCityInfo.cityId, serviceType)) {
            return;
        }

        if (!PilotApp.getInstance().isLogin() || this.upCityInfo == null || TextUtils.isEmpty(this.upCityInfo.cityId) || getSuggestPending()) {
            return;
        }

        // Set before sending so repeated calls while the request is in flight return at the checks
        // above.
        setSuggestPending(true);
        SuggestAddressRequest request = new SuggestAddressRequest();
        request.setCityId(this.upCityInfo.cityId);
        request.setLat(this.upLocation.lat);
        request.setLon(this.upLocation.lng);

        if (!StringUtils2.isEmpty(this.orderTime)) {
            request.setOrderTime(this.orderTime);
        } else {
            // With no chosen time, the request carries the app's timestamp calendar time in
            // milliseconds.
            request.setOrderTime("" + PilotApp.getInstance().getTimestampCalendar().getTime().getTime());
        }

        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<SuggestAddressResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<SuggestAddressResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12590, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Success hands the response to handleSuggestResponse. Failure only hides the
                // state info.
                BookUCarPresent.this.handleSuggestResponse(response);
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 12591, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (BookUCarPresent.this.isViewAttached()) {
                    ((CommonView) BookUCarPresent.this.getView()).showStateInfo(false, "");
                }
                return false;
            }
        });
    }

    /**
     * A null response, null content or detached view drops the result silently.
     */
    public void handleSuggestResponse(HttpMapiResponse<SuggestAddressResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12564, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null || response.getContent() == null || !isViewAttached()) {
            return;
        }

        SuggestAddressResponse content = response.getContent();
        // An empty name hides the state info but leaves any earlier recommendation in
        // recommendLocation and recommendCityInfo.
        if (content != null && !TextUtils.isEmpty(content.getName())) {
            ((CommonView) getView()).showStateInfo(true, content.getName());
            NormalLocation location = new NormalLocation();
            location.poiId = content.getId();
            location.address = content.getAddress();
            location.name = content.getName();
            location.city = content.getCityName();
            location.cityId = content.getCityId();
            location.district = content.getAdname();
            location.lat = content.getLat();
            location.lng = content.getLon();
            location.typeDes = content.getType();
            location.poiCityCode = content.getCityCode();
            // Name and address are joined with no separator, so "Station" and "1 Main St" give
            // "Station1 Main St".
            location.snippet = content.getName() + content.getAddress();
            this.recommendLocation = location;
            this.recommendCityInfo = toCityInfo(this.recommendLocation);
        } else {
            ((CommonView) getView()).showStateInfo(false, "");
        }
    }

    /**
     * Copies the location's fields into a new city info. Coordinates are parsed only when both lat
     * and lng are non-empty; otherwise they keep their default.
     */
    public BaseCityInfo toCityInfo(NormalLocation location) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 12565, new Class[]{NormalLocation.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        BaseCityInfo info = new BaseCityInfo();
        info.poiAddress = location.address;
        info.poiName = location.name;
        if (!TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lng)) {
            info.cityLat = Double.parseDouble(location.lat);
            info.cityLng = Double.parseDouble(location.lng);
        }
        info.cityName = location.city;
        info.snippet = location.snippet;
        info.district = location.district;
        info.poiCityCode = location.poiCityCode;
        info.poiId = location.poiId;
        info.typeDes = location.typeDes;
        info.cityId = location.cityId;
        // showCityName comes from the config item for the numeric city id, falling back to
        // location.city. An empty city id leaves showCityName unset, and a non-numeric one makes
        // Integer.parseInt throw.
        if (!StringUtils2.isEmpty(info.cityId)) {
            CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(info.cityId));
            if (cityInfo != null) {
                info.showCityName = cityInfo.showCityName;
            } else {
                info.showCityName = location.city;
            }
        }
        return info;
    }

    /**
     * Returns true only when the order was handed off. The time is not required, so an empty
     * orderTime is passed along in the order info. Only the 10160 result branch uses the return
     * value.
     */
    public boolean tryStartBizOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12568, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!CityLookup.isCityInCategory(this.upCityInfo.cityId, serviceType)) {
            return false;
        }
        // Both names must be non-empty; either one missing returns false with nothing sent.
        if (!TextUtils.isEmpty(this.downLocation.name) && !TextUtils.isEmpty(this.upLocation.name)) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInformation", buildOrderInfo());

            // use the routed biz service when available, otherwise post a jump event
            if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, bundle);
            }

            else {
                // The fallback posts the same arguments as an EventBus event.
                BizJumpParams params = new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, bundle);
                EventBus.getDefault().post(params);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the current pickup, drop-off, time and service type as strings into a new order info.
     * downCityInfo must not be null here.
     */
    public UCarOrderInfo buildOrderInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], UCarOrderInfo.class);
        if (result.isSupported) {
            return (UCarOrderInfo) result.result;
        }
        UCarOrderInfo info = new UCarOrderInfo();
        info.serviceType = serviceType;
        info.orderTime = orderTime;
        info.startCityId = upCityInfo.cityId;
        info.startpoint = upLocation.name;
        info.startPositionDetail = upLocation.address;
        info.startlatitude = upLocation.lat;
        info.startlongitude = upLocation.lng;
        info.endCityId = downCityInfo.cityId;
        info.endPoint = downLocation.name;
        info.endPositionDetail = downLocation.address;
        info.endlatitude = downLocation.lat;
        info.endlongitude = downLocation.lng;
        return info;
    }

    public void checkServiceArea(String lat, String lng) {
        if (PatchProxy.proxy(new Object[]{lat, lng}, this, changeQuickRedirect, false, 12570, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Either coordinate missing skips both the area check and the map move.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }

        double lngValue = NumberUtils.parseDouble(lng);
        double latValue = NumberUtils.parseDouble(lat);
        // GeoPoint takes latitude first, while onMapMoved below takes longitude first.
        int markState = orderService.getMarkStateAt(new GeoPoint(latValue, lngValue));

        // A mark state of -1 shows the pickup city and name in an alert and hides the map. The map
        // is still moved afterwards.
        if (markState == -1) {
            ((CommonView) getView()).showAlert(upCityInfo.showCityName, upLocation.name, new String[0]);
            getOrderService().setMapVisible(false);
        }
        orderService.onMapMoved(lngValue, latValue, -1.0F);
    }

    /**
     * Returns true only when already logged in. Otherwise, with a view and context, verification
     * starts with the listener and the caller waits for its onResult.
     */
    private boolean ensureLogin(BindResultListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12571, new Class[]{BindResultListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (PilotApp.getInstance().isLogin()) {
            return true;
        } else {
            if (isViewAttached() && mContext != null) {
                LoginFlow.startVerify(mContext, listener);
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Like ensureLogin but with no listener, so after a successful login nothing resumes and the
     * user must act again.
     */
    public boolean checkLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12572, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (PilotApp.getInstance().isLogin()) {
            return true;
        } else {
            if (isViewAttached() && mContext != null) {
                LoginFlow.startVerify(mContext, null);
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Shows the zhengzai_huoqu_dizhi message and drops the pickup location.
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        ((CommonView) getView()).showAlert("", mContext.getString(R.string.zhengzai_huoqu_dizhi), new String[0]);
        upLocation = new NormalLocation();
    }

    /**
     * Resets the whole order for a new pickup: time cleared, drop-off city taken from the pickup,
     * drop-off location emptied. The date and drop-off labels are always cleared at the end.
     */
    public void onCityChanged(BaseCityInfo cityInfo, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 12574, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        // Set directly rather than through setOrderTime; the setDate(null) call at the end keeps
        // the view in step.
        this.orderTime = "";
        this.upCityInfo = cityInfo;
        this.upLocation = location;
        downCityInfo = (BaseCityInfo) ObjectUtils.clone(this.upCityInfo);
        downLocation = new NormalLocation();

        // A null city shows the failure message and resets all four location fields to empty
        // objects. A null location shows the zhengzai_huoqu_dizhi message and changes nothing
        // else.
        if (cityInfo == null) {
            ((CommonView) getView()).showAlert("", PilotApp.getInstance().getResources().getString(R.string.get_location_failure), new String[0]);
            resetLocations();
        } else if (this.upLocation == null) {
            ((CommonView) getView()).showAlert("", mContext.getResources().getString(R.string.zhengzai_huoqu_dizhi), new String[0]);
        } else {
            if (CityLookup.isCityInCategory(cityInfo.cityId, serviceType)) {
                // Only accuracy strictly above 60 adds the "inaccuracy" argument; exactly 60 shows
                // the plain alert.
                if (MapServiceHolder.getInstance().getLocationService().getAccuracy() > 60) {
                    ((CommonView) getView()).showAlert(cityInfo.showCityName, this.upLocation.name, "inaccuracy");
                } else {
                    ((CommonView) getView()).showAlert(cityInfo.showCityName, this.upLocation.name, new String[0]);
                }
                requestSuggestAddress();
            } else {
                ((CommonView) getView()).showAlert("", getNoServiceMessage(), new String[0]);
            }
        }
        ((CommonView) getView()).setDate(null);
        ((CommonView) getView()).showDownAddress("", "");
    }

    /**
     * Types "11", "12" and "-1" share one message. Any unlisted type, or a missing context, gives
     * the empty string.
     */
    public String getNoServiceMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12575, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (mContext == null) {
            return "";
        } else {
            String message = "";

            if (StringUtils2.isEqual("14", serviceType)) {
                message = mContext.getString(R.string.ucar_oncall_noservice);
            } else if (StringUtils2.isEqual("13", serviceType)) {
                message = mContext.getString(R.string.ucar_bookcar_noservice);
            } else if (StringUtils2.isEqual("15", serviceType)) {
                message = mContext.getString(R.string.ucar_bookcar_multi_noservice);
            } else if (StringUtils2.isEqual("7", serviceType)) {
                message = mContext.getString(R.string.ucar_pickup_flight_noservice);
            } else if (StringUtils2.isEqual("8", serviceType)) {
                message = mContext.getString(R.string.ucar_send_flight_noservice);
            } else if (StringUtils2.isEqual("5", serviceType)) {
                message = mContext.getString(R.string.ucar_pickup_train_noservice);
            } else if (StringUtils2.isEqual("6", serviceType)) {
                message = mContext.getString(R.string.ucar_send_train_noservice);
            } else if (StringUtils2.isEqual("11", serviceType)) {
                message = mContext.getString(R.string.ucar_hire_car_noservice);
            } else if (StringUtils2.isEqual("12", serviceType)) {
                message = mContext.getString(R.string.ucar_hire_car_noservice);
            } else if (StringUtils2.isEqual("-1", serviceType)) {
                message = mContext.getString(R.string.ucar_hire_car_noservice);
            }

            return message;
        }
    }

    /**
     * Despite the name, this replaces the pickup city and location, then runs the same alert and
     * suggestion logic as onCityChanged and tries the hand-off.
     */
    public void onDestinationSelected(BaseCityInfo cityInfo, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 12576, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        if (cityInfo != null) {
            // Only a changed city clears the drop-off. The new drop-off city is the same object as
            // the new pickup city.
            if (!this.upCityInfo.cityId.equals(cityInfo.cityId)) {
                ((CommonView) getView()).showDownAddress("", "");

                setSuggestPending(false);

                this.downLocation = new NormalLocation();
                this.downCityInfo = cityInfo;
            }
        }
        this.upCityInfo = cityInfo;
        this.upLocation = location;
        if (callback != null) {
            callback.onCityLocationSelected(this.upCityInfo, this.upLocation);
        }
        // After resetLocations the names are empty, so the tryStartBizOrder call below returns
        // false either way.
        if (cityInfo == null) {
            ((CommonView) getView()).showAlert("", PilotApp.getInstance().getResources().getString(R.string.get_location_failure), new String[0]);
            resetLocations();
        } else {
            if (CityLookup.isCityInCategory(cityInfo.cityId, serviceType)) {
                if (MapServiceHolder.getInstance().getLocationService().getAccuracy() > 60) {
                    ((CommonView) getView()).showAlert(cityInfo.showCityName, this.upLocation.name, "inaccuracy");
                } else {
                    ((CommonView) getView()).showAlert(cityInfo.showCityName, this.upLocation.name, new String[0]);
                }

                requestSuggestAddress();
            } else {
                ((CommonView) getView()).showAlert("", getNoServiceMessage(), new String[0]);
            }
        }
        // Runs in every case, so a drop-off already set in the same city can complete the order
        // right away.
        tryStartBizOrder();
    }

    /**
     * Fresh empty objects rather than null keep later reads such as upCityInfo.cityId and
     * downLocation.name working.
     */
    public void resetLocations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        upCityInfo = new BaseCityInfo();
        upLocation = new NormalLocation();
        downCityInfo = new BaseCityInfo();
        downLocation = new NormalLocation();
    }

    /**
     * Records the select event and hides the suggestion. When a recommendation exists, it becomes
     * the drop-off and the hand-off is tried.
     */
    public void onRecommendAddressSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(mContext, "offAddressRecommend_select");
        if (isViewAttached()) {
            ((CommonView) getView()).showStateInfo(false, "");
        }

        if (this.recommendCityInfo != null && this.recommendLocation != null) {
            // The drop-off now refers to the same objects as the recommendation fields.
            this.downCityInfo = this.recommendCityInfo;
            this.downLocation = this.recommendLocation;
            if (isViewAttached()) {
                ((CommonView) getView()).showDownAddress("", this.downLocation.name);
            }
            tryStartBizOrder();
        }
    }

    public void onRecommendAddressClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(mContext, "offAddressRecommend_close");
        // The pending flag is cleared only with a view attached.
        if (isViewAttached()) {
            setSuggestPending(false );

            ((CommonView) getView()).showStateInfo(false, "");
        }
    }

    /**
     * Records a click event for service types "14", "13", "7" and "5" only. It then opens the
     * common-address screen.
     */
    public void onCommonAddressClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isViewAttached() || mContext == null) {
            return;
        }
        if (StringUtils2.isEqual(serviceType, "14")) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_lj_scclick");
        } else if (StringUtils2.isEqual(serviceType, "13")) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_yy_scclick");
        } else if (StringUtils2.isEqual(serviceType, "7")) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_jj_scclick");
        } else if (StringUtils2.isEqual(serviceType, "5")) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_jz_scclick");
        }

        Intent intent = new Intent();
        intent.setClass(mContext, AddCommonAddress.class);
        intent.putExtra("ADDRESS_IS_CLICKABLE", true);
        // Uses request code 10161, so the result goes through the drop-off branch of
        // onActivityResult. That branch reads "city_info" and "location_select".
        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10161);
        }
    }

    public void onUpAddressClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12581, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Needs login like selectDownAddress. It then opens the pickup picker for a served city,
        // or a city picker first.
        if (checkLogin()) {
            BookingTracker.trackPickupPlaceClick(serviceType);

            if (this.upCityInfo != null) {
                // The first branch is also taken when there is no top fragment;
                // openUpAddressActivity then starts nothing.
                if (CityLookup.isCityInCategory(upCityInfo.cityId, serviceType) || ((BaseActivity) mContext).getTopFragment() == null) {

                    // A map scale with isInFence equal to 1 reports a location error to the
                    // callback instead of opening the picker.
                    if (getOrderService().getMapScale() != null && getOrderService().getMapScale().isInFence == 1) {
                        if (callback != null) {
                            callback.onLocationError();
                        }
                    }

                    else {
                        openUpAddressActivity(false, this.upCityInfo);
                    }
                } else {
                    Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                    intent.putExtra("isFromUpAddress", true);
                    // Subclasses add their own extras before the city picker starts; its result
                    // returns under 10171.
                    prepareIntent(intent);
                    ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10171);
                }
            } else {
                Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                intent.putExtra("isFromUpAddress", true);
                prepareIntent(intent);
                ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10171);
            }
        }
    }

    /**
     * With a view attached, sets the shared move detector to ignore map moves. onActivityResult
     * calls this before reopening the pickup picker for a newly chosen city.
     */
    private void markCityChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12582, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isViewAttached()) {
            MapOverlayManager.getInstance().getMoveDetector().setIgnoreMove(true);
        }
    }

    /**
     * Called on the city-picker intent in onUpAddressClick, after "isFromUpAddress" is set and
     * before the activity starts.
     */
    public abstract void prepareIntent(Intent intent);
}
