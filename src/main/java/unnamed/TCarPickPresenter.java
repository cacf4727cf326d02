/*
 * Drives the chartered-car pick screen by building one TCarOrderInfo from a service type, pickup
 * and drop-off cities and locations, and a use time. Results from the city picker, the address
 * pages and the date wheel each update that order, refresh the attached view, and then call
 * submitIfReady. That method hands the order to the service route, or posts it on EventBus, once
 * both addresses have names and, for service type "13", a use time is set. A cached
 * BaseShareOrderInfo seeds the service type when the screen starts and is cleared there, and
 * saveOrderInfo writes a new snapshot back. On every resume the screen asks the server for a
 * running order, enables or disables the serving entry, and keeps the response for jumpToOrder.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.tcar.book.fragment.TCarPickFragment;
import com.lorvalix.utcar.tcar.book.mapi.checkorder.CheckTCarOrderRequest;
import com.lorvalix.utcar.tcar.book.mapi.checkorder.CheckTCarOrderResponse;
import com.lorvalix.utcar.tcar.book.mode.TCarOrderInfo;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;

import java.util.Date;

/**
 * 包车，根据地址和出行日期生成订单
 */
public class TCarPickPresenter<V extends ServingOrderView> extends BasePresenter<V> {
    /**
     * Passed to the PatchProxy.proxy check at the top of most methods here; a call that reports
     * isSupported returns early, or returns the proxied result. The anonymous callbacks declare
     * their own field with this name, which hides this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor through initClickListener; bindClickListener attaches this
     * same instance to every view it is given.
     */
    protected BaseBookClickListener clickListener;
    /**
     * Latest response content saved by checkOrderStatus, whether or not it enabled the serving
     * entry; jumpToOrder reads it, and it stays null until a response with content arrives.
     */
    private CheckTCarOrderResponse checkOrderResponse;

    private final PilotApp app;
    /**
     * The order being assembled, shared by every handler below; submitIfReady serializes it whole
     * and buildShareOrderInfo copies its fields into the cache.
     */
    private TCarOrderInfo orderInfo = new TCarOrderInfo();
    /**
     * Built from the view cast to BaseFragment, so any view that is not a BaseFragment makes the
     * constructor throw ClassCastException.
     */
    private TCarPickMapPresenter lifecycleHelper;
    private final String cityListTypeKey = "cityListType";
    private final String bizTypeKey = "bizType";
    private final String cityInfoKey = "cityInfo";
    /**
     * Router path used both to submit the order and in cancelPendingOrder; each use checks that
     * the route is available before navigating to it.
     */
    private final String serviceRoute = "/service/app/biz";

    /**
     * initClickListener runs after super has received the view, so the listener is built with the
     * view that getView() returns at that point.
     */
    public TCarPickPresenter(Context context, V view) {
        super(context, view);
        app = (PilotApp) context.getApplicationContext();
        initClickListener();
        lifecycleHelper = new TCarPickMapPresenter((BaseFragment) view);
    }

