/*
 * Drives a taxi order confirmation screen: it holds the order being built in orderInfo, fills it
 * from a saved Bundle or from a shared cache, and pushes its state to a view of type V. Changing
 * the passenger, service type or time each triggers a fresh coupon request, and the coupon
 * callbacks then re-evaluate the submit state through refreshSubmitState. submitOrder builds a
 * CreateTOrderRequest from orderInfo plus the tip, driver message and meter flag, and attaches a
 * token that newTokenNeeded and asyncToken keep across retries. On success it hands the result to
 * a dispatch screen through a router or an EventBus post. Child pages for the passenger and the
 * message report back through onActivityResult under the request codes this class starts them
 * with, and initData must run first because it installs orderInfo.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.tcar.book.activity.TaxiMessageActivity;
import com.lorvalix.utcar.tcar.book.fragment.TCarConfirmFragment;
import com.lorvalix.utcar.tcar.book.fragment.TipPiecesFragment;
import com.lorvalix.utcar.tcar.book.mapi.coupon.CouponRequest;
import com.lorvalix.utcar.tcar.book.mapi.coupon.CouponResponse;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderResponse;
import com.lorvalix.utcar.tcar.book.mapi.taxitip.GetTcarTipNumHttpRequest;
import com.lorvalix.utcar.tcar.book.mapi.taxitip.GetTcarTipNumHttpResponse;
import com.lorvalix.utcar.tcar.book.mode.TCarOrderInfo;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理下单，更新视图
 */
public class BookTCarPresenter<V extends PassengerCouponView> extends BasePresenter<V> {
    /**
     * Static hook passed to the PatchProxy.proxy guard at the top of most methods and callbacks
     * here. Whenever the returned result reports isSupported, the method returns at once, or
     * returns that result, without running its own body, so each body below runs only when that
     * check fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String serviceTypeKey = "serviceType";
    private final String cityListTypeKey = "cityListType";
    private final String cityInfoKey = "city_info";
    private final String locationSelectKey = "location_select";
    /**
     * Router path that jumpToDispatch and openMapPage check with RouterAvailabilityChecker before
     * navigating; when the route is not available, both methods fall back to posting a
     * BizJumpParams event on EventBus.
     */
    private final String bizServicePath = "/service/app/biz";

    /**
     * 订单详情content
     */
    public TCarOrderInfo orderInfo = new TCarOrderInfo();

    /**
     * Built by initClickListener from this presenter and the view, then attached to the submit
     * button by setClickListener.
     */
    protected BaseBookClickListener clickListener;
    /**
     * 城市信息
     */
    public BaseCityInfo cityInfo = new BaseCityInfo();
    /**
     * Created once in the constructor from the view cast to BaseFragment, so the view passed in
     * must be a BaseFragment or construction throws ClassCastException.
     */
    private final RouteMarkerController mapPresenter;

    /**
     * Stays true until a passenger comes back from the selection page. While it is true,
     * openPassengerSelect sends only the country code instead of the current passenger.
     */
    private boolean isFirst = true;

    // 下单接口用（是否需要生成新的 carAsyncToken）true 表示重新生成

    Boolean newTokenNeeded = true;
    // 下单重复订单验证码
    String asyncToken = "";

    // 小费列表
    private ArrayList<Integer> tipList = new ArrayList<Integer>();
    /**
     * Last coupon reply, stored by the success callback in requestCoupon; its id and amount are
     * also copied into orderInfo, and that copy is what buildCreateOrderRequest reads.
     */
    private CouponResponse couponResponse;

    /**
     * Selected tip amount, 0 meaning none; onTipSelected parses it from the picker result,
     * showTipPicker passes it back as the preselection, and buildCreateOrderRequest sends it
     * unchanged.
     */
    private Integer tip = 0; // 小费
    /**
     * Kept in a field so that the button callbacks created in showDuplicateOrderDialog can dismiss
     * the dialog they belong to.
     */
    private AlertDialog commitOrderDialog;
    /**
     * Held for the same reason as commitOrderDialog: the callbacks in showOrderNoticeDialog
     * dismiss it through this field.
     */
    private AlertDialog noticeDialog; // 通用提示框
    /**
     * Set from the message page result in onActivityResult, sent in the order request, and handed
     * back to the message page by openMessageEdit so it can show the current text.
     */
    private String driverMessage = ""; // 给司机留言
    /**
     * Flipped only by togglePickUpByMeter while a view is attached, and copied into every order
     * request.
     */
    private Boolean isPickUpByMeter = false; // 是否打表计费，true 打表
                                             // false 不打表

    public BookTCarPresenter(Context context, V view) {
        super(context, view);
        // The map controller exists before initClickListener runs, so the listener and every later
        // call can reach it through getMapPresenter.
        this.mapPresenter = new RouteMarkerController((BaseFragment) view);
        // Runs last in the constructor, after super has received the view, so the listener is
        // built with the same view that getView returns.
        initClickListener();
    }

