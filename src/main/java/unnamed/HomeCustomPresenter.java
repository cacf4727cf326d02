/*
 * Presenter for a home screen grid of custom trip icons, which loads, shows and acts on the icons
 * and turns a tapped icon into a ride order. The icon list comes from a cached JSON response, is
 * refreshed from the server by city, and always gets an "add" entry appended at the end. A tap
 * runs through login, view, city and service checks, then either opens the icon editor, opens an
 * order preview, or builds an order that gets a driving route estimate and is submitted. If
 * submission fails with a driver-group code, the user picks a driver and the same order is
 * submitted again. Every method first offers its call to PatchProxy and returns the proxy's result
 * if the proxy reports the call as supported.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.custom.CustomIconActivity;
import com.lorvalix.utcar.ucar.custom.CustomManageActivity;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.mvvmtest.activity.PregnantCarActivity;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconRequest;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconResponse;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeCustomPresenter<V extends IconView> extends BasePresenter<V> {
    /**
     * Static join point for executions of onItemClick, built once in preClinit and combined with
     * each call's arguments before being handed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart joinPoint0 = null;
    /**
     * Passed unchanged as "custom_from_type" in the bundle that openOrderPreview builds.
     */
    private static int customFromType = 2;
    /**
     * Redirect object that every PatchProxy.proxy call in this class is given; the anonymous
     * callbacks declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily filled by getCityInfo from SelectedCityHolder and then kept, so later city changes in
     * the holder are not seen through this field.
     */
    private BaseCityInfo cityInfo;
    /**
     * Shared icon list: replaced by getCustomIcons from the cache and by a successful fetch,
     * extended by addAddButton, and reused by the fetch error paths as the fallback to show.
     */
    private ArrayList<CustomIconInfo> customIcons;

    static {
        // Runs at class load, so joinPoint0 is ready before any onItemClick call builds its join
        // point from it.
        preClinit();
    }

    private static void preClinit() {
        // If the proxy handles the call, the join point stays null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("HomeCustomPresenter.java", HomeCustomPresenter.class);
        // Describes the method-execution signature of onItemClick(CustomIconInfo item, int
        // position) returning void.
        joinPoint0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.custom.HomeCustomPresenter", "com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo:int", "item:position", "", "void"), 178);
    }

    public HomeCustomPresenter(Context context) {
        super(context);
        // Starts non-null and empty so the fetch error paths can read its size before any load has
        // happened.
        this.customIcons = new ArrayList<>();
    }

    /**
     * Returns the icons to draw at first, read from the local cache rather than the server;
     * fetchCustomIcons does the network refresh.
     */
    public List<CustomIconInfo> getCustomIcons() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13354, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Overwrites any list a previous fetch stored, so the cached JSON is the source of truth
        // here.
        this.customIcons = loadCachedIcons();
        // Appends the add entry; because this runs before the size check, any non-null cached
        // list, even an empty one, has size at least 1 afterwards.
        addAddButton();
        if ((this.customIcons != null ? this.customIcons.size() : 0) > 0) {
            return this.customIcons;
        }
        // Reached only when loadCachedIcons gave null, which happens when the cached response
        // holds no customized list.
        return getDefaultIcons();
    }

    /**
     * Builds a new one-item list holding only the add entry, with the same field values that
     * addAddButton appends.
     */
    private List<CustomIconInfo> getDefaultIcons() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13355, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<CustomIconInfo> defaultList = new ArrayList<>();
        CustomIconInfo info = new CustomIconInfo();
        info.name = this.mContext.getString(R.string.custom_add);
        info.imgResId = R.drawable.custom_icon_add;
        // Type "0" is what onItemClick checks to send a tap to openIconAdd instead of
        // openIconDetail.
        info.type = "0";
        info.isPre = "1";
        defaultList.add(info);
        return defaultList;
    }

    /**
     * Reads the icon list from the JSON string that fetchCustomIcons stores under the same
     * preference key; empty or unparseable data gives an empty list.
     */
    private ArrayList loadCachedIcons() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13356, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // The default "" makes a missing entry take the same path as an empty one.
        String json = PrefsStore.getString("key_home_custom_cache_new", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsing with fastjson can throw on malformed text; the catch turns that into an
                // empty list instead of letting the caller fail.
                CustomIconResponse response = (CustomIconResponse) JSON.parseObject(json, CustomIconResponse.class);
                if (response != null) {
                    // May be null if the stored JSON has no customized list, which getCustomIcons
                    // then treats as no icons.
                    return response.getCustomizedList();
                }
            } catch (Exception e) {
                // A fresh list on parse failure, so the caller still gets a mutable list that
                // addAddButton can append to.
                return new ArrayList();
            }
        }
        return new ArrayList();
    }

    /**
     * Opens the custom icon management screen after recording a click event, requiring a known end
     * city and start city and a logged-in user.
     */
    public void onCustomManageClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(this.mContext, "H_dzsy_gl");
        BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
        BaseCityInfo startCity = SelectedCityHolder.getInstance().getCity();
        // Both the end city from PilotApp and the start city from SelectedCityHolder need a
        // non-empty cityId; if either is missing the user sees a location failure toast and
        // nothing opens.
        if (cityInfo == null || TextUtils.isEmpty(cityInfo.cityId) || startCity == null || TextUtils.isEmpty(startCity.cityId)) {
            ((BaseActivity) this.mContext).showToast(this.mContext.getResources().getString(R.string.get_location_failure));
        } else if (PilotApp.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(this.mContext, CustomManageActivity.class);
            // firstCityId comes from the cached cityInfo, which can differ from the end city sent
            // as "city_info" once the holder's city has changed.
            if (getCityInfo() != null) {
                intent.putExtra("firstCityId", getCityInfo().cityId);
            }
            intent.putExtra("city_info", PilotApp.getInstance().getEndCity());
            if (this.mContext instanceof BaseActivity) {
                ((BaseActivity) this.mContext).startActivity(intent);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * Starts the login verification flow, but only when mContext is a non-null BaseActivity;
     * otherwise the call does nothing.
     */
    public void goToLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mContext != null && (this.mContext instanceof BaseActivity)) {
            LoginFlow.startVerify(this.mContext, null);
        }
    }

    /**
     * Entry point for a tap on an icon: after the guards it sends type "0" icons to openIconAdd
     * and all others to openIconDetail.
     */
    public void onItemClick(CustomIconInfo item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 13359, new Class[]{CustomIconInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so the finally block can report it on every exit path, including
        // the early returns.
        JoinPoint joinPoint = Factory.makeJP(joinPoint0, this, this, item, Conversions.intObject(position));
        try {
            // Repeated taps within DeviceUtils' fast-click window are dropped, though the finally
            // block still tracks them.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            // Not logged in sends the user to login; a detached view or a null item ends the call
            // silently.
            if (!PilotApp.getInstance().isLogin()) {
                goToLogin();
            } else if (!isViewAttached() || item == null) {
            } else {
                // The helpers below cast mContext to BaseActivity, so anything else stops here.
                if (!(this.mContext instanceof BaseActivity)) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(this.mContext, "XQ_dz_dzfwclick");
                BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
                BaseActivity baseActivity = (BaseActivity) this.mContext;
                // checkCityService shows its own toast when the end city is missing or
                // unsupported, so a false result needs no further message here.
                if (checkCityService()) {
                    if ("0".equals(item.type)) {
                        openIconAdd(item, position, baseActivity, cityInfo);
                    } else {
                        openIconDetail(item, position, baseActivity, cityInfo);
                    }
                }
            }
        } finally {
            // Runs whether the body returned early or not, so every tap that gets past the
            // PatchProxy guard is tracked once.
            ClickEventTracker.getInstance().trackItemClick(joinPoint);
        }
    }

    /**
     * Starts a new icon: builds a fresh CustomIconInfo from the account and the tapped slot and
     * opens CustomIconActivity to edit it.
     */
    private void openIconAdd(CustomIconInfo item, int position, BaseActivity baseActivity, BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), baseActivity, cityInfo}, this, changeQuickRedirect, false, 13360, new Class[]{CustomIconInfo.class, Integer.TYPE, BaseActivity.class, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(this.mContext, "H_dzsy_xz");
        // Login is checked again even though onItemClick already checked it, so a direct call
        // still falls back to goToLogin.
        if (PilotApp.getInstance().isLogin()) {
            Intent intent = new Intent();
            CustomIconInfo info = new CustomIconInfo();
            intent.putExtra("city_info", cityInfo);
            // The slot index becomes the sort id, so a tap on position 3 gives a new icon with
            // sortId "3".
            info.sortId = String.valueOf(position);
            info.isDisplay = "1";
            info.type = "0";
            info.passengerMobile = PilotApp.getInstance().getAccount().tel;
            info.passengerCountryCode = PilotApp.getInstance().getAccount().countryCode;
            info.passengerName = PilotApp.getInstance().getAccount().name;
            info.accountName = item.accountName;
            info.accountType = item.accountType;
            // Account details are copied from the tapped add entry, while the passenger details
            // come from the logged-in account.
            info.accountId = item.accountId;
            info.isPre = item.isPre;
            // "-1" is the car type placed on new icons; openOrderPreview substitutes "2" only when
            // this field is empty.
            info.estimateCarType = "-1";
            intent.putExtra("icon_info", info);
            if (getCityInfo() != null) {
                intent.putExtra("firstCityId", getCityInfo().cityId);
            }
            intent.setClass(this.mContext, CustomIconActivity.class);
            baseActivity.startActivity(intent);
            return;
        }
        goToLogin();
    }

    /**
     * Decides what a non-add icon does: preview an order, edit the icon, create an order directly,
     * or open a special marketing screen, based on type, marketingId and icon flags.
     */
    private void openIconDetail(CustomIconInfo item, int position, BaseActivity baseActivity, BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), baseActivity, cityInfo}, this, changeQuickRedirect, false, 13361, new Class[]{CustomIconInfo.class, Integer.TYPE, BaseActivity.class, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PilotApp.getInstance().isLogin()) {
            goToLogin();
        } else if (cityInfo != null) {
            // Type "4" icons go through more checks; all other types branch only on isDefault and
            // isPre.
            if ("4".equals(item.type)) {
                // This marketingId opens a PregnantCarActivity, with the gatekeeper flag choosing
                // between the mvvmtest version and the book version.
                if ("9000".equals(item.marketingId)) {
                    Intent intent = new Intent();
                    if (GatekeeperManager.isEnabled(FeatureKeys.MVVM_PREGNANT_CAR)) {
                        intent.setClass(this.mContext, PregnantCarActivity.class);
                    } else {
                        intent.setClass(this.mContext, com.lorvalix.utcar.ucar.book.activity.PregnantCarActivity.class);
                    }
                    Bundle b = new Bundle();
                    UCarOrderInfo uCarOrder = OrderInfoConverter.toUCarOrder(item);
                    // The start of the order is overwritten with the current end city and its POI,
                    // whatever start the icon stored.
                    uCarOrder.startCityId = PilotApp.getInstance().getEndCity().cityId;
                    uCarOrder.startPositionDetail = cityInfo.poiAddress;
                    uCarOrder.startpoint = cityInfo.poiName;
                    uCarOrder.startlatitude = String.valueOf(cityInfo.cityLat);
                    uCarOrder.startlongitude = String.valueOf(cityInfo.cityLng);
                    // The key is "city_info" but the value is the whole UCarOrderInfo, wrapped in
                    // a Bundle under "order_info".
                    b.putSerializable("city_info", uCarOrder);
                    intent.putExtra("order_info", b);
                    this.mContext.startActivity(intent);
                } else if ("0".equals(item.isServiceEdit)) {
                    openOrderPreview(item);
                } else if (TextUtils.isEmpty(item.passengerMobile)) {
                    openIconEditor(item, position);
                } else if ("1".equals(item.isPre)) {
                    openOrderPreview(item);
                } else {
                    confirmAndCreateOrder(item);
                }
            } else if (item.isDefault) {
                // Default icons are not edited in place; a fresh add-type icon carrying only name
                // and url goes to the editor.
                CustomIconInfo iconInfo = new CustomIconInfo();
                iconInfo.type = "0";
                iconInfo.name = item.name;
                iconInfo.url = item.url;
                openIconEditor(iconInfo, position);
            } else {
                // Same split as the type "4" tail: pre-marked icons are previewed, others create
                // an order without preview.
                if ("1".equals(item.isPre)) {
                    openOrderPreview(item);
                } else {
                    confirmAndCreateOrder(item);
                }
            }
        } else {
            ((BaseActivity) this.mContext).showToast(this.mContext.getString(R.string.location_fail_relocation));
        }
    }

    /**
     * Opens CustomIconActivity for an existing icon, using the current end city as "city_info".
     */
    private void openIconEditor(CustomIconInfo item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 13362, new Class[]{CustomIconInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city_info", PilotApp.getInstance().getEndCity());
        // Changes the caller's item, so the tapped icon object keeps the new sortId after this
        // call.
        item.sortId = String.valueOf(position);
        intent.putExtra("icon_info", item);
        if (getCityInfo() != null) {
            intent.putExtra("firstCityId", getCityInfo().cityId);
        }
        intent.setClass(this.mContext, CustomIconActivity.class);
        this.mContext.startActivity(intent);
    }

    /**
     * Returns true only when the end city has an id, is open for the service, is open for type
     * "14" and has a route for "14"; each failure shows its own toast.
     */
    private boolean checkCityService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13363, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
        // Casting mContext to BaseActivity for the toasts relies on the caller having checked
        // that, as onItemClick does.
        if (endCity != null && !TextUtils.isEmpty(endCity.cityId)) {
            // The first failing check decides the message: a city not open at all shows
            // city_notsupport, and a city open but lacking type or route "14" shows
            // ucar_noservice.
            if (!CityLookup.isOpenUCar(endCity.cityId)) {
                ((BaseActivity) this.mContext).showToast(this.mContext.getResources().getString(R.string.city_notsupport));
                return false;
            } else if (!CityLookup.isOpenType14(endCity.cityId) || !CityLookup.hasUCarRoute(endCity.cityId, "14")) {
                ((BaseActivity) this.mContext).showToast(this.mContext.getResources().getString(R.string.ucar_noservice));
                return false;
            } else {
                // Reached only when all three CityLookup checks pass.
                return true;
            }
        }
        ((BaseActivity) this.mContext).showToast(this.mContext.getResources().getString(R.string.get_location_failure));
        return false;
    }

    /**
     * Creates the order from an icon, first showing a configured dialog when OrderDialogManager
     * finds a matching city rule.
     */
    private void confirmAndCreateOrder(final CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{iconInfo}, this, changeQuickRedirect, false, 13364, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UCarOrderInfo orderInfo = OrderInfoConverter.toUCarOrder(iconInfo);
        // The pair holds a Boolean match flag first and a config string second.
        Pair result = OrderDialogManager.getInstance().findMatchingCityRule(orderInfo);
        // The dialog appears only if the rule matched, the config string is non-empty and mContext
        // is a BaseActivity; in every other case the order is created without asking.
        if (((Boolean) result.first).booleanValue() && this.mContext != null && (this.mContext instanceof BaseActivity) && !TextUtils.isEmpty((CharSequence) result.second)) {
            OrderDialogManager.getInstance().showDialogFromConfig((BaseActivity) this.mContext, (String) result.second, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onButtonClick(int which) {
                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 13373, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The button index is not checked, so any button in the dialog continues to
                    // order creation.
                    HomeCustomPresenter.this.createOrderWithRoute(iconInfo);
                }
            });
        } else {
            // Same continuation as the dialog button, run at once when no dialog is shown.
            createOrderWithRoute(iconInfo);
        }
    }

    /**
     * Fills in time and trip estimates on a fresh UCarOrderInfo and submits it once the driving
     * route lookup calls back.
     */
    private void createOrderWithRoute(final CustomIconInfo iconInfo) {
        final UCarOrderInfo orderInfo;
        if (PatchProxy.proxy(new Object[]{iconInfo}, this, changeQuickRedirect, false, 13365, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        orderInfo = OrderInfoConverter.toUCarOrder(iconInfo);
        // Order time is the timestamp calendar's time in epoch milliseconds, stored as a string.
        long timeStamp = PilotApp.getInstance().getTimestampCalendar().getTime().getTime();
        orderInfo.orderTime = String.valueOf(timeStamp);
        // Both check flags are cleared on every order built here, before the route lookup starts.
        orderInfo.needCheckFloatFactor = false;
        orderInfo.checkSchemeId = false;
        // Route endpoints come from the converted order's coordinate strings, while the fallback
        // below uses the icon's estimate coordinates.
        double startLat = NumberUtils.parseDouble(orderInfo.startlatitude);
        double startLon = NumberUtils.parseDouble(orderInfo.startlongitude);
        double endLat = NumberUtils.parseDouble(orderInfo.endlatitude);
        double endLon = NumberUtils.parseDouble(orderInfo.endlongitude);
        // The order is submitted only inside this callback, so nothing is sent until the route
        // lookup answers.
        DrivingRouteHelper.drivingRoute(startLat, startLon, endLat, endLon, new DrivingRouteHelper.RouteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteResult(RouteInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13374, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With a route, distance, planned time, raw seconds and path segments all come
                // from the RouteInfo.
                if (info != null) {
                    orderInfo.estimateDistance = String.valueOf(info.trace);
                    orderInfo.planTime = String.valueOf(info.time);
                    orderInfo.estimateSecond = (long) info.originalTime;
                    orderInfo.steps = info.pathSegments;
                    HomeCustomPresenter.this.submitOrder(orderInfo);
                    return;
                }
                // no route found: estimate from the straight-line distance between the board and drop-off points
                double distance = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(new GeoPoint(NumberUtils.parseDouble(iconInfo.estimateBoardLat), NumberUtils.parseDouble(iconInfo.estimateBoardLon)), new GeoPoint(NumberUtils.parseDouble(iconInfo.estimateOffLat), NumberUtils.parseDouble(iconInfo.estimateOffLon)));
                // For example, a distance of 1000 rounds to "1000"; 1000 / 330 is about 3.03, so
                // planTime becomes "3" and estimateSecond becomes (long) 181.8 = 181.
                orderInfo.estimateDistance = String.valueOf(Math.round(distance));
                UCarOrderInfo uCarOrderInfo = orderInfo;
                double planMinutes = distance / 330.0d;
                uCarOrderInfo.planTime = String.valueOf(Math.round(planMinutes));
                orderInfo.estimateSecond = (long) (planMinutes * 60.0d);
                HomeCustomPresenter.this.submitOrder(orderInfo);
            }
        });
    }

    /**
     * Sends the order through OrderSubmitter with mContext as the activity; on success it opens
     * the dispatch screen, and on two failure codes it starts a recovery path.
     */
    public void submitOrder(final UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 13366, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        OrderSubmitter submitter = new OrderSubmitter();
        submitter.submitOrder((BaseActivity) this.mContext, orderInfo, new UCarOrderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
            }

            @Override
            public void onFailure(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 13376, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code -15 asks the user to pick from a driver group and resubmit, code -16 shows
                // StopServiceDialogFragment with the server message, and all other codes are
                // ignored here.
                if (code == -15) {
                    HomeCustomPresenter.this.queryDriverGroup(orderInfo);
                } else if (code == -16) {
                    Bundle bundle = new Bundle();
                    bundle.putString("copyWriting", message);
                    ((BaseActivity) HomeCustomPresenter.this.mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, bundle, null, 4);
                }
            }

            @Override
            public void onOrderResult(UCarOrderInfo orderInfo2, Object object) {
                // A null result object ends the callback without tracking or navigation.
                if (PatchProxy.proxy(new Object[]{orderInfo2, object}, this, changeQuickRedirect, false, 13375, new Class[]{UCarOrderInfo.class, Object.class}, Void.TYPE).isSupported || object == null) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(HomeCustomPresenter.this.mContext, "XQ_dz_dzfwxd");
                // The result object is cast without a type check, so it must be a
                // CreateOrderResponseModel.
                CreateOrderResponseModel result = (CreateOrderResponseModel) object;
                OrderTracker.trackOrderCreated(HomeCustomPresenter.this.mContext, orderInfo, result);
                Bundle bundle = new Bundle();
                bundle.putSerializable("createOrderData", orderInfo);
                bundle.putString("order_id", result.orderId);
                bundle.putBoolean("fromMainMapFragement", true);
                bundle.putString("upLat", orderInfo.startlatitude);
                bundle.putString("upLng", orderInfo.startlongitude);
                // Under the "cityInfo" key this stores the start city id, not a BaseCityInfo.
                bundle.putSerializable("cityInfo", orderInfo.startCityId);
                bundle.putSerializable("data", result);
                bundle.putBoolean("from", true);
                bundle.putInt("type", result.orderFlag);
                bundle.putBoolean("isFromCreateOrder", true);
                bundle.putString("typetitle", orderInfo.serviceType);
                bundle.putInt("closeDispatchType", 1);
                DispatchFragment fragment = new DispatchFragment();
                // Uses the router service when it is available and otherwise posts a BizJumpParams
                // event on EventBus carrying the same bundle, without the fragment instance.
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openFragment(fragment, bundle);
                } else {
                    EventBus.getDefault().post(new BizJumpParams(BizType.BIZ_TYPE_UCAR, bundle));
                }
                // Runs after either navigation path, so the order is reported once per successful
                // result.
                OrderTracker.reportOrderToTalkingData(HomeCustomPresenter.this.mContext, orderInfo, result);
            }
        });
    }

    /**
     * Requests the drivers available near the order's start and, if any come back, lets the user
     * pick one and submits the order again bound to that driver.
     */
    private void queryDriverGroup(final UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 13367, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        DriverGroupRequest driverGroupRequest = new DriverGroupRequest();
        driverGroupRequest.setStartlatitude(orderInfo.startlatitude);
        driverGroupRequest.setStartlongitude(orderInfo.startlongitude);
        driverGroupRequest.setCarTypeIds(orderInfo.carTypeIds);
        driverGroupRequest.setOrderTime(orderInfo.orderTime);
        driverGroupRequest.setStartCityId(orderInfo.startCityId);
        MapiClient.sendRequest(this, driverGroupRequest, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean success, Object object) {
                // Errors are not handled here and return false.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> mapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 13377, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A missing response or content ends quietly without showing anything.
                if (mapiResponse == null || mapiResponse.getContent() == null) {
                    return false;
                }
                ArrayList<DriverGroup> driverList = mapiResponse.getContent().getDriverList();
                // An empty driver list shows no picker, and the order stays unsubmitted.
                if (!driverList.isEmpty()) {
                    Bundle args = new Bundle();
                    args.putSerializable("driver_group", driverList);
                    ResultCallback callback = new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(Object shortId) {
                            // A null selection from the picker is ignored, which leaves the order
                            // unsubmitted.
                            if (PatchProxy.proxy(new Object[]{shortId}, this, changeQuickRedirect, false, 13378, new Class[]{Object.class}, Void.TYPE).isSupported || shortId == null) {
                                return;
                            }
                            String driverId = (String) shortId;
                            // Skipped once the view is detached; otherwise the same orderInfo gets
                            // the driver id and has its exclusive check turned off before going
                            // back through submitOrder.
                            if (HomeCustomPresenter.this.isViewAttached()) {
                                orderInfo.driverId = driverId;
                                orderInfo.setCheckExclusive(false);
                                HomeCustomPresenter.this.submitOrder(orderInfo);
                            }
                        }
                    };
                    // The picker fragment receives the callback at creation and uses the shared
                    // animation type 4.
                    DriverGroupFragment fragment = (DriverGroupFragment) BaseFragment.create2(HomeCustomPresenter.this.mContext, DriverGroupFragment.class, args, callback);
                    fragment.setAnimationType(4);
                    ((BaseActivity) HomeCustomPresenter.this.mContext).pushFragment(fragment);
                    // onSuccess returns false on every path.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Opens the order preview through the biz router or an EventBus jump, passing both the
     * converted order and the original icon.
     */
    private void openOrderPreview(CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{iconInfo}, this, changeQuickRedirect, false, 13368, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UCarOrderInfo uCarOrder = OrderInfoConverter.toUCarOrder(iconInfo);
        Bundle b = new Bundle();
        b.putSerializable("orderInformation", uCarOrder);
        b.putSerializable("customized", iconInfo);
        // An empty estimateCarType falls back to "2"; for example null or "" gives "2", while "-1"
        // from openIconAdd is passed through as is.
        String carType = TextUtils.isEmpty(iconInfo.estimateCarType) ? "2" : iconInfo.estimateCarType;
        b.putString("customCarType", carType);
        b.putBoolean("previewOrder", true);
        b.putString("custom_title", iconInfo.name);
        b.putString("isEdit", iconInfo.isEdit);
        b.putString("custom_title", iconInfo.name);
        b.putInt("custom_from_type", customFromType);
        // Both paths pass 2 as their first argument along with the UCar biz type and the same
        // bundle.
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, b);
        } else {
            EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, b));
        }
    }

    /**
     * Synchronized, so concurrent first calls read SelectedCityHolder only until one of them
     * stores a non-null city; a null result is retried on the next call.
     */
    public synchronized BaseCityInfo getCityInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13369, new Class[0], BaseCityInfo.class);
        if (proxy.isSupported) {
            return (BaseCityInfo) proxy.result;
        }
        if (this.cityInfo == null) {
            this.cityInfo = SelectedCityHolder.getInstance().getCity();
        }
        return this.cityInfo;
    }

    /**
     * Refreshes the icon list from the server for the current city, caches the raw response, and
     * pushes the result to the view.
     */
    public void fetchCustomIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a city id no request is made; the locating toast shows only when the attached
        // view itself is a BaseActivity.
        if (getCityInfo() == null || TextUtils.isEmpty(getCityInfo().cityId)) {
            if (isViewAttached() && (getView() instanceof BaseActivity)) {
                ((BaseActivity) getView()).showToast(this.mContext.getString(R.string.city_locating));
                return;
            }
            return;
        }
        Logger.d("fetchCustomIcons");
        CustomIconRequest driverRequest = new CustomIconRequest();
        driverRequest.setCityId(getCityInfo().cityId);
        // showLoading returns false, so the request runs without a loading indicator.
        MapiClient.sendRequest(this, driverRequest, new MapiCallback<HttpMapiResponse<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean onError(boolean success, Object object) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), object}, this, changeQuickRedirect, false, 13380, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                // On error the last list is shown if it has entries, otherwise the single add
                // entry from getDefaultIcons.
                if (HomeCustomPresenter.this.customIcons != null && HomeCustomPresenter.this.customIcons.size() > 0) {
                    if (HomeCustomPresenter.this.isViewAttached()) {
                        ((IconView) HomeCustomPresenter.this.getView()).showIcons(HomeCustomPresenter.this.customIcons);
                    }
                } else if (HomeCustomPresenter.this.isViewAttached()) {
                    ((IconView) HomeCustomPresenter.this.getView()).showIcons(HomeCustomPresenter.this.getDefaultIcons());
                }
                // Returning false is the same result as in every branch of onSuccess.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<String> mapiResponse) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 13379, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                if (mapiResponse == null || mapiResponse.getContent() == null) {
                    return false;
                }
                // The raw string is cached before parsing, so loadCachedIcons will read it later
                // even if the parse below throws.
                PrefsStore.putString("key_home_custom_cache_new", mapiResponse.getContent().toString());
                try {
                    CustomIconResponse response = (CustomIconResponse) JSON.parseObject(mapiResponse.getContent(), CustomIconResponse.class);
                    if (response != null && response.getCustomizedList() != null) {
                        // Replaces the shared list only when the response has a customized list; a
                        // null response or list leaves the old list and updates nothing on screen.
                        HomeCustomPresenter.this.customIcons = response.getCustomizedList();
                        // Appends the add entry, so the size check after it passes for any
                        // non-null list, even an empty one.
                        HomeCustomPresenter.this.addAddButton();
                        if (HomeCustomPresenter.this.customIcons.size() > 0 && HomeCustomPresenter.this.isViewAttached()) {
                            ((IconView) HomeCustomPresenter.this.getView()).showIcons(HomeCustomPresenter.this.customIcons);
                        }
                    }
                } catch (Exception e) {
                    // After a parse failure the view gets the same fallback as onError: the
                    // previous list if it is non-empty, otherwise the default list.
                    if (HomeCustomPresenter.this.customIcons != null && HomeCustomPresenter.this.customIcons.size() > 0) {
                        if (HomeCustomPresenter.this.isViewAttached()) {
                            ((IconView) HomeCustomPresenter.this.getView()).showIcons(HomeCustomPresenter.this.customIcons);
                        }
                    } else if (HomeCustomPresenter.this.isViewAttached()) {
                        ((IconView) HomeCustomPresenter.this.getView()).showIcons(HomeCustomPresenter.this.getDefaultIcons());
                    }
                }
                // Returns false whether parsing succeeded or failed.
                return false;
            }
        });
    }

    /**
     * Appends one add entry to the end of the shared list; it does nothing when the list is null,
     * and each call adds another entry.
     */
    private void addAddButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<CustomIconInfo> arrayList = this.customIcons;
        // Read into a local first, so a null list is skipped instead of failing on add.
        if (arrayList != null) {
            CustomIconInfo info = new CustomIconInfo();
            info.name = this.mContext.getString(R.string.custom_add);
            info.imgResId = R.drawable.custom_icon_add;
            info.type = "0";
            info.isPre = "1";
            this.customIcons.add(info);
        }
    }
}