    public void bindClickListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10645, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(clickListener);
    }

    public TCarPickMapPresenter getLifecycleHelper() {
        return lifecycleHelper;
    }

    /**
     * handleMapOperate must run first because it decides orderInfo.serviceType, which
     * applyServiceType then reads to set visibility.
     */
    public void initFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10646, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        handleMapOperate(bundle);
        applyServiceType();
    }

    /**
     * 处理地图点位
     *
     * @param bundle
     */
    private void handleMapOperate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10647, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cached share order is read and then cleared at once, so a saved snapshot seeds only
        // one screen start.
        BaseShareOrderInfo shareOrderInfo = ShareOrderCacheProvider.getInstance().getOrderInfo();
        ShareOrderCacheProvider.getInstance().clear();

        if (shareOrderInfo != null) {
            orderInfo.serviceType = shareOrderInfo.serviceType;
        } else {
            orderInfo.serviceType = "14";
        }

        // A type 0 map operation forces service type "14" and starts locating, overriding any
        // cached type. Type 1 keeps the cached type and centers the map on the cached pickup
        // point. A missing info object or any other type leaves things as already set.
        MapInfo info = (MapInfo) bundle.getSerializable("mapOperateInfo");
        if (info != null) {
            switch (info.type) {
                case 0:
                    orderInfo.serviceType = "14";
                    openMapPage();
                    break;
                case 1:
                    // The map is centered only when a cached order exists and both of its pickup
                    // coordinate strings are non-empty; otherwise the map is left where it is.
                    if (shareOrderInfo != null
                            && !TextUtils.isEmpty(shareOrderInfo.upLocation.lng)
                            && !TextUtils.isEmpty(shareOrderInfo.upLocation.lat)) {
                        MapServiceHolder.getInstance().getLocationService().setCenter(NumberUtils.parseDouble(shareOrderInfo.upLocation.lng), NumberUtils.parseDouble(shareOrderInfo.upLocation.lat));
                    }
                    break;
            }
        }
    }

    /**
     * 根据服务类型设置视图的显示状态
     */
    private void applyServiceType() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10648, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // "14" hides the serving area and "13" shows it; any other type, and a detached view,
        // leave visibility as it was.
        if ("14".equals(orderInfo.serviceType)) {
            if (isViewAttached()) {
                getView().setServingVisible(false);
            }
        } else if ("13".equals(orderInfo.serviceType)) {
            if (isViewAttached()) {
                getView().setServingVisible(true);
            }
        }
    }

    /**
     * 初始化点击事件
     */
    public void initClickListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10649, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        clickListener = new PickClickListener(this, getView());
    }

    /**
     * 打开上车地址选择页面
     */
    public void openUpAddress() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10650, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A null city, or one with an empty cityId, means the city lookup failed, so the city
        // picker opens first. Its result (10171) comes back through onActivityResult into
        // openAddressSelect with the chosen city.
        if ((orderInfo.upCityInfo == null) || TextUtils.isEmpty(orderInfo.upCityInfo.cityId)) { // cityId为空，说明获取城市失败了
            Intent intent = new Intent(app.getApplicationContext(), SelectCityActivity.class);
            // Type "14" asks the city picker for list type 253 and type "13" for list type 250.
            // Any other type sends neither a serviceType, a list type nor a bizType, only the
            // isFromUpAddress flag.
            if ("14".equals(orderInfo.serviceType)) {
                intent.putExtra("serviceType", "14");
                intent.putExtra(cityListTypeKey, 253);
                intent.putExtra(bizTypeKey, BizType.BIZ_TYPE_TCAR);
            } else if ("13".equals(orderInfo.serviceType)) {
                intent.putExtra("serviceType", "13");
                intent.putExtra(cityListTypeKey, 250);
                intent.putExtra(bizTypeKey, BizType.BIZ_TYPE_TCAR);
            }
            intent.putExtra("isFromUpAddress", true);
            if (isViewAttached()) {
                ((TCarPickFragment) getView()).startActivityForResult(intent, 10171);
            }
        } else {
            // A known city skips the picker and goes straight to the pickup address page with that
            // city.
            openAddressSelect(true, orderInfo.upCityInfo);
        }
    }

    /**
     * 打开下车地址选择页面
     */
    public void openDownAddress() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10651, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The drop-off branch of openAddressSelect only puts defaultCity into the intent, so a
        // null downCityInfo is passed through as it is.
        openAddressSelect(false, orderInfo.downCityInfo);
    }

    private void showProgress() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10652, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only tells the map move detector to ignore moves. It is called just before an address
        // page is launched.
        MapOverlayManager.getInstance().getMoveDetector().setIgnoreMove(true);
    }

    /**
     * 打开包车地址选择页面
     *
     * @param isUp true 上车地址 false 下车地址
     */
    public void openAddressSelect(boolean isUp, BaseCityInfo defaultCity) {
        if (PatchProxy.proxy(new Object[]{new Byte(isUp ? (byte) 1 : (byte) 0), defaultCity}, this, changeQuickRedirect, false, 10653, new Class[]{boolean.class, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent;
        int requestCode;
        if (isUp) {
            intent = new Intent(app.getApplicationContext(), UpAddressActivity.class);
            intent.putExtra(bizTypeKey, BizType.BIZ_TYPE_TCAR);
            intent.putExtra("title", app.getApplicationContext().getString(R.string.select_start_address));
            intent.putExtra(cityInfoKey, defaultCity);
            // Without both pickup coordinates, the page opens at the default city's center, so
            // defaultCity must not be null here. With both present, the stored strings are parsed
            // as doubles.
            if (TextUtils.isEmpty(orderInfo.upLocation.lat) || TextUtils.isEmpty(orderInfo.upLocation.lng)) {
                // 没有上车点信息，使用默认城市信息
                intent.putExtra("lat", defaultCity.cityLat);
                intent.putExtra("lng", defaultCity.cityLng);
            } else if (!TextUtils.isEmpty(orderInfo.upLocation.lat) && !TextUtils.isEmpty(orderInfo.upLocation.lng)) {
                intent.putExtra("lat", Double.parseDouble(orderInfo.upLocation.lat));
                intent.putExtra("lng", Double.parseDouble(orderInfo.upLocation.lng));
            }

            intent.putExtra("address", orderInfo.upLocation.name);
            intent.putExtra(cityListTypeKey, 253);
            // Pickup request code; onActivityResult sends results carrying this code to the pickup
            // branch.
            requestCode = 10160;
        } else {
            intent = new Intent(app.getApplicationContext(), DownAddressActivity.class);
            intent.putExtra(bizTypeKey, BizType.BIZ_TYPE_TCAR);
            intent.putExtra("title", app.getApplicationContext().getString(R.string.select_end_address));
            // Drop-off coordinates are passed only when both strings are set; otherwise the page
            // gets no lat or lng extras at all.
            if (!TextUtils.isEmpty(orderInfo.downLocation.lat) && !TextUtils.isEmpty(orderInfo.downLocation.lng)) {
                intent.putExtra("lat", Double.parseDouble(orderInfo.downLocation.lat));
                intent.putExtra("lng", Double.parseDouble(orderInfo.downLocation.lng));
            }
            intent.putExtra(cityInfoKey, defaultCity);
            intent.putExtra(cityListTypeKey, 250);
            requestCode = 10161;
        }
        // Nothing is launched while the view is detached. The view is cast to TCarPickFragment so
        // the result returns through that fragment.
        if (isViewAttached()) {
            showProgress();
            ((TCarPickFragment) getView()).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 处理回传的城市信息
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10654, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("BookTCarPresent --- resultCode " + resultCode + " requestCode " + requestCode);
        // Any result other than RESULT_OK, such as a cancelled picker, is dropped before data is
        // read, so the branches below assume data is present.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // City picker result from openUpAddress: the pickup address page is reopened with the
            // chosen city, and a null city ends the flow.
            case 10171:
                BaseCityInfo baseCityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                if (baseCityInfo == null) {
                    break;
                }
                openAddressSelect(true, baseCityInfo);
                break;
            case 10160: {
                BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                NormalLocation normalLocation = (NormalLocation) data.getSerializableExtra("location_select");
                // With no previous city, oldCityId is null and the comparison fails, so the first
                // pickup always resets the drop-off. For example, moving from city "1" to city "2"
                // empties downLocation and blanks the drop-off display.
                String oldCityId = orderInfo.upCityInfo == null ? null : orderInfo.upCityInfo.cityId;
                if (!cityInfo.cityId.equals(oldCityId)) {
                    // 需要将原来的下车地址重置
                    orderInfo.downCityInfo = (BaseCityInfo) ObjectUtils.clone(cityInfo);
                    orderInfo.downLocation = new NormalLocation();
                    if (isViewAttached()) {
                        getView().setServingTime("", "");
                    }
                }
                // Pickup and drop-off city are then both set to the new city, whether or not it
                // changed.
                orderInfo.upCityInfo = cityInfo;
                orderInfo.downCityInfo = cityInfo;
                orderInfo.upLocation = normalLocation;
                if (isViewAttached()) {
                    getView().showServingInfo(cityInfo.showCityName, normalLocation.name);
                }
                // When submitIfReady returns false the screen stays open, so the map is moved to
                // the chosen pickup point instead.
                if (!submitIfReady()) { // 没有页面跳转的情况，把地图上的定位改掉
                    moveMapToUpLocation();
                }
                break;
            }
            // Drop-off result: the city and location are stored and shown through setServingTime,
            // then submission is tried; its return value is not used here.
            case 10161: {
                // 处理下车地址
                BaseCityInfo downCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                NormalLocation normalLocation = (NormalLocation) data.getSerializableExtra("location_select");
                orderInfo.downCityInfo = downCityInfo;
                orderInfo.downLocation = normalLocation;
                if (isViewAttached()) {
                    getView().setServingTime(downCityInfo.showCityName, normalLocation.name);
                }
                submitIfReady();
                break;
            }
        }
    }

    /**
     * 选择了上车地点，关闭定位，移动到该点
     */
    private void moveMapToUpLocation() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10655, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing moves unless both coordinate strings are non-empty.
        if (TextUtils.isEmpty(orderInfo.upLocation.lng) || TextUtils.isEmpty(orderInfo.upLocation.lat)) {
            return;
        }
        double lng = NumberUtils.parseDouble(orderInfo.upLocation.lng);
        double lat = NumberUtils.parseDouble(orderInfo.upLocation.lat);
        MapServiceHolder.getInstance().getLocationService().setCenter(lng, lat);
        // After centering on the chosen point, auto refresh is turned off on the lifecycle helper.
        getLifecycleHelper().setAutoRefresh(false);
    }

    /**
     * 选择城市/修改名称后提交
     *
     * @return true 满足条件 完成跳转
     */
    private boolean submitIfReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10657, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 预约单未选择用车时间时不提交
        if (TextUtils.equals(orderInfo.serviceType, "13") && orderInfo.useCarTime == null) {
            return false;
        }
        // 目的地错误处理
        if (TextUtils.isEmpty(orderInfo.downLocation.name) || TextUtils.isEmpty(orderInfo.upLocation.name)) {
            return false;
        }
        // The order is sent only when the view is attached and hosted by a BaseActivity. The
        // method still returns true once both checks above pass, even if nothing was sent.
        if (isViewAttached() && ((TCarPickFragment) getView()).getActivity() instanceof BaseActivity) {
            Bundle resultBundle = new Bundle();
            // The whole orderInfo goes under the key "orderInformation".
            resultBundle.putSerializable("orderInformation", orderInfo);

            // When the service route exists, the bundle is opened through it with 2 and
            // BIZ_TYPE_TCAR. Otherwise the same three values are wrapped in BizJumpParams and
            // posted on the default EventBus.
            if (RouterAvailabilityChecker.checkRouterAvailable(serviceRoute)) {
                RouterView productApi = (RouterView) Router.getInstance().build(serviceRoute).navigation();
                productApi.openRoute(2, BizType.BIZ_TYPE_TCAR, resultBundle);
            } else {
                EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_TCAR, resultBundle));
            }
        }
        return true;
    }

    /**
     * 判断是否已登录，未登录时打开登录
     *
     * @return true 可以继续
     */
    public boolean ensureLoggedIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10658, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns false whenever the user is not logged in, after starting LoginFlow verification
        // if the view is a TCarPickFragment. The caller must stop, because the login result is not
        // awaited here.
        if (PilotApp.getInstance().isLogin()) {
            return true;
        }
        if (isViewAttached() && getView() instanceof TCarPickFragment) {
            LoginFlow.startVerify(((TCarPickFragment) getView()).getContext(), null);
        }
        return false;
    }

    /**
     * 打开时间选择
     */
    public void openDatePicker() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10659, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Bundle datePickBundle = new Bundle(); // 参数
        // The saved use time is put into the arguments, and the now button is turned off.
        putUseCarTime(datePickBundle);
        ResultCallback datePickResult = new ResultCallback() { // 结果回调
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10678, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a Date result is stored and shown. submitIfReady runs for every result, so
                // closing the picker without a date still retries submission with the old time.
                if (result instanceof Date) {
                    Date selectDate = (Date) result;
                    if (selectDate != null) {
                        setUseCarTime(selectDate, true);
                    }
                }
                submitIfReady();
            }
        };
        DateWheelWidget datePickWidget = (DateWheelWidget) BaseFragment.create2(mContext, DateWheelWidget.class, datePickBundle, datePickResult);
        // When the view is a fragment, the widget is pushed on mContext as a BaseActivity.
        // Otherwise the view itself is treated as a BaseActivity and shows a fragment of the
        // widget's class with the same bundle and callback.
        if (getView() instanceof BaseFragment) {
            ((BaseActivity) mContext).pushFragment(datePickWidget);
        } else if (isViewAttached()) {
            ((BaseActivity) getView()).showFragment(-1, datePickWidget.getClass(), datePickBundle, datePickResult, 4);
        }
    }

    /**
     * 将已保存的预约时间 注入到 时间选择器
     *
     * @param arguments
     */
    public void putUseCarTime(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 10660, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // use_time is null until a time has been chosen, and it is cleared again when the type
        // switches to "14".
        arguments.putSerializable("use_time", orderInfo.useCarTime);
        arguments.putBoolean("has_now_button", false);
    }

    /**
     * 选择了预约时间，设置预约用车时间
     *
     * @param date    日期
     * @param applyUi 是否刷新UI
     */
    public void setUseCarTime(Date date, boolean applyUi) {
        if (PatchProxy.proxy(new Object[]{date, new Byte(applyUi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10661, new Class[]{Date.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null date keeps the existing time. With applyUi false the time is stored without
        // updating the view.
        if (date == null) {
            return;
        }
        orderInfo.useCarTime = date;
        if (isViewAttached() && applyUi) {
            getView().setServingDate(date);
        }
    }

    /**
     * 选择服务类型，下一步操作
     *
     * @param serviceType 服务类型ID
     */
    public void setServiceType(String serviceType) {
        if (PatchProxy.proxy(new Object[]{serviceType}, this, changeQuickRedirect, false, 10662, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        orderInfo.serviceType = serviceType;
        // Switching to "14" clears both the stored time and the date display. Switching to "13"
        // keeps them, and without a time the submitIfReady that follows returns false.
        if ("14".equals(serviceType)) {
            orderInfo.useCarTime = null;
            if (isViewAttached()) {
                getView().setServingDate(null);
            }
        }
        submitIfReady();
    }

    public void openMapPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10663, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Turns on auto-locate and binds the route service to mContext, which must be a
        // BaseActivity for the cast to succeed.
        getLifecycleHelper().setAutoLocate(true);
        MapServiceHolder.getInstance().getRouteService().bindActivity((BaseActivity) mContext);
    }

    public void showLocatingHint() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10664, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            // The city part is blanked, leaving only the getting-address text.
            getView().showServingInfo("", app.getResources().getString(R.string.zhengzai_huoqu_dizhi));
        }
    }

    /**
     * 定位完成且有了坐标，刷新APP顶部显示
     */
    public void setCityAndLocation(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 10665, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order fields change only while the view is attached. Both pickup and drop-off city
        // take the located city, and the stored values are replaced even when the city turns out
        // to be unsupported.
        if (isViewAttached()) {
            orderInfo.upCityInfo = baseCityInfo;
            orderInfo.downCityInfo = baseCityInfo;
            orderInfo.upLocation = normalLocation;
            // A non-null city that CityLookup reports as open for TCar is shown and submission is
            // tried. A null city shows the location failure text, and an unsupported city shows
            // the not-supported text.
            if (baseCityInfo != null && CityLookup.isOpenTCar(baseCityInfo.cityId)) {
                showCityLocation(baseCityInfo);
                submitIfReady();
            } else {
                if (baseCityInfo == null) {
                    getView().showServingInfo("", app.getResources().getString(R.string.get_location_failure));
                } else {
                    getView().showServingInfo("", app.getResources().getString(R.string.city_notsupport_tcar));
                }
            }
        }
    }

    /**
     * 刷新APP顶部显示地址信息
     */
    public void showCityLocation(BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 10666, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (baseCityInfo == null) { // 获取城市信息失败
            return;
        }
        // 获取地址信息成功，精度不足时附带提示
        if (MapServiceHolder.getInstance().getLocationService().getAccuracy() > 60.0F) {
            getView().showServingInfo(baseCityInfo.showCityName, baseCityInfo.poiName, "inaccuracy");
        } else {
            getView().showServingInfo(baseCityInfo.showCityName, baseCityInfo.poiName);
        }
    }

    /**
     * 查询订单状态
     */
    private void checkOrderStatus() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10668, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // cancelPendingOrder runs before the check. A logged-out user gets no request and has the
        // serving entry disabled.
        cancelPendingOrder();
        if (app.isLogin()) {
            MapiClient.send(TCarPickPresenter.this, new CheckTCarOrderRequest(), new MapiCallback<HttpMapiResponse<CheckTCarOrderResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onFailure(boolean fromCache, Object models) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0), models}, this, changeQuickRedirect, false, 10680, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    // A failed request disables the serving entry.
                    if (isViewAttached()) {
                        getView().setServingEnabled(false);
                    }
                    return false;
                }

                @Override
                public boolean onSuccess(final HttpMapiResponse<CheckTCarOrderResponse> httpMapiResponse) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10679, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    // A response arriving after the view detached is ignored and not stored.
                    if (!isViewAttached()) {
                        return false;
                    }
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        checkOrderResponse = httpMapiResponse.getContent();
                        // allotResult小于0，则禁用
                        if (Integer.parseInt(checkOrderResponse.getAllotResult()) >= 0) {
                            if (isOrderActive(checkOrderResponse)) {
                                getView().setServingEnabled(true);
                                getView().setServingOrderDesc(checkOrderResponse.getServingOrderDesc());
                            } else {
                                getView().setServingEnabled(false);
                            }
                        } else {
                            getView().setServingEnabled(false);
                        }
                    }
                    return false;
                }

                @Override
                public boolean needShowLoading() {
                    return false;
                }

                @Override
                public boolean needShowError() {
                    return false;
                }
            });
        } else {
            if (isViewAttached()) {
                getView().setServingEnabled(false);
            }
        }
    }

    /**
     * 订单状态判断 属于什么描述内容
     */
    private boolean isOrderActive(CheckTCarOrderResponse checkOrderResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{checkOrderResponse}, this, changeQuickRedirect, false, 10669, new Class[]{CheckTCarOrderResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // An empty description is never active. A multi-order response is active with any
        // description, and a single order also needs a non-empty orderId. A null response is not
        // active.
        if (checkOrderResponse != null) {
            if (TextUtils.isEmpty(checkOrderResponse.getServingOrderDesc())) {
                return false;
            }
            if (checkOrderResponse.getIsMulti()) {
                return true;
            }
            if (TextUtils.isEmpty(checkOrderResponse.getOrderId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 跳转到订单
     */
    public void jumpToOrder() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10670, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A single order with an id opens its dispatch page, and a multi-order response opens the
        // trip list. A single order without an id, or no stored response, does nothing.
        if (checkOrderResponse != null) {
            if (!checkOrderResponse.getIsMulti() && !TextUtils.isEmpty(checkOrderResponse.getOrderId())) {
                if (isViewAttached()) {
                    openDispatchPage(checkOrderResponse);
                }
            } else if (checkOrderResponse.getIsMulti()) {
                if (isViewAttached()) {
                    openTripList(checkOrderResponse, false);
                }
            }
        }
    }

    /**
     * 打开我的订单 列表页
     */
    private void openTripList(CheckTCarOrderResponse checkOrderResponse, boolean isTaxi) {
        if (PatchProxy.proxy(new Object[]{checkOrderResponse, new Byte(isTaxi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10672, new Class[]{CheckTCarOrderResponse.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, TripListActivity.class);
        // The list filter is "per" when isTaxi is true and "tcar" otherwise; jumpToOrder always
        // passes false.
        if (isTaxi) {
            intent.putExtra("tp", "per");
        } else {
            intent.putExtra("tp", "tcar");
        }
        mContext.startActivity(intent);
    }

    private void openDispatchPage(CheckTCarOrderResponse checkOrderResponse) {
        if (PatchProxy.proxy(new Object[]{checkOrderResponse}, this, changeQuickRedirect, false, 10671, new Class[]{CheckTCarOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The city passed to the dispatch page carries only the order's cityId, alongside the
        // order id and pickup coordinates from the same response.
        BaseCityInfo cityInfo = new BaseCityInfo();
        cityInfo.cityId = checkOrderResponse.getCityId();
        Intent intent = new Intent(mContext, TCarDispatchActivity.class);
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("order_id", checkOrderResponse.getOrderId());
        intent.putExtra(cityInfoKey, cityInfo);
        intent.putExtra("upLat", checkOrderResponse.getLat());
        intent.putExtra("upLng", checkOrderResponse.getLon());
        mContext.startActivity(intent);
    }

    /**
     * 当前包车页面在活动过程
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10673, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Order status is refreshed on every resume, then the map is moved to the device location.
        checkOrderStatus();
        lifecycleHelper.moveToDeviceLocation();
    }

    /**
     * 当前包车页面即将被关闭或其他页面启动
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10674, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.onLocationUpdated();
        }
    }

    /**
     * 完成包车城市，地址，类型的选择，缓存起来
     */
    public void saveOrderInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10675, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // handleMapOperate reads this snapshot on the next screen start and clears it.
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo());
    }

    private BaseShareOrderInfo buildShareOrderInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10676, new Class[]{}, BaseShareOrderInfo.class);
        if (proxyResult.isSupported) {
            return (BaseShareOrderInfo) proxyResult.result;
        }
        // The same object references are assigned, not copies, and useCarTime is not among the
        // copied fields.
        BaseShareOrderInfo shareOrderInfo = new BaseShareOrderInfo();
        shareOrderInfo.upCityInfo = orderInfo.upCityInfo;
        shareOrderInfo.upLocation = orderInfo.upLocation;
        shareOrderInfo.downCityInfo = orderInfo.downCityInfo;
        shareOrderInfo.downLocation = orderInfo.downLocation;
        shareOrderInfo.selectPassenger = orderInfo.selectPassenger;
        shareOrderInfo.serviceType = orderInfo.serviceType;
        return shareOrderInfo;
    }

    private void cancelPendingOrder() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10677, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // With the service route available, hideLoading is called on it; otherwise an
        // OrderCancelTask is posted on the default EventBus.
        if (RouterAvailabilityChecker.checkRouterAvailable(serviceRoute)) {
            RouterView productApi = (RouterView) Router.getInstance().build(serviceRoute).navigation();
            productApi.hideLoading();
        } else {
            EventBus.getDefault().post(new OrderCancelTask());
        }
    }

}