    public void setClickListener(View submitBtn) {
        if (PatchProxy.proxy(new Object[]{submitBtn}, this, changeQuickRedirect, false, 10584,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        // Attaches the listener built in initClickListener. submitBtn is dereferenced directly, so
        // it must not be null.
        submitBtn.setOnClickListener(clickListener);
    }

    public RouteMarkerController getMapPresenter() {
        return mapPresenter;
    }

    /**
     * 初始化数据
     */
    public void initData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10585,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        // The order of these steps matters: restoreOrderInfo replaces orderInfo, so the route
        // markers, the coupon request and the city check that follow all read the restored order
        // rather than the empty default.
        restoreOrderInfo(savedInstanceState);
        showRouteOnMap();
        requestCoupon();
        checkCityOpen();
    }

    private void restoreOrderInfo(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10586,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        // savedInstanceState is dereferenced directly, so initData needs a non-null Bundle. A
        // TCarOrderInfo saved under "orderInformation" wins. Otherwise the order is converted from
        // the shared cache that openMapPage and saveShareInfo fill, and the cache is cleared right
        // after reading, so a second restore without saved state converts whatever the cache holds
        // by then.
        if (savedInstanceState.getSerializable("orderInformation") instanceof TCarOrderInfo) {
            TCarOrderInfo orderInfo = (TCarOrderInfo) savedInstanceState.getSerializable("orderInformation");
            if (orderInfo != null) {
                this.orderInfo = orderInfo;
            }
        } else {
            BaseShareOrderInfo shareOrderInfo = ShareOrderCacheProvider.getInstance().getOrderInfo();
            orderInfo = OrderInfoConverter.toTCarOrder(shareOrderInfo);
            ShareOrderCacheProvider.getInstance().clear();
        }

        // Both branches end here, so a restored or converted order always gets a normalised
        // passenger and a service-type UI before initData draws the map and requests coupons.
        checkPassenger();
        showServiceType(orderInfo);
    }

    /**
     * 判断城市是否开通
     */
    private void checkCityOpen() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10587, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // When the pickup city id is not open for this service, a one-button notice with no
        // callback is shown. refreshSubmitState then fails the same city check and calls
        // setPassengerVisible(false), so the user cannot submit.
        if (!CityLookup.isOpenTCar(orderInfo.upCityInfo.cityId)) // 判断该城市是否开通
        {
            DialogParams params = DialogParams.oneTitleOneBtn(
                    mContext.getString(R.string.tcar_order_city_not_open), mContext.getString(R.string.action_iknow));
            new CommonAlertDialog().show(mContext, params, null);
            refreshSubmitState();
        }
    }

