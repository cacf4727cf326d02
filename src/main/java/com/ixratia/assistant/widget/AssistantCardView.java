/*
 * Shows a card where the user picks a pick-up and a drop-off address and books a ride at once, and
 * also shows any unfinished order fetched from the server. A ServiceAddressPresenter, created
 * lazily by getPresenter, handles address selection and location. Its results come back through
 * onLocationChanged and onActivityResult, which fill the up/down city and location fields.
 * startImmediateOrder reads those fields to build a UCarOrderInfo and open
 * AssistantImmediatelyActivity. onResume forwards to the presenter and then calls
 * checkServingOrder, whose response is kept in servingOrder and read by resumeServingOrder when
 * the order card is tapped.
 */
package com.ixratia.assistant.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.assistant.activity.AssistantImmediatelyActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.mapi.checkorder.CheckOrderRequest;
import com.lorvalix.utcar.ucar.book.mapi.checkorder.CheckOrderResponse;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;

import java.util.Date;

import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.CityLookup;
import com.orhanobut.logger.Logger;
import unnamed.LocationUtil;
import unnamed.LoginFlow;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.NumberUtils;
import unnamed.Presenter;
import unnamed.ServiceAddressPresenter;
import unnamed.ServiceView;
import unnamed.SnackBarHelper;
import unnamed.StringUtils2;

public class AssistantCardView extends LinearLayout implements View.OnClickListener, ServiceView<ServiceAddressPresenter>, CityLocationPresenter {
    /**
     * tag
     */
    private static final String TAG = "AssistantCardView";
    /**
     * The constructor's context, used to inflate the layout and start activities;
     * checkServingOrder also casts it to BaseActivity.
     */
    private Context mContext;
    /**
     * 上车地址
     */
    private TextView upAddressView;
    /**
     * 下车地址
     */
    private TextView downAddressView;
    /**
     * 一键用车
     */
    private Button bookButton;
    /**
     * 服务中订单容器
     */
    private CardView servingOrderCard;
    /**
     * 服务中订单信息
     */
    private TextView servingOrderDesc;
    /**
     * 查看服务订单
     */
    private TextView textToSee;
    /**
     * 上车地址信息bean
     */
    private NormalLocation upLocation;
    /**
     * 下车地址信息bean
     */
    private NormalLocation downLocation;
    /**
     * 当前服务中订单信息
     */
    private CheckOrderResponse servingOrder;
    /**
     * 上车地址所在城市
     */
    private BaseCityInfo upCityInfo;
    /**
     * 下车地址所在城市
     */
    private BaseCityInfo downCityInfo;
    private ServiceAddressPresenter presenter;

    public AssistantCardView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public AssistantCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public AssistantCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * Inflates the layout into this view itself, then routes clicks on four views to onClick; the
     * serving-order card keeps the layout's visibility until checkServingOrder sets it.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_assistant_card_view, this);
        upAddressView = (TextView) rootView.findViewById(R.id.tv_up_address);
        downAddressView = (TextView) rootView.findViewById(R.id.tv_down_address);
        bookButton = (Button) rootView.findViewById(R.id.btn_onekey_callcar);
        servingOrderCard = (CardView) rootView.findViewById(R.id.cv_serving_order);
        servingOrderDesc = (TextView) rootView.findViewById(R.id.tv_serving_order_desc);
        textToSee = (TextView) rootView.findViewById(R.id.text_to_see);

        upAddressView.setOnClickListener(this);
        downAddressView.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        servingOrderCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; ids not listed here do nothing.
        int viewId = v.getId();
        if (viewId == R.id.tv_up_address) {
            getPresenter().ensureLoginAndSelectUpCity();
        } else if (viewId == R.id.tv_down_address) {
            getPresenter().selectDownAddress();
        } else if (viewId == R.id.btn_onekey_callcar) {
            // 上车和下车地址都已填写则一键用车
            if (downLocation != null && !TextUtils.isEmpty(downLocation.name) && upLocation != null && !TextUtils.isEmpty(upLocation.name)) {
                // The event is recorded whenever both names are non-empty, but startImmediateOrder
                // can still open nothing if upCityInfo is null or its city fails the category
                // check.
                MonitorManager.getInstance().recordSimpleEvent(getContext(), "helpage_keycall_click");
                startImmediateOrder();
            } else if (downLocation != null && !TextUtils.isEmpty(downLocation.name)) {
                // 如果只是缺乏上车地址，则特殊提示一下
                SnackBarHelper.showText(mContext, getContext().getString(R.string.choose_up_off_address_first), true);
            } else {
                // 否则填写下车地址
                getPresenter().selectDownAddress();
            }
        } else if (viewId == R.id.cv_serving_order) {
            // A logged-out tap starts login verification instead of reading servingOrder, which
            // may be null or from an earlier check.
            if (!PilotApp.getInstance().isLogin()) {
                LoginFlow.startVerify(getContext(), null);
            } else {
                resumeServingOrder();
            }
        }
    }

    public ServiceAddressPresenter getPresenter() {
        // Created lazily and only here, so every caller must go through getPresenter.
        if (presenter == null) {
            presenter = new ServiceAddressPresenter<>(mContext, this);
        }
        return presenter;
    }

    /**
     * Hands the view to the presenter as its callback, creating the presenter first if needed.
     */
    public void setCityLocationView(CityLocationView cityLocationView) {
        getPresenter().setCallback(cityLocationView);
    }

    @Override
    public void showDownAddress(String locationName, String poiName) {}

    @Override
    public void showAlert(String lat, String lang, String... valueAddedServiceType) {
        // 给上车地址默认值
        Log.i(TAG, String.format("changeBoardingAddress city:%s, location:%s ", lat, lang));
        // The second argument, not the first, becomes the pick-up text, and an empty one shows the
        // location-failure string; upLocation and upCityInfo are not touched, so this text alone
        // does not enable booking.
        if (!TextUtils.isEmpty(lang)) {
            upAddressView.setText(lang);
        } else {
            upAddressView.setText(getContext().getString(R.string.get_location_failure));
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo beginCity, NormalLocation beginLocation) {
        getPresenter().onCityChanged(beginCity, beginLocation);
    }

    /**
     * 更新Location获取到的地址值
     */
    @Override
    public void onLocationChanged(BaseCityInfo beginCity, NormalLocation beginLocation) {
        this.upCityInfo = beginCity;
        this.upLocation = beginLocation;
        // The fields are assigned first and then cleared when GPS is off and the location matches
        // isDefaultLocation, so startImmediateOrder returns false until a real pick-up is chosen.
        // In the last branch the fields keep beginLocation even though the view shows the failure
        // string.
        if (!LocationUtil.isGpsEnabled() && isDefaultLocation(beginLocation)) {
            upAddressView.setText(getContext().getString(R.string.get_location_failure));
            upCityInfo = null;
            upLocation = null;
        } else if (beginLocation != null && !TextUtils.isEmpty(beginLocation.name)) {
            upAddressView.setText(beginLocation.name);
        } else {
            upAddressView.setText(getContext().getString(R.string.get_location_failure));
            Log.e(TAG, "updateUpLocation failed: upLocation is null");
        }
    }

    public static boolean isDefaultLocation(NormalLocation cityLocation) {
        // Matches by substring on the string forms of both coordinates, so a lng of "116.4039431"
        // also matches "116.403943"; a null location gives false.
        return cityLocation != null && cityLocation.lng.contains(String.valueOf(116.403943)) && cityLocation.lat.contains(String.valueOf(39.915184));
    }

    @Override
    public void setProgressVisible(boolean visibility) {}

    @Override
    public void addPresenter(Presenter presenter) {}

    @Override
    public void setDate(Date date) {}

    @Override
    public void onDestroy() {
        getPresenter().detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result, including cancelled ones, before this view handles only
        // RESULT_OK.
        getPresenter().onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 10160 carries the pick-up choice and 10161 the drop-off choice.
                // Both read the "city_info" and "location_select" extras and display the city
                // info's poiName, not the location's name.
                case 10160:
                    upCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                    upLocation = (NormalLocation) data.getSerializableExtra("location_select");
                    upAddressView.setText(upCityInfo.poiName);
                    break;
                case 10161:
                    downCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
                    downLocation = (NormalLocation) data.getSerializableExtra("location_select");
                    downAddressView.setText(downCityInfo.poiName);
                    // 如果上下车地址都有效则直接下一步，否则停留在本页
                    startImmediateOrder();
                    break;
                default:break;
            }
        }
    }

    @Override
    public void showStateInfo(boolean skipTip, String content) {}

    /**
     * Returns true only when it started AssistantImmediatelyActivity. It checks, in order:
     * upCityInfo is non-null, its cityId is in CityLookup category "14", and both location names
     * are non-empty. Example: a pick-up in a city outside that category plus a valid drop-off
     * returns false and the page stays.
     */
    public boolean startImmediateOrder() {
        // 如果城市无效或者没有地址信息则直接停留在本页
        if (upCityInfo == null) {
            return false;
        }
        boolean isValidCity = CityLookup.isCityInCategory(upCityInfo.cityId, "14");
        if (!isValidCity) {
            return false;
        }
        if (downLocation != null && !TextUtils.isEmpty(downLocation.name) && upLocation != null && !TextUtils.isEmpty(upLocation.name)) {
            // fillEndLocation runs first and fills only fields the presenter left empty;
            // fillStartLocation then overwrites all start fields from upLocation regardless of
            // what the presenter set.
            UCarOrderInfo orderInfo = getPresenter().buildOrderInfo();
            // 填充下车信息
            fillEndLocation(orderInfo);
            // 填充上车信息
            fillStartLocation(orderInfo, upLocation);

            Intent intent = new Intent(mContext, AssistantImmediatelyActivity.class);
            intent.putExtra("orderInformation", orderInfo);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /*填充上车信息*/
    private void fillStartLocation(UCarOrderInfo order, NormalLocation location) {
        // The start city id comes from the location itself, not from upCityInfo.
        order.startCityId = location.cityId;
        order.startpoint = location.name;
        order.startPositionDetail = location.address;
        order.startlatitude = location.lat;
        order.startlongitude = location.lng;
    }

    /*填充下车信息*/
    private void fillEndLocation(UCarOrderInfo order) {
        // 优先用order对象已有的地址信息，没有的话再从下车地址中读取
        if (TextUtils.isEmpty(order.endCityId)) order.endCityId = downCityInfo.cityId;
        if (TextUtils.isEmpty(order.endPositionDetail)) order.endPositionDetail = downLocation.address;
        if (TextUtils.isEmpty(order.endPoint)) order.endPoint = downLocation.name;
        if (TextUtils.isEmpty(order.getEndlatitude())) order.endlatitude = downLocation.lat;
        if (TextUtils.isEmpty(order.getEndlongitude())) order.endlongitude = downLocation.lng;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // The presenter is resumed before the serving-order request is sent.
        getPresenter().onResume();
        checkServingOrder();
    }

    /**
     * 检查是否未结束的服务中订单
     */
    public void checkServingOrder() {
        if (PilotApp.getInstance().isLogin()) {
            // Cleared before the request, so a tap on the card during the request finds no order
            // and does nothing. On failure the earlier order is restored and the card keeps its
            // earlier visibility.
            final CheckOrderResponse previousOrder = servingOrder;
            servingOrder = null;
            CheckOrderRequest mapiHttpRequest = new CheckOrderRequest();
            // mContext must be a BaseActivity here, or the cast throws ClassCastException.
            MapiClient.request((BaseActivity) mContext, mapiHttpRequest, new MapiCallback<HttpMapiResponse<CheckOrderResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<CheckOrderResponse> httpMapiResponse) {
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        Logger.d("serving order --- checkServingOrder true ");
                        servingOrder = httpMapiResponse.getContent();
                        // The allot result is parsed with -1 as fallback, so a value that parses
                        // to a negative number, including the fallback, hides the card; for
                        // example "0" keeps the card if the order is valid, and "-1" hides it.
                        if (NumberUtils.parseInt(servingOrder.getAllotResult(), -1) >= 0) {
                            // The card text is built by StringUtils2 from the order's content
                            // string; servingOrder stays set even when the card is hidden.
                            if (isServingOrderValid(servingOrder) && isAttached()) {
                                setServingOrderVisible(true);
                                SpannableStringBuilder spannableStringBuilder = StringUtils2.buildSpannable(servingOrder.getServingOrderContent(), mContext);
                                setServingOrderText(spannableStringBuilder);
                            } else if (isAttached()) {
                                setServingOrderVisible(false);
                            }
                        } else if (isAttached()) {
                            setServingOrderVisible(false);
                        }
                    } else if (isAttached()) {
                        setServingOrderVisible(false);
                    }
                    return false;
                }

                @Override
                public boolean showErrorTip() {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }

                @Override
                public boolean onFailure(boolean b, Object o) {
                    Logger.d("serving order --- checkServingOrder failure ");
                    servingOrder = previousOrder;
                    return false;
                }
            });
        } else {
            Logger.d("serving order --- resumeServingOrder unlogin ");
            // Logged out, servingOrder is left as it was, and only the card is hidden.
            if (isAttached()) setServingOrderVisible(false);
        }
    }

    /**
     * 服务中订单是否是有效的
     */
    private boolean isServingOrderValid(CheckOrderResponse result) {
        // Example: a multi order with non-empty content and an empty orderId is valid, while a
        // single order with the same fields is not.
        if (result == null) {
            return false;
        }
        /*订单提示语无效直接认为订单也无效*/
        if (TextUtils.isEmpty(result.getServingOrderContent())) {
            return false;
        }
        /*多订单为有效*/
        if (result.getIsMulti()) {
            return true;
        }
        /*单订单，订单号不为空为有效*/
        return !TextUtils.isEmpty(result.getOrderId());
    }

    private void setServingOrderVisible(boolean visibile) {
        servingOrderCard.setVisibility(visibile ? VISIBLE : GONE);
    }

    private void setServingOrderText(SpannableStringBuilder spannableStringBuilder) {
        // The label depends on whether the built text contains the literal "支付". The monitor event
        // is recorded each time the text is set, that is on each successful check, not when the
        // user taps.
        if (spannableStringBuilder != null && spannableStringBuilder.toString().contains("支付")) {
            textToSee.setText(R.string.go_to_pay);
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "helpage_pay_click");
        } else {
            textToSee.setText(R.string.goto_modify);
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "helpage_journey_click");
        }
        servingOrderDesc.setText(spannableStringBuilder);
    }

    /**
     * 恢复某个服务中订单
     */
    public void resumeServingOrder() {
        if (servingOrder != null) {
            Logger.d("serving order --- resumeServingOrder isMulti " + servingOrder.getIsMulti() + " orderid " + servingOrder.getOrderId());
            // A single order needs a non-empty orderId before any page opens, and a multi order
            // never opens a detail or dispatch page.
            if (!servingOrder.getIsMulti() && !TextUtils.isEmpty(servingOrder.getOrderId())) {
                if (isAttached()) {
                    // Jump flag 1 opens the trip detail, 2 opens dispatch, and any other value
                    // opens nothing.
                    if (servingOrder.getJumpPageFlag() == 1) {
                        openTripDetail(servingOrder);
                    } else if (servingOrder.getJumpPageFlag() == 2) {
                        openDispatch(servingOrder);
                    }
                }
            } else if (servingOrder.getIsMulti() && isAttached() && servingOrder.getForwardType() == 1) {
                // A multi order opens the trip list only when its forward type is 1.
                openTripList();
            }
        } else {
            Logger.d("serving order --- resumeServingOrder");
        }
    }

    private void openTripList() {
        Intent intent = new Intent(mContext, TripListActivity.class);
        mContext.startActivity(intent);
    }

    private void openTripDetail(CheckOrderResponse result) {
        Intent intent = new Intent(mContext, TripDetailActivity.class);
        // Trip detail gets close type 2 with the id under "orderId", while openDispatch uses close
        // type 3 and the key "order_id".
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("orderId", result.getOrderId());
        if (isAttached()) {
            mContext.startActivity(intent);
        }
    }

    private void openDispatch(CheckOrderResponse result) {
        Intent intent = new Intent(mContext, DispatchActivity.class);
        intent.putExtra("closeDispatchType", 3);
        intent.putExtra("order_id", result.getOrderId());
        // The order's city id goes under "cityInfo", and its lat/lon are passed as the pick-up
        // coordinates.
        intent.putExtra("cityInfo", result.getCityId());
        intent.putExtra("upLat", result.getLat());
        intent.putExtra("upLng", result.getLon());
        if (isAttached()) {
            mContext.startActivity(intent);
        }
    }

    private boolean isAttached() {
        // Returns true in every case, so each isAttached guard passes, and the calls it guards
        // depend only on their other conditions.
        return true;
    }
}