    /**
     * 检查当前乘车人是否设置过手机号，如果没设置过在赋值一个默认Passenger，并更新UI
     */
    private void checkPassenger() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10588, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // A passenger with a null or empty phone is replaced by one built from the logged-in
        // account, or left with empty fields when there is no account. setPassenger then gets true
        // when the phone differs from the account's own number, which makes the view show the
        // passenger, and false for the account holder, which clears the view's coupon instead.
        if (!hasPassengerPhone(orderInfo.selectPassenger)) {
            createDefaultPassenger();
        }
        // 设置乘车人属性
        setPassenger(!OrderUtils.isSameAccount(orderInfo.selectPassenger.phone, orderInfo.selectPassenger.countryCode),
                orderInfo.selectPassenger);
    }

    private void showServiceType(TCarOrderInfo order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 10589,
                new Class[]{TCarOrderInfo.class}, void.class).isSupported) {
            return;
        }

        if (isViewAttached()) {
            // serviceType is compared with equals on the field, so it must not be null. "14" and
            // any unknown value set a coupon count of 0. "13" sets a count of 1 and, when a time
            // is saved, shows it and refreshes the submit state; with no time it calls
            // setPassengerVisible(false), because updateSubmitButton would reject a "13" order
            // without useCarTime anyway.
            if (order.serviceType.equals("14")) {
                getView().setCouponCount(0);

            } else if (order.serviceType.equals("13")) {
                getView().setCouponCount(1);
                if (order.useCarTime != null) {
                    getView().setDateText(order.useCarTime);
                    // 刷新下单按钮
                    refreshSubmitState();
                } else {
                    getView().setPassengerVisible(false);
                }
            }else {
                getView().setCouponCount(0);
            }
        }
    }

    public void initClickListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10590, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // Creates a new ConfirmClickListener on every call; a button set up earlier keeps the
        // previous instance until setClickListener runs again.
        clickListener = new ConfirmClickListener(this, getView());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 10592,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }

        Logger.d("BookTCarPresent --- resultCode " + resultCode + " requestCode " + requestCode);

        // -1 is Activity.RESULT_OK; cancelled results and any other result code are ignored
        // entirely.
        if (resultCode == -1) {
            switch (requestCode) {
                // 10145 is the code openPassengerSelect starts the passenger page with. A returned
                // passenger clears isFirst and goes through setPassenger with true, so coupons are
                // re-requested and the view shows the new passenger.
                case 10145:
                    if (data != null) {
                        PassengerEntry selectPassenger = (PassengerEntry) data.getSerializableExtra("select_passenger");
                        if (selectPassenger != null) {
                            isFirst = false;
                            setPassenger(true, selectPassenger);
                        }
                    }
                    break;

                // 10130 is the code openMessageEdit uses. With no Intent data, the method logs and
                // returns without touching driverMessage.
                case 10130:
                    if (data == null) {
                        Logger.e("Intent data is null from CreateTorderPresenter onActivityResult");
                        return;
                    }
                    driverMessage = data.getStringExtra("msg");
                    if (!TextUtils.isEmpty(driverMessage)) {
                        // Messages longer than 9 characters are shown as their first 9 characters
                        // plus "...". A 12-character message therefore displays 9 characters and
                        // an ellipsis, while driverMessage keeps the full text for the order. A
                        // null or empty message shows the placeholder string instead.
                        if (driverMessage.length() > 9) {
                            if (isViewAttached()) {
                                getView().setCouponCode(driverMessage.substring(0, 9) + "...");
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().setCouponCode(driverMessage);
                            }
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().setCouponCode(mContext.getString(R.string.tcar_leavemessage));
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Returns true when the app reports a login. Otherwise it returns false, and only when the
     * attached view is a TCarConfirmFragment does it start LoginFlow.startVerify with that
     * fragment's context; for any other view nothing is shown.
     */
    public boolean checkLoginState() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                10593, new Class[] {}, Boolean.TYPE);
        boolean bool;
        if (localPatchProxyResult.isSupported) {
            bool = ((Boolean) localPatchProxyResult.result).booleanValue();
        } else {
            if (PilotApp.getInstance().isLogin()) {
                bool = true;
            } else {
                boolean isView = isViewAttached();
                bool = false;
                if (isView) {
                    boolean isVF = getView() instanceof TCarConfirmFragment;
                    if (isVF) {
                        Context cxt = (Context) ((TCarConfirmFragment) getView()).getContext();
                        Context pageCxt = cxt;
                        LoginFlow.startVerify(pageCxt, null);
                    }
                }
            }
        }
        return bool;
    }

    public void showDatePicker() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10594, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // The picker receives the current useCarTime, which may be null, and has no "now" button.
        // Its callback ignores null or non-Date results and passes a picked Date to setUseCarTime
        // with view updates enabled.
        Bundle bundle = new Bundle();
        putDatePickerArgs(bundle);

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10634,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }

                if (result == null || !(result instanceof Date)) {
                    return;
                }
                Date date = (Date) result;
                setUseCarTime(date, true);
            }
        };

        DateWheelWidget fragment = (DateWheelWidget) BaseFragment.newInstance(mContext, DateWheelWidget.class, bundle,
                callback);
        fragment.setAnimationType(4);

        // When the view is a BaseFragment, the picker is pushed on mContext, which must then be a
        // BaseActivity. Otherwise the attached view itself is cast to BaseActivity, and
        // showFragment builds the picker from its class, the same bundle and the same callback.
        if (getView() instanceof BaseFragment) {
            ((BaseActivity) (mContext)).pushFragment(fragment);
        } else {
            if (isViewAttached()) {
                BaseActivity baseActivity = (BaseActivity) getView();
                baseActivity.showFragment(-1, fragment.getClass(), bundle, callback, 4);
            }
        }
    }

    private void putDatePickerArgs(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10595, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }

        // useCarTime is stored even when null; callers reach this only through showDatePicker.
        bundle.putSerializable("use_time", orderInfo.useCarTime);
        bundle.putBoolean("has_now_button", false);
    }

    /**
     * 设置用车时间
     * 
     * @param date
     */
    private void setUseCarTime(Date date, boolean should_update_view) {
        if (PatchProxy.proxy(new Object[]{date, new Boolean(should_update_view)}, this, changeQuickRedirect, false,
                10596, new Class[]{Date.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // A null date leaves the order untouched. Any real date switches the order to service type
        // "13", so picking a time always turns it into a timed order.
        if (date == null) {
            return;
        }

        orderInfo.useCarTime = date;
        orderInfo.serviceType = "13";
        // The view is updated only when requested and attached, but the coupon re-request below
        // always runs, because getOrderTime now returns this date and the coupon depends on it.
        if (isViewAttached() && should_update_view) {
            getView().setDateText(date);
            getView().setPassengerVisible(true);
        }

        // 重新查询优惠哦券
        requestCoupon();
    }

    /**
     * 设置订单服务类型
     */
    public void setServiceType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10597, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The type is stored even with no view attached, but clearing useCarTime for "14" happens
        // only inside the attached branch. getOrderTime ignores useCarTime for "14" anyway, so a
        // stale time is not sent for that type.
        orderInfo.serviceType = type;
        if (isViewAttached()) {
            if ("14".equals(orderInfo.serviceType)) {
                orderInfo.useCarTime = null;
                getView().setDateText((Date) null);
                getView().setCouponValue(mContext.getString(R.string.now_use_car));
            } else {
                getView().setCouponValue(mContext.getString(R.string.book_car));
            }
        }
        // 重新请求优惠券
        requestCoupon();
    }

    private void createDefaultPassenger() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10600, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // All fields stay empty when getAccount returns null, and hasPassengerPhone will then
        // still report no phone on the next check.
        PassengerEntry passenger = new PassengerEntry();
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            passenger.name = account.name;
            passenger.phone = account.tel;
            passenger.countryCode = account.countryCode;
        }
        orderInfo.selectPassenger = passenger;
    }

    private boolean hasPassengerPhone(PassengerEntry passenger) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{passenger}, this, changeQuickRedirect,
                false, 10601, new Class[]{PassengerEntry.class}, Boolean.TYPE);
        // The passenger must be non-null; a null or empty phone counts as having no phone.
        return localPatchProxyResult.isSupported ? ((Boolean) localPatchProxyResult.result).booleanValue()
                : !TextUtils.isEmpty(passenger.phone);
    }

    /**
     * 跳转到乘车人选择页面
     */
    public void openPassengerSelect() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10603, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // The order is tracked before navigating, using the order as it stands, including the
        // current passenger.
        OrderTracker.trackTCarOrder(mContext, this.orderInfo);

        Intent intent = new Intent(mContext, ChangePassengerActivity.class);
        Bundle bundle = new Bundle();
        // While isFirst is true, the page gets a fresh PassengerEntry that carries only the
        // current country code, so the default account passenger is not prefilled. After a pick,
        // the chosen passenger is sent back so the page can show it.
        if (isFirst) {
            PassengerEntry entry = new PassengerEntry();
            entry.countryCode = orderInfo.selectPassenger.countryCode;
            bundle.putSerializable("passenger_info", entry);
        } else {
            bundle.putSerializable("passenger_info", orderInfo.selectPassenger);
        }

        intent.putExtras(bundle);
        // Only a TCarConfirmFragment view can start the page; the result comes back to
        // onActivityResult under 10145.
        if (isViewAttached() && getView() instanceof TCarConfirmFragment) {
            ((TCarConfirmFragment) getView()).startActivityForResult(intent,
                    10145);
        }
    }

    private void setPassenger(boolean isDateForward, PassengerEntry selectPassenger) {
        if (PatchProxy.proxy(new Object[]{new Boolean(isDateForward), selectPassenger}, this, changeQuickRedirect, false, 10604,
                new Class[]{boolean.class, PassengerEntry.class}, void.class)
                .isSupported) {
            return;
        }

        // The passenger is stored and coupons are re-requested before the view changes, because
        // the coupon request sends this passenger's phone.
        orderInfo.selectPassenger = selectPassenger;
        requestCoupon();

        if (isViewAttached()) {
            if (!isDateForward) {
                getView().clearCoupon();
            } else {
                getView().showPassenger(selectPassenger);
            }
        }
    }

    public void refreshSubmitState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10609, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // With no view attached, nothing changes. Otherwise a closed pickup city always calls
        // setPassengerVisible(false), whatever the other fields hold.
        if (!isViewAttached()) {
            return;
        }

        if (CityLookup.isOpenTCar(orderInfo.upCityInfo.cityId)) {
            updateSubmitButton();
        } else {
            getView().setPassengerVisible(false);
        }
    }

    private void updateSubmitButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10610, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // For "14", setPassengerVisible is true when both the pickup city id and the drop-off
        // location's city id are non-empty. "13" also needs useCarTime, so a "13" order with both
        // cities but no picked time stays hidden. Any other type is always hidden.
        if (orderInfo.serviceType.equals("14")) {
            if (!TextUtils.isEmpty(orderInfo.upCityInfo.cityId)
                    && !TextUtils.isEmpty(orderInfo.downLocation.cityId)) {
                getView().setPassengerVisible(true);
            } else {
                getView().setPassengerVisible(false);
            }
        } else if (orderInfo.serviceType.equals("13")) {
            if (!TextUtils.isEmpty(orderInfo.upCityInfo.cityId)
                    && !TextUtils.isEmpty(orderInfo.downLocation.cityId)
                    && orderInfo.useCarTime != null) {
                getView().setPassengerVisible(true);
            } else {
                getView().setPassengerVisible(false);
            }
        } else {
            getView().setPassengerVisible(false);
        }
    }

    public void openMessageEdit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10612, new Class[]{}, void.class).isSupported) {
            return;
        }

        // An existing message is passed as "msg" so the page opens with it. The attached view is
        // cast to TCarConfirmFragment, so this call requires that view type; the result returns
        // under 10130.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(driverMessage)) {
            intent.putExtra("msg", driverMessage);
        }
        intent.setClass(mContext, TaxiMessageActivity.class);
        if (isViewAttached()) {
            ((TCarConfirmFragment) getView()).startActivityForResult(intent, 10130);
        }
    }

    public void requestTipNum() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10613, new Class[]{},
                void.class).isSupported) {
            return;
        }

        Logger.v("进入调用小费函数方法");
        // The request runs as a background call without a loading indicator, and its error
        // callback does nothing, so a failed tip request shows no picker.
        MapiClient.sendRequest(this,
                new GetTcarTipNumHttpRequest(), new MapiCallback<HttpMapiResponse<GetTcarTipNumHttpResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<GetTcarTipNumHttpResponse> response) {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{response}, this,
                                changeQuickRedirect, false, 10635, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);

                        if (localPatchProxyResult.isSupported) {
                            return (Boolean) localPatchProxyResult.result;
                        }

                        if (response != null && response.getContent() != null) {
                            GetTcarTipNumHttpResponse httpResponse = response.getContent();
                            // The start, end and step strings are parsed as ints, and non-numeric
                            // text throws NumberFormatException. The do-while always adds the
                            // start, then adds steps while it stays within the end: start 0, end
                            // 10, step 5 gives [0, 5, 10], and start 5, end 2 still gives [5]. The
                            // list is cleared first, so each reply replaces the old amounts.
                            int tipStart = Integer.parseInt(httpResponse.getTipStart());
                            int tipEnd = Integer.parseInt(httpResponse.getTipEnd());
                            int tipStep = Integer.parseInt(httpResponse.getTipStep());
                            if (tipList != null) {
                                tipList.clear();
                            }
                            do {
                                if (tipList != null) {
                                    tipList.add(tipStart);
                                }
                                tipStart += tipStep;
                            } while (tipStart <= tipEnd);
                            showTipPicker();
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(boolean isError, Object throwable) {
                        return false;
                    }

                    @Override
                    public boolean isBackground() {
                        return true;
                    }

                    @Override
                    public boolean showLoading() {
                        return false;
                    }
                });
    }

    /**
     * 显示小费选择
     */
    private void showTipPicker() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10614, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // An empty list shows nothing. The preselection put under "piecesInvoice" is the stored
        // tip amount itself, 0 when no tip has been chosen.
        if (tipList != null && tipList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("piecesInvoiceList", tipList);
            int selection = 0;
            if (tip != 0) {
                try {
                    selection = tip;
                } catch (NumberFormatException e) {
                }
            }
            bundle.putInt("piecesInvoice", selection);

            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10636,
                            new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }

                    onTipSelected(result);
                }
            };

            TipPiecesFragment fragment = (TipPiecesFragment) BaseFragment.newInstance(mContext,
                    TipPiecesFragment.class, bundle, callback);
            fragment.setAnimationType(4);

            // The picker is pushed only when mContext is a BaseActivity; for any other context it
            // is built but never shown.
            if (mContext != null && mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).pushFragment(fragment); // activity中加入tipfragment
            }
        }
    }

    private void onTipSelected(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10615, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }

        // The result's toString must parse as an int or this throws. A non-zero tip shows the tip
        // prefix string, the number and the yuan suffix, so a result of 5 shows prefix + "5" +
        // suffix; a zero result shows the default tip prompt and clears the tip.
        tip = Integer.parseInt(result.toString());

        if (tip != 0) {
            String tipString = mContext.getString(R.string.tcar_taxi_has_tip) + result.toString() + mContext.getString(R.string.text_yuan);
            if (isViewAttached()) {
                getView().setCouponName(tipString);
            }
        } else {
            String tipString = mContext.getString(R.string.tcar_cretateorder_tip);
            if (isViewAttached()) {
                getView().setCouponName(tipString);
            }
        }
    }

    public void submitOrder(boolean checkDuplicate) {
        if (PatchProxy.proxy(new Object[]{new Boolean(checkDuplicate)}, this, changeQuickRedirect, false, 10616,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // 预约用车时，视图未就绪则不下单
        if ("13".equals(orderInfo.serviceType) && isViewAttached()
                && !getView().isCouponSelected()) {
            return;
        }

        // setPassengerVisible(false) is called before the request is sent. The response and error
        // handlers, or the dialogs they open, bring it back through refreshSubmitState.
        if (isViewAttached()) {
            getView().setPassengerVisible(false);
        }

        final CreateTOrderRequest createOrderRequest = buildCreateOrderRequest();
        // The first submit passes true. The duplicate dialog's confirm button resubmits with
        // false, so the server is asked to skip the duplicate check that just fired.
        createOrderRequest.checkDuplicate = checkDuplicate;

        // A token is built from the current time and the request only when newTokenNeeded is set,
        // and is then kept. After a 408 error the next submit reuses it, and every other outcome
        // sets the flag back to true, so the following attempt gets a new token.
        if (newTokenNeeded) {
            long timeStampTime = System.currentTimeMillis();
            OrderKeyBuilder orderKeyBuilder = new OrderKeyBuilder();
            asyncToken = orderKeyBuilder.buildOrderKey(timeStampTime, createOrderRequest);
            newTokenNeeded = false;
        }

        createOrderRequest.setHeader("carAsyncToken", asyncToken);

        // Unlike the coupon and tip calls, this request is sent with showLoading true and no
        // isBackground override.
        MapiClient.sendRequest(this, createOrderRequest,
                new MapiCallback<HttpMapiResponse<CreateTOrderResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<CreateTOrderResponse> response) {
						PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{response}, this,
                                changeQuickRedirect, false, 10637, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);

                        if (localPatchProxyResult.isSupported) {
                            return (Boolean) localPatchProxyResult.result;
                        }

                        handleCreateOrderResponse(createOrderRequest, response);
                        return false;
                    }

                    @Override
                    public boolean onError(boolean isError, Object throwable) {
						PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Boolean(isError), throwable}, this,
                                changeQuickRedirect, false, 10638, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                        
						if (localPatchProxyResult.isSupported) {
                            return (Boolean) localPatchProxyResult.result;
                        }

                        handleCreateOrderError(isError, throwable);
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }
                });
    }

    private void handleCreateOrderResponse(CreateTOrderRequest createOrderRequest, HttpMapiResponse<CreateTOrderResponse> response) {
        if (PatchProxy.proxy(new Object[]{createOrderRequest, response}, this, changeQuickRedirect, false, 10617,
                new Class[]{CreateTOrderRequest.class, HttpMapiResponse.class}, void.class)
                .isSupported) {
            return;
        }

        // A null response or content changes nothing, including the hidden submit state. A
        // duplicate result opens the confirm dialog. A non-zero createStatus shows the server
        // message. Zero refreshes the submit state and opens the dispatch screen. Each of these
        // three branches sets newTokenNeeded to true.
        if (response != null && response.getContent() != null) {
            CreateTOrderResponse content = response.getContent();
            if (content.isDuplicate) {
                newTokenNeeded = true;
                showDuplicateOrderDialog(content.duplicateDesc);
            } else {
                if (content.createStatus != 0) {
                    newTokenNeeded = true;
                    showOrderNoticeDialog(content.message, mContext.getString(R.string.flight_notsuport_i_know));
                } else if (content.createStatus == 0) {
                    refreshSubmitState();
                    newTokenNeeded = true;
                    this.jumpToDispatch(createOrderRequest, content, orderInfo);
                }
            }
        }
    }

    private void handleCreateOrderError(boolean isError, Object throwable) {
        if (PatchProxy.proxy(new Object[]{new Boolean(isError), throwable}, this, changeQuickRedirect, false, 10618,
                new Class[]{boolean.class, Object.class}, void.class).isSupported) {
            return;
        }

        // The submit state is restored first, for every kind of failure.
        refreshSubmitState();
        // When isError is false, the throwable is cast to HttpMapiResponse, so it must be one.
        // Code 408 keeps the current token and any other code forces a new one. When isError is
        // true the flag stays false as submitOrder left it, so the next submit reuses the token.
        if (!isError) {
            HttpMapiResponse<?> errResponse = (HttpMapiResponse<?>) throwable;
            // 408 时沿用原来的 key，其余情况重新生成
            if (errResponse.getCode() == 408) {
                newTokenNeeded = false;
            } else {
                newTokenNeeded = true;
            }
        }
        // The failure event is recorded for every error, whatever the code.
        MonitorManager.getInstance().recordSimpleEvent(mContext, "createOrderFailure");
    }

    private CreateTOrderRequest buildCreateOrderRequest() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                10619, new Class[] {}, CreateTOrderRequest.class);
        CreateTOrderRequest localCreateTOrderRequest;
        if (localPatchProxyResult.isSupported) {
            localCreateTOrderRequest = (CreateTOrderRequest) localPatchProxyResult.result;
        } else {
            localCreateTOrderRequest = new CreateTOrderRequest();
            // The service type string goes through NumberUtils.parseInt; every other field below
            // is read directly from orderInfo and the presenter fields at call time.
            localCreateTOrderRequest.serviceType = NumberUtils.parseInt(orderInfo.serviceType);
            // 上车 起点属性
            localCreateTOrderRequest.startCityId = orderInfo.upCityInfo.cityId;
            localCreateTOrderRequest.startpoint = orderInfo.upLocation.name;
            // The pickup detail falls back to the location snippet when the address is empty; the
            // drop-off detail always uses the address, even when it is empty.
            if (TextUtils.isEmpty(orderInfo.upLocation.address)) {
                localCreateTOrderRequest.startPositionDetail = orderInfo.upLocation.snippet;
            } else {
                localCreateTOrderRequest.startPositionDetail = orderInfo.upLocation.address;
            }
            localCreateTOrderRequest.startlongitude = orderInfo.upLocation.lng;
            localCreateTOrderRequest.startlatitude = orderInfo.upLocation.lat;
            // 下车终点属性
            localCreateTOrderRequest.endCityId = orderInfo.downCityInfo.cityId;
            localCreateTOrderRequest.endPoint = orderInfo.downLocation.name;
            localCreateTOrderRequest.endPositionDetail = orderInfo.downLocation.address;
            localCreateTOrderRequest.endlongitude = orderInfo.downLocation.lng;
            localCreateTOrderRequest.endlatitude = orderInfo.downLocation.lat;
            // 分别带上国家码、电话号码、名字
            localCreateTOrderRequest.riding = orderInfo.selectPassenger.name;
            // The passenger phone must be non-null, and every "+" is removed, so "+123" becomes
            // "123". An empty or null country code falls back to "86".
            localCreateTOrderRequest.ridingTel = orderInfo.selectPassenger.phone.replace("+", "");
            if (TextUtils.isEmpty(orderInfo.selectPassenger.countryCode)) {
                localCreateTOrderRequest.countryCode = "86";
            } else {
                localCreateTOrderRequest.countryCode = orderInfo.selectPassenger.countryCode;
            }

            localCreateTOrderRequest.isRidingSMS = orderInfo.selectPassenger.isMessageNotify;
            // For "14" this is the current time from getNowTime, otherwise useCarTime. When it is
            // null, orderTime is left unset. For "14" the clock is read twice, and the value sent
            // comes from the second read.
            if (getOrderTime() != null) {
                localCreateTOrderRequest.orderTime = String.valueOf(getOrderTime().getTime());
            }

            localCreateTOrderRequest.driverMessage = driverMessage; // 给司机备注
            localCreateTOrderRequest.startCityCode = orderInfo.upCityInfo.poiCityCode; // 上车城市编码
            localCreateTOrderRequest.endCityCode = orderInfo.downCityInfo.poiCityCode; // 下车城市编码

            localCreateTOrderRequest.isPickUpByMeter = isPickUpByMeter; // 是否打表计费
            localCreateTOrderRequest.tip = tip; // 小费
            // The coupon id and amount come from the last coupon reply copied into orderInfo, so
            // they can be stale if that reply is still pending.
            localCreateTOrderRequest.couponId = orderInfo.couponId;
            localCreateTOrderRequest.couponAmount = orderInfo.couponAmount;
        }

        return localCreateTOrderRequest;
    }

    /**
     * 执行跳转到呼叫中界面
     */
    public void jumpToDispatch(final CreateTOrderRequest request,
                               final CreateTOrderResponse response, TCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{request, response, orderInfo}, this, changeQuickRedirect, false, 10620,
                new Class[]{CreateTOrderRequest.class, CreateTOrderResponse.class, TCarOrderInfo.class}, void.class).isSupported) {
            return;
        }

        Bundle bundle = new Bundle(); // 封装参数
        // The dispatch screen receives the order id, the full request and response, the pickup
        // coordinates and the pickup city. "type" carries the response's orderFlag and "typetitle"
        // carries the raw service type string.
        bundle.putString("order_id", response.orderId); // 订单id
        bundle.putSerializable("createOrderData", request); // 下单请求实体
        bundle.putInt("closeDispatchType", 1);
        bundle.putString("upLat", request.startlatitude);// 上车纬度
        bundle.putString("upLng", request.startlongitude);// 上车经度
        bundle.putSerializable("cityInfo", orderInfo.upCityInfo); // 城市信息
        bundle.putSerializable("data", response); // 跳转过去需要使用的下单返回信息
        bundle.putBoolean("from", true);

        bundle.putInt("type", response.orderFlag);
        bundle.putString("typetitle", orderInfo.serviceType);

        TCarDispatchFragement fragment = new TCarDispatchFragement();

        // The fragment is opened through the router when bizServicePath is available; otherwise
        // the bundle is posted on EventBus for the tcar business type, and the new fragment
        // instance is not used.
        if (RouterAvailabilityChecker.checkRouterAvailable(bizServicePath)) {
            ((RouterView) Router.getInstance().build(bizServicePath).navigation()).openFragment(fragment, bundle);
        } else {
            EventBus.getDefault().post(new BizJumpParams(BizType.BIZ_TYPE_TCAR, bundle));
        }
    }

    private void showDuplicateOrderDialog(String declareMessage) {
        if (PatchProxy.proxy(new Object[]{declareMessage}, this, changeQuickRedirect, false, 10621, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The left button dismisses the dialog and restores the submit state. The right button
        // resubmits with checkDuplicate false; newTokenNeeded is already true by then, so that
        // submit builds a fresh token.
        DialogParams params = DialogParams.oneTitleTwoBtn(declareMessage, mContext.getString(R.string.cancel_commit_order),
                mContext.getString(R.string.still_commit_order));

        commitOrderDialog = new CommonAlertDialog().show(mContext, params,
                new DialogCallback() {
                    @Override
                    public void onLeftButtonClick(int whichButton) {
                        if (PatchProxy.proxy(new Object[]{new Integer(whichButton)}, this, changeQuickRedirect, false, 10639,
                                new Class[]{int.class}, void.class).isSupported) {
                            return;
                        }

                        commitOrderDialog.dismiss();
                        refreshSubmitState();
                    }

                    @Override
                    public void onRightButtonClick(int whichButton) {
                        if (PatchProxy.proxy(new Object[]{new Integer(whichButton)}, this, changeQuickRedirect, false, 10640,
                                new Class[]{int.class}, void.class).isSupported) {
                            return;
                        }

                        commitOrderDialog.dismiss();
                        submitOrder(false);
                    }
                });
    }

    private void showOrderNoticeDialog(String declareMessage, String buttonContent) {
        if (PatchProxy.proxy(new Object[]{declareMessage, buttonContent}, this, changeQuickRedirect, false, 10622,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // An empty message shows no dialog, so after a non-zero createStatus with no message,
        // setPassengerVisible stays false, because refreshSubmitState runs only from this dialog's
        // buttons.
        if (!TextUtils.isEmpty(declareMessage)) {
            DialogParams params = DialogParams.oneTitleOneBtn(declareMessage,
                    buttonContent);
            noticeDialog = new CommonAlertDialog().show(mContext, params,
                    new DialogCallback() {
                        @Override
                        public void onLeftButtonClick(int whichButton) {
                            if (PatchProxy.proxy(new Object[]{new Integer(whichButton)}, this, changeQuickRedirect, false, 10641,
                                    new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }

                            noticeDialog.dismiss();
                            refreshSubmitState();
                        }

                        @Override
                        public void onRightButtonClick(int whichButton) {
                            if (PatchProxy.proxy(new Object[]{new Integer(whichButton)}, this, changeQuickRedirect, false, 10642,
                                    new Class[]{int.class}, void.class).isSupported) {
                                return;
                            }

                            noticeDialog.dismiss();
                            refreshSubmitState();
                        }
                    });
        }
    }

    public void togglePickUpByMeter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10623, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // With no view attached, the flag does not change. Otherwise it is inverted, and
        // setCouponEnabled receives the new value, true when metering is on.
        if(isViewAttached()){
            if (isPickUpByMeter) {
                isPickUpByMeter = false;
                getView().setCouponEnabled(false);
            } else {
                isPickUpByMeter = true;
                getView().setCouponEnabled( true);
            }
        }
        
    }

    private SpannableStringBuilder highlightPrice(String str) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 10624, new Class[]{String.class}, SpannableStringBuilder.class);
        SpannableStringBuilder localSpannableStringBuilder;
        if (localPatchProxyResult.isSupported) {
            localSpannableStringBuilder = (SpannableStringBuilder) localPatchProxyResult.result;
        } else {
            // Every "¥" or "￥" character and every digit is colored with color_dbac6f, one
            // character per span, because "￥".length() is 1. For "A￥15", spans cover index 1 from
            // the first loop and indexes 2 and 3 from the second.
            localSpannableStringBuilder = new SpannableStringBuilder(str);
            for (int i = 0; i < str.length(); i++) {
                String s = Character.toString(str.charAt(i));
                if (s.equals("¥") || s.equals("￥")) {
                    StringUtils2.setColorSpan(localSpannableStringBuilder, mContext.getResources().getColor(R.color.color_dbac6f), i,
                            "￥".length() + i);
                }
            }

            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    StringUtils2.setColorSpan(localSpannableStringBuilder, mContext.getResources().getColor(R.color.color_dbac6f), i, i + 1);
                }
            }
        }
        return localSpannableStringBuilder;
    }

    /**
     * 请求优惠券信息
     */
    public void requestCoupon() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10625, new Class[]{},
                void.class).isSupported) {
            return;
        }

        CouponRequest couponRequest = new CouponRequest();
        // With an empty pickup city id or drop-off location city id, no request is sent and the
        // view is left as it was.
        if ((TextUtils.isEmpty(orderInfo.upCityInfo.cityId)) || (TextUtils.isEmpty(orderInfo.downLocation.cityId))) {
            return;
        }

        // The coupon text is cleared and setPassengerVisible(false) is called while the request
        // runs; both the success and error callbacks call refreshSubmitState to restore it.
        if (isViewAttached()) {
            getView().setCouponDesc("");
            getView().setPassengerVisible(false);
        }

        // For "14" this sends the current time; for other types it sends useCarTime, or nothing
        // when no time is set.
        if (getOrderTime() != null) {
            couponRequest.setOrderTime(String.valueOf(getOrderTime().getTime()));
        }
        couponRequest.setCityId(NumberUtils.parseInt(orderInfo.upCityInfo.cityId));
        couponRequest.setPassengerMobile(orderInfo.selectPassenger.phone);
        couponRequest.setServiceType(NumberUtils.parseInt(orderInfo.serviceType));
        MapiClient.sendRequest(this, couponRequest,
                new MapiCallback<HttpMapiResponse<CouponResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<CouponResponse> response) {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{response}, this,
                                changeQuickRedirect, false, 10643, new Class[]{HttpMapiResponse.class},
                                Boolean.TYPE);

                        if (localPatchProxyResult.isSupported) {
                            return (Boolean) localPatchProxyResult.result;
                        }

                        refreshSubmitState();
                        if (response != null && response.getContent() != null) {
                            couponResponse = response.getContent();
                            // A non-empty amount is shown as the prefix string plus the amount
                            // plus the yuan suffix, with the currency sign and digits highlighted;
                            // an empty amount clears the description. The coupon id and parsed
                            // amount are stored in orderInfo in both cases.
                            if (!TextUtils.isEmpty(couponResponse.getCouponAmount())) {
                                String couponAmount = mContext.getString(R.string.tcar_coupon_first_desc)
                                        + couponResponse.getCouponAmount()
                                        + mContext.getString(R.string.text_yuan);
                                getView().setDescText(highlightPrice(couponAmount));
                            } else {
                                getView().setCouponDesc("");
                            }
                            orderInfo.couponId = response.getContent().getCouponId();
                            orderInfo.couponAmount = NumberUtils.parseInt(response.getContent()
                                    .getCouponAmount());

                        }
                        return false;
                    }

                    @Override
                    public boolean onError(boolean isError, Object throwable) {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Boolean(isError), throwable}, this,
                                changeQuickRedirect, false, 10644, new Class[]{boolean.class, Object.class},
                                Boolean.TYPE);

                        if (localPatchProxyResult.isSupported) {
                            return (Boolean) localPatchProxyResult.result;
                        }

                        refreshSubmitState();
                        return false;
                    }

                    @Override
                    public boolean isBackground() {
                        return true;
                    }

                    @Override
                    public boolean showLoading() {
                        return false;
                    }
                });
    }

    private Date getNowTime() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10626, new Class[]{}, Date.class);
        Date localDate;
        if (localPatchProxyResult.isSupported) {
            localDate = (Date) localPatchProxyResult.result;
        } else {
            // For "14", the time comes from getTimestampCalendar; otherwise it comes from the
            // server-adjusted calendar. getOrderTime calls this only for "14".
            Calendar c = PilotApp.getInstance().getServerCalendarAdjusted();
            if (orderInfo.serviceType.equals("14")) {
                c = (Calendar) PilotApp.getInstance().getTimestampCalendar();
            }
            localDate = c.getTime();
        }

        return localDate;
    }

    private Date getOrderTime() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10627, new Class[]{}, Date.class);
        Date localDate;
        if (localPatchProxyResult.isSupported) {
            localDate = (Date) localPatchProxyResult.result;
        } else {
            // serviceType must not be null. For "14" the result is a fresh clock reading on every
            // call; for other types it is useCarTime, which may be null.
            if (orderInfo.serviceType.equals("14")) {
                localDate = getNowTime();
            } else {
                localDate = orderInfo.useCarTime;
            }
        }

        return localDate;
    }

    /**
     * 显示地图
     */
    public void showRouteOnMap() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10628, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // Both locations must exist. A name is prefixed with its city's showCityName when
        // OrderUtils.isOtherCity says so, so city "X" and place "Y" show as "X Y". Markers are
        // drawn only when all four coordinate strings are non-empty, and each is parsed with
        // NumberUtils.parseDouble.
        if ((orderInfo.upLocation != null) && (orderInfo.downLocation != null)) {
            String upAddress = orderInfo.upLocation.name;
            String downAddress = orderInfo.downLocation.name;

            if (OrderUtils.isOtherCity(orderInfo.upCityInfo.showCityName)) {
                upAddress = orderInfo.upCityInfo.showCityName + " " + upAddress;
            }

            if (OrderUtils.isOtherCity(orderInfo.downCityInfo.showCityName)) {
                downAddress = orderInfo.downCityInfo.showCityName + " " + downAddress;
            }

            Logger.d("上车地址经纬度------>" + orderInfo.upLocation.lat + " " + orderInfo.upLocation.lng);
            Logger.d("下车车地址经纬度------>" + orderInfo.downLocation.lat + " " + orderInfo.downLocation.lng);

            if (!TextUtils.isEmpty(orderInfo.downLocation.lat) && !TextUtils.isEmpty(orderInfo.downLocation.lng)
                    && !TextUtils.isEmpty(orderInfo.upLocation.lat) && !TextUtils.isEmpty(orderInfo.upLocation.lng)) {
                mapPresenter.showRouteMarkers(upAddress, downAddress,
                        new GeoPoint(NumberUtils.parseDouble(orderInfo.upLocation.lat), NumberUtils.parseDouble(orderInfo.upLocation.lng)),
                        new GeoPoint(NumberUtils.parseDouble(orderInfo.downLocation.lat), NumberUtils.parseDouble(orderInfo.downLocation.lng)));
            }
        }
    }

    /**
     * 清空地图
     */
    public void clearMap() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10629, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // refreshRouteMarkers is called only when both locations exist and the controller is
        // present.
        if ((orderInfo.upLocation != null) && (orderInfo.downLocation != null)) {
            if (mapPresenter != null) {
                mapPresenter.refreshRouteMarkers();
            }
        }
    }

    public void openMapPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10630, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // The cache is filled before navigating, so when the screen is rebuilt without saved
        // state, restoreOrderInfo can convert it back into an order. The map page gets a MapInfo
        // with type 1, through the router when available, or otherwise through an EventBus post.
        BaseShareOrderInfo shareOrderInfo = buildShareOrderInfo();
        ShareOrderCacheProvider.getInstance().setOrderInfo(shareOrderInfo);

        Bundle bundle = new Bundle();
        MapInfo mapInfo = new MapInfo();
        mapInfo.type = 1;
        bundle.putSerializable("mapOperateInfo", mapInfo);

        if (RouterAvailabilityChecker.checkRouterAvailable(bizServicePath)) {
            ((RouterView) Router.getInstance().build(bizServicePath).navigation()).openRoute(1, BizType.BIZ_TYPE_TCAR,
                    bundle);
        } else {
            EventBus.getDefault().post(new BizJumpParams(1, BizType.BIZ_TYPE_TCAR, bundle));
        }
    }

    public void saveShareInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10631, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // This fills the same cache as openMapPage but does not navigate; restoreOrderInfo reads
        // and clears it.
        BaseShareOrderInfo shareOrderInfo = buildShareOrderInfo();
        ShareOrderCacheProvider.getInstance().setOrderInfo(shareOrderInfo);
    }

    public BaseShareOrderInfo buildShareOrderInfo() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10632, new Class[]{},
                BaseShareOrderInfo.class);
        BaseShareOrderInfo localBaseShareOrderInfo;
        if (localPatchProxyResult.isSupported) {
            localBaseShareOrderInfo = (BaseShareOrderInfo) localPatchProxyResult.result;
        } else {
            BaseShareOrderInfo shareOrderInfo = new BaseShareOrderInfo();
            // These fields are shared by reference, not copied. Only the cities, locations,
            // passenger and service type are set, so the time, coupon, tip, meter flag and driver
            // message are not carried through the cache.
            shareOrderInfo.upCityInfo = orderInfo.upCityInfo;
            shareOrderInfo.upLocation = orderInfo.upLocation;
            shareOrderInfo.downCityInfo = orderInfo.downCityInfo;
            shareOrderInfo.downLocation = orderInfo.downLocation;
            shareOrderInfo.selectPassenger = orderInfo.selectPassenger;
            shareOrderInfo.serviceType = orderInfo.serviceType;
            localBaseShareOrderInfo = shareOrderInfo;
        }

        return localBaseShareOrderInfo;
    }

    public void showPickHintDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10633, new Class[]{},
                void.class).isSupported) {
            return;
        }

        // A one-button notice with no callback, so dismissing it changes no presenter state.
        DialogParams params = DialogParams.oneTitleOneBtn(mContext.getString(R.string.book_car_time_pick_hint),
                mContext.getString(R.string.action_iknow));
        new CommonAlertDialog().show(mContext, params, null);
    }
}
