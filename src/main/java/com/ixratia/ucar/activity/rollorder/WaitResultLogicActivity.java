/*
 * Runs the waiting and tracking screen for one ride order. It reads the order id, order data and
 * creation data from the launching intent. Each OrderInfo goes through handleOrderState, which
 * switches on the status code to pick timers, markers, routes and views; refreshOrder and the
 * request callbacks supply fresh details, and a broadcast receiver is registered for five order
 * actions. Three timers live in nullable fields: the start methods return early while their field
 * is set, and the stop methods cancel the timer and clear the field. The server-side open flag of
 * the order is turned on as active statuses are entered and turned off when the order ends or the
 * screen is destroyed, and a FinishEvent posted on EventBus closes the activity.
 */
package com.ixratia.ucar.activity.rollorder;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ixratia.ucar.activity.flight.SelectAirportActivity;
import com.ixratia.ucar.activity.pilot.SearchAddressActivity;
import com.ixratia.ucar.activity.trip.CheckoutActivity;
import com.ixratia.ucar.activity.trip.TripDetailActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AirportInfo;
import unnamed.Analytics;
import unnamed.CancelOrderCallback;
import unnamed.CityData;
import unnamed.CityInfo;
import unnamed.ClickGuard;
import unnamed.CreateOrderData;
import unnamed.DebugConfig;
import unnamed.DelayHandler;
import unnamed.DialogHolder;
import unnamed.DialogManager;
import unnamed.FinishEvent;
import unnamed.Logger2;
import unnamed.MapOverlay;
import unnamed.NearbyCityCallback;
import unnamed.NetworkUtils;
import unnamed.OrderBroadcastReceiver;
import unnamed.OrderInfo;
import unnamed.OrderOpenCallback;
import unnamed.OrderQueryCallback;
import unnamed.OrderRequest2;
import unnamed.OrderTimers;
import unnamed.PayOfflineCallback;
import unnamed.PhoneDialer;
import unnamed.PopupActionHandler;
import unnamed.PopupHolder;
import unnamed.PopupNegativeClickListener;
import unnamed.PopupPositiveClickListener;
import unnamed.RecommitCallback;
import unnamed.RecommitListener;
import unnamed.RefreshOrderCallback;
import unnamed.RequestConstants;
import unnamed.RouteHelper;
import unnamed.ConfigReader;
import unnamed.ShareTipCallback;
import unnamed.ShareTipRequest;
import unnamed.TimeConfig;
import unnamed.TrackingIds;

/**
 * Views, markers, map objects and fields such as orderInfo, currentState, waitLimit and
 * useDefaultLocation come from WaitResultUIActivity; this class adds the order logic and is the
 * listener for clicks, location fixes and map callbacks.
 */
public class WaitResultLogicActivity extends WaitResultUIActivity
        implements View.OnClickListener, AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener {
    /**
     * Taken from the "cityInfo" extra; the dispatch status needs its areaCode and cityId before it
     * sends the nearby-car query.
     */
    private CityInfo cityInfo;

    /**
     * Public so that helper classes created with this activity can reach it; non-null means a roll
     * timer has been created and not yet stopped.
     */
    public OrderTimers.RollOrderTimer rollOrderTimer;
    public OrderTimers.CountDownTimer countDownTimer;
    /**
     * Passed to fitCameraToRoute once the map has loaded and a route fit is pending.
     */
    public MapOverlay mapOverlay;
    /**
     * Created only when the order needs a recharge; the go_recharge click reads its
     * remainingSeconds.
     */
    private OrderTimers.WaitTimer waitTimer;
    /**
     * Title text from the "typetitle" extra; whether it is null also decides how onBackPressed
     * closes the screen.
     */
    private String typeTitle;
    /**
     * From the "type" extra, default 0: types 1 and 3 enter dispatch locally, type 2 fetches the
     * order from the server, and any other value only sets the title.
     */
    private int orderType;
    private boolean fromCreateOrder2 = false;
    /**
     * Kept so the recommit button can submit the same order again; when it is null, recommit just
     * finishes the screen.
     */
    private CreateOrderData createOrderData;
    public OrderRequest2.Data orderData;
    /**
     * Last open flag this screen asked the server for, changed through setOrderOpen; the open and
     * close helpers check it so they don't send the same value twice.
     */
    private boolean orderOpen;
    /**
     * Set before a cancel request is sent and cleared through clearCancelRequesting, so a second
     * cancel tap is ignored while the first is pending.
     */
    private boolean cancelRequesting = false;
    /**
     * True from onCameraChange until onCameraChangeFinish.
     */
    public boolean cameraMoving = false;

    /**
     * Appears only in the log text when the roll interval is zero.
     */
    private final int maxWaitSeconds = 3600;
    /**
     * Fallback, in seconds, for the roll interval and the dispatch countdown whenever the
     * configured value is zero.
     */
    private final int defaultWaitSeconds = 120;
    /**
     * Not reassigned in this class, so the receiver registration, the open-flag calls and the
     * restart path of the roll timer are the branches that run.
     */
    private boolean rollOrderEnabled = true;

    // ========== Popup ==========
    private PopupHolder popupHolder;

    // ========== Order state ==========
    private String statusText2 = "";
    /**
     * Replaced as a whole through setObjectList.
     */
    private ArrayList<Object> objectList = new ArrayList<>();
    /**
     * True between onPause and the next onResume.
     */
    public boolean paused = false;
    /**
     * Cleared when the recommit button is tapped; other classes read it through isRecommitting.
     */
    private boolean recommitting = false;
    /**
     * Limits the nearby-car query to one attempt per dispatch; a recommit clears it so the next
     * dispatch may query again.
     */
    private boolean nearbyQueried = false;

    /**
     * Hidden before trip detail opens, on back press and in onDestroy, so it never outlives the
     * screen.
     */
    public DialogHolder dialogHolder = null;
    /**
     * Generated on the first recommit and reused afterwards, so every resubmission of one order
     * carries the same request id.
     */
    String requestId = "";
    public Boolean firstSubmit = true;

    /**
     * The three prompt flags make the status tip toast appear at most once per activity for the
     * accepted, started and waiting statuses.
     */
    private boolean acceptPromptShown = false;
    private boolean startPromptShown = false;
    private boolean waitPromptShown = false;
    /**
     * Receives message 0 one hundred milliseconds after onCreate, and only when an order id is
     * known.
     */
    private final Handler delayHandler = new DelayHandler(this);
    /**
     * Registered in onCreate and unregistered in onDestroy, both under rollOrderEnabled, so the
     * two calls stay paired.
     */
    private BroadcastReceiver orderReceiver = new OrderBroadcastReceiver(this);

    // ========== Accessors ==========

    public static String setStatusText2(WaitResultLogicActivity activity, String text) {
        // Static setters like this one write a private field and return the value they stored, so
        // a caller can use the call as an expression.
        activity.statusText2 = text;
        return text;
    }

    public static ArrayList setObjectList(WaitResultLogicActivity activity, ArrayList list) {
        activity.objectList = list;
        return list;
    }

    public static boolean isFromCreateOrder2(WaitResultLogicActivity activity) {
        return activity.fromCreateOrder2;
    }

    public static boolean setOrderOpen(WaitResultLogicActivity activity, boolean open) {
        activity.orderOpen = open;
        return open;
    }

    public static void sendOrderQuery(WaitResultLogicActivity activity) {
        // The result of the query goes to OrderQueryCallback; the two trailing arguments are sent
        // empty.
        new OrderRequest2(activity).queryOrder(new OrderQueryCallback(activity), activity.orderId, "", "");
    }

    public static boolean clearCancelRequesting(WaitResultLogicActivity activity) {
        activity.cancelRequesting = false;
        // Returns the value just stored, which is always false.
        return false;
    }

    public static PopupHolder getPopupHolder(WaitResultLogicActivity activity) {
        return activity.popupHolder;
    }

    public static boolean isRecommitting(WaitResultLogicActivity activity) {
        return activity.recommitting;
    }

    public static void runInitWaitState(WaitResultLogicActivity activity) {
        // Lets classes outside this one run the private initWaitState.
        activity.initWaitState();
    }

    public static void runStopRollOrderTimer(WaitResultLogicActivity activity) {
        // Lets classes outside this one stop and clear the roll timer.
        activity.stopRollOrderTimer();
    }

    public static String getStatusText2(WaitResultLogicActivity activity) {
        return activity.statusText2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before PopupHolder and initViews look up their views.
        setContentView(R.layout.activity_wait_result_layout2);
        popupHolder = new PopupHolder(this);

        // Every intent extra is read before the views are built, because initWaitState and the
        // first refresh depend on them.
        cityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        orderId = getIntent().getStringExtra("order_id");
        orderData = (OrderRequest2.Data) getIntent().getSerializableExtra("data");
        createOrderData = (CreateOrderData) getIntent().getSerializableExtra("createOrderData");
        // Only the presence of the "createOrderData" extra decides this flag; the boolean "from"
        // extra on the next line is read separately.
        fromCreateOrder2 = createOrderData != null;
        fromCreateOrder = getIntent().getBooleanExtra("from", false);
        currentLatitude = getIntent().getStringExtra("upLat");
        currentLongitude = getIntent().getStringExtra("upLng");
        orderType = getIntent().getIntExtra("type", 0);
        typeTitle = getIntent().getStringExtra("typetitle");

        // initViews sets up aMap, so the map listeners can only be attached after it.
        initViews(savedInstanceState);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnCameraChangeListener(this);

        initDriverViews();
        backView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        shareTipView.setOnClickListener(this);
        requestLocalView.setOnClickListener(this);
        recommitButton.setOnClickListener(this);
        modifyLocationButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        payOfflineLayout.setOnClickListener(this);
        callDriverButton.setOnClickListener(this);
        promotionsDownIcon.setOnClickListener(this);
        promotionsIcon.setOnClickListener(this);

        // Registration lets onEventMainThread finish this screen on a FinishEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // A screen opened straight after order creation builds its first state locally; otherwise
        // the status is set to 0 until the server's order details arrive through refreshOrder with
        // progress shown.
        if (fromCreateOrder) {
            initWaitState();
        } else {
            orderInfo.status = 0;
            refreshOrder(true);
        }

        if (rollOrderEnabled) {
            // All five actions go to the same receiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN");
            intentFilter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
            intentFilter.addAction("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
            intentFilter.addAction("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
            intentFilter.addAction("com.ixratia.ACTION_PUSHMARKET");
            registerReceiver(orderReceiver, intentFilter);
        }

        if (!TextUtils.isEmpty(orderId)) {
            // Skipped when the intent carried no order id.
            delayHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    private void initWaitState() {
        // A fresh OrderInfo replaces whatever the screen held, so no field from an earlier order
        // survives.
        orderInfo = new OrderInfo();

        // Types 1 and 3 go straight to dispatch status 2; type 2 asks the server; any other type
        // only sets the title below.
        if (orderType == 1 || orderType == 3) {
            orderInfo.status = 2;
            if (orderData == null) {
                // Without order data countdownSeconds stays 0, so the dispatch case falls back to
                // the configured wait countdown or to 120 seconds.
                handleOrderState(orderInfo);
                return;
            }

            // orderFlag 1 takes the countdown from configuration, other flags from the order data.
            previousState = orderData.orderFlag;
            if (previousState == 1) {
                String cdSec = ConfigReader.getString("key_countdown_sec", "");
                // A configured "90" gives 90 seconds and an empty value gives 100; a value that is
                // not a number makes parseLong throw.
                orderInfo.countdownSeconds = !TextUtils.isEmpty(cdSec) ? Long.parseLong(cdSec) : 100L;
            } else {
                // Uses the server countdown, for example "60" gives 60 seconds, and falls back to
                // 120 when it is empty.
                orderInfo.countdownSeconds = !TextUtils.isEmpty(orderData.countdownSeconds) ? Long.parseLong(orderData.countdownSeconds) : 120L;
            }
            // Without a tip from the server, the no-car text comes from the string resource.
            orderInfo.noCarTip = !TextUtils.isEmpty(orderData.noCarTip) ? orderData.noCarTip : context.getString(R.string.roll_no_car);
            handleOrderState(orderInfo);
        } else if (orderType == 2) {
            refreshOrder(true);
        }

        if (TextUtils.isEmpty(typeTitle)) {
            // Without a type title the default waiting title is used; otherwise setTitleByType
            // picks one from it.
            titleView.setText(getString(R.string.waittitle_zhengzai));
        } else {
            setTitleByType(typeTitle);
        }
    }

    // ========== Timers ==========

    private void stopTimerAndOpenOrder() {
        // Stopping first clears the field, so a following restartRollOrderTimer really builds a
        // new timer instead of returning at its guard.
        stopRollOrderTimer();
        // Sends open=true only when the screen hasn't already asked for it.
        if (!TextUtils.isEmpty(orderId) && !orderOpen) {
            updateOrderOpen(orderId, true);
        }
    }

    private void closeOrderFlag() {
        // Sends open=false only when the screen last asked for the order to be open.
        if (!TextUtils.isEmpty(orderId) && orderOpen) {
            updateOrderOpen(orderId, false);
        }
    }

    private void startRollOrderTimer() {
        if (DebugConfig.IS_DEBUG) {
            Logger2.debug("Pilot", "orderFlag == " + orderInfo.orderFlag + "   rot == " + rollOrderTimer);
        }
        // Only orderFlag 1 orders get a roll timer, and never a second one while the first exists.
        if (orderInfo.orderFlag != 1 || rollOrderTimer != null) return;

        // The interval is in seconds: a configured 0 becomes 120, then 120 * 1000 = 120000 ms for
        // the timer.
        int interval = TimeConfig.Holder.getInstance().rollOrderInterval();
        if (interval == 0) {
            Logger2.error("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME" + maxWaitSeconds);
            interval = defaultWaitSeconds;
        }
        rollOrderTimer = new OrderTimers.RollOrderTimer(this, interval * 1000);
        rollOrderTimer.start();
    }

    private void restartRollOrderTimer() {
        // Same guard as startRollOrderTimer, so it only creates a timer after the field has been
        // cleared, as stopTimerAndOpenOrder does.
        if (orderInfo.orderFlag != 1 || rollOrderTimer != null) return;

        // A configured 30 gives 30000 ms; 0 is replaced by 120 seconds.
        int interval = TimeConfig.Holder.getInstance().rollOrderInterval();
        if (interval == 0) {
            interval = defaultWaitSeconds;
        }
        if (interval == 0) {
            Logger2.error("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME" + maxWaitSeconds);
        }
        rollOrderTimer = new OrderTimers.RollOrderTimer(this, interval * 1000);
        rollOrderTimer.start();
    }

    private void startWaitTimer() {
        // Only one wait timer at a time; a second call keeps the running one.
        if (waitTimer != null) return;
        // rechargeSeconds is a string of seconds, so "300" gives 300000 ms; a value that is not a
        // number makes parseLong throw.
        waitTimer = new OrderTimers.WaitTimer(this, Long.parseLong(orderInfo.rechargeSeconds) * 1000);
        waitTimer.start();
    }

    // ========== Cancel ==========

    private void handleCancel() {
        // Blocks a new cancel while the previous cancel request is still pending.
        if (cancelRequesting) return;

        // With an order id, statuses 1, 3 and 4 cancel with isCanRoll true, while -1 and 2 cancel
        // with false. Without a server cancel, status 0 just finishes this screen and any other
        // status, such as 5, posts a FinishEvent; nothing happens once the activity is finishing.
        if ((orderInfo.status == 1 || orderInfo.status == 3 || orderInfo.status == 4) && !TextUtils.isEmpty(orderId)) {
            sendCancelOrder(true);
        } else if (orderInfo.status == -1 && !TextUtils.isEmpty(orderId)) {
            sendCancelOrder(false);
        } else if (!this.isFinishing()) {
            if (orderInfo.status == 2 && !TextUtils.isEmpty(orderId)) {
                sendCancelOrder(false);
            } else if (orderInfo.status == 0) {
                TalkingDataAppCpa.onCustEvent9();
                finish();
            } else {
                TalkingDataAppCpa.onCustEvent9();
                EventBus.getDefault().post(new FinishEvent());
            }
        }
    }

    private void sendCancelOrder(boolean isCanRoll) {
        OrderRequest2 orderRequest = new OrderRequest2(this);
        // Set before the request runs; CancelOrderCallback receives the request and isCanRoll and
        // handles the response.
        cancelRequesting = true;
        CancelOrderCallback callback = new CancelOrderCallback(this, isCanRoll, orderRequest);
        // The cancel request shows a progress indicator and errors to the user.
        orderRequest.showProgress = true;
        orderRequest.showError = true;
        orderRequest.url = orderRequest.cancelOrderUrl;
        orderRequest.params.clear();
        orderRequest.params.put("orderId", orderId);
        orderRequest.requestCode = RequestConstants.Codes.CANCEL_ORDER;
        orderRequest.execute(callback);
    }

    private void updateOrderOpen(String orderIdParam, boolean orderOpen) {
        OrderRequest2 orderRequest = new OrderRequest2(this);
        OrderOpenCallback callback = new OrderOpenCallback(this, orderOpen);
        // The server takes the flag as "1" or "0"; this request sends the id under the key
        // "orderid".
        String isOpen = orderOpen ? "1" : "0";
        // Progress and errors are not shown, so open-flag updates run silently in the background.
        orderRequest.showProgress = false;
        orderRequest.showError = false;
        orderRequest.url = orderRequest.orderOpenUrl;
        orderRequest.params.clear();
        orderRequest.params.put("orderid", orderIdParam);
        orderRequest.params.put("isOpen", isOpen);
        orderRequest.requestCode = RequestConstants.Codes.ORDER_OPEN;
        orderRequest.execute(callback);
    }

    // ========== Click handlers ==========

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any handling.
        if (ClickGuard.isFastClick()) return;

        switch (v.getId()) {
            case R.id.back:
                // Back returns RESULT_OK to the caller and closes.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.request_local:
                // The analytics event depends on the status: 0 and 2 send their own events.
                if (orderInfo.status == 0) {
                    Analytics.onEvent(context, "SB_dw");
                } else if (orderInfo.status == 2) {
                    Analytics.onEvent(context, "PC_dw");
                }
                // With known coordinates the camera centers on the intent's pickup position when
                // there is no passenger marker, the car is in transit or start info is shown, and
                // on the passenger marker otherwise.
                if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(currentLongitude)) {
                    if (passengerMarker == null || inTransit || showStartInfo) {
                        // Double.valueOf throws if the stored coordinate text is not a number.
                        double lat = Double.valueOf(currentLatitude);
                        double lng = Double.valueOf(currentLongitude);
                        startLatLng = new LatLng(lat, lng);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(startLatLng));
                    } else {
                        startLatLng = passengerMarker.getPosition();
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(startLatLng));
                    }
                } else {
                    // Without current coordinates the camera moves to this fixed point.
                    startLatLng = new LatLng(39.915184, 116.403945);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(startLatLng));
                }
                break;

            case R.id.wait_result_cancel:
                // Statuses 1, 5, 2 and 3 each have their own cancel event, and every other status
                // shares one.
                if (orderInfo.status == 1) {
                    Analytics.onEvent(context, "XCDFW_qx");
                } else if (orderInfo.status == 5) {
                    Analytics.onEvent(context, "XCFWZ_fxxc");
                } else if (orderInfo.status == 2) {
                    Analytics.onEvent(context, "PC_qx");
                } else if (orderInfo.status == 3) {
                    Analytics.onEvent(context, "DD_qx");
                } else {
                    Analytics.onEvent(context, "cancel_Order_Other");
                }
                handleCancel();
                break;

            case R.id.wait_result_sharetip:
                // Without a network connection the error is shown and no share request is made.
                if (!NetworkUtils.isConnected(context)) {
                    ((BaseActivity) context).showNetworkError();
                } else {
                    // The share tip request carries only the order id; ShareTipCallback gets the
                    // request to handle the reply.
                    ShareTipRequest shareTipRequest = new ShareTipRequest(this);
                    shareTipRequest.params.clear();
                    shareTipRequest.params.put("orderId", orderId);
                    shareTipRequest.execute(new ShareTipCallback(this, shareTipRequest));
                }
                break;

            case R.id.iv_promotions_down:
                // Each tap switches the promotions layout between visible and gone.
                if (promotionsLayout.getVisibility() == View.GONE) {
                    promotionsLayout.setVisibility(View.VISIBLE);
                } else {
                    promotionsLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.modifydownloaction:
                // The search screen may switch cities and search by keyword but won't locate the
                // user.
                SearchAddressActivity.SearchConfig searchConfig = new SearchAddressActivity.SearchConfig();
                searchConfig.allowCitySwitch = true;
                searchConfig.allowKeywordSearch = true;
                searchConfig.allowLocate = false;
                searchConfig.showArrow = true;
                // cityId must parse as an int; a city the configuration doesn't know shows a toast
                // and opens no picker.
                CityData cityData = AppConfig.Holder.getInstance().findCity(Integer.parseInt(orderInfo.cityId));
                if (cityData == null) {
                    showToast("获得城市信息失败");
                    break;
                }
                // This local variable hides the cityInfo field; it is centered on the order's
                // current destination.
                CityInfo cityInfo = new CityInfo();
                cityInfo.cityName = cityData.cityName;
                cityInfo.cityId = orderInfo.cityId;
                cityInfo.latitude = Double.parseDouble(orderInfo.endLat);
                cityInfo.longitude = Double.parseDouble(orderInfo.endLng);
                cityInfo.displayName = cityData.cityName;

                // Service type 8 edits the destination with the airport picker, every other type
                // with address search; both use request code 10111, handled in onActivityResult.
                if (orderInfo.serviceType != 8) {
                    Intent editIntent = new Intent(context, SearchAddressActivity.class);
                    editIntent.putExtra("orderId", orderId);
                    editIntent.putExtra("isEnd", true);
                    editIntent.putExtra("title", getString(R.string.select_end_title_cn));
                    editIntent.putExtra("beginlat", orderInfo.startLat);
                    editIntent.putExtra("beginlon", orderInfo.startLng);
                    editIntent.putExtra("lat", orderInfo.endLat);
                    editIntent.putExtra("lng", orderInfo.endLng);
                    editIntent.putExtra("fromDispath", true);
                    editIntent.putExtra("cityInfo", cityInfo);
                    editIntent.putExtra("cityListType", 250);
                    editIntent.putExtra("config", searchConfig);
                    startActivityForResult(editIntent, 10111);
                } else {
                    AirportInfo airportInfo = new AirportInfo();
                    airportInfo.cityName = cityData.cityName;
                    airportInfo.lat = orderInfo.endLat;
                    airportInfo.lng = orderInfo.endLng;
                    airportInfo.cityId = orderInfo.cityId;
                    Intent airportIntent = new Intent(this, SelectAirportActivity.class);
                    airportIntent.putExtra("orderId", orderId);
                    airportIntent.putExtra("title", getString(R.string.select_end_title_cn));
                    airportIntent.putExtra("cityInfo", cityInfo);
                    airportIntent.putExtra("fromDispath", true);
                    airportIntent.putExtra("beginlat", orderInfo.startLat);
                    airportIntent.putExtra("beginlon", orderInfo.startLng);
                    airportIntent.putExtra("AirportInfo", airportInfo);
                    airportIntent.putExtra("cityListType", 251);
                    startActivityForResult(airportIntent, 10111);
                }
                break;

            case R.id.recommit:
                // The button is disabled and the recommit and nearby flags are reset before
                // resubmitting the saved order.
                if (createOrderData != null) {
                    recommitButton.setEnabled(false);
                    recommitting = false;
                    nearbyQueried = false;
                    OrderRequest2 orderRequest = new OrderRequest2(this);
                    // The request id is made only on the first recommit; later taps reuse it.
                    if (firstSubmit) {
                        requestId = OrderRequest2.createRequestId(System.currentTimeMillis(), createOrderData);
                        firstSubmit = false;
                    }
                    orderRequest.requestId = requestId;
                    orderRequest.recommitListener = new RecommitListener(this);
                    // The token is cleared before submitting again.
                    createOrderData.orderToken = "";
                    orderRequest.createOrder(new RecommitCallback(this, orderRequest), createOrderData);
                } else {
                    // Without creation data there is nothing to resubmit, so the screen closes.
                    finish();
                }
                break;

            case R.id.trip_detail:
                // Flag 0 opens trip detail, and false keeps this screen open.
                goToTripDetail(false, 0);
                break;

            case R.id.pay_offline:
                // Offline payment is requested only when an order id exists; PayOfflineCallback
                // handles the reply.
                if (!TextUtils.isEmpty(orderId)) {
                    OrderRequest2 orderRequest = new OrderRequest2(this);
                    PayOfflineCallback callback = new PayOfflineCallback(this);
                    orderRequest.showProgress = true;
                    orderRequest.showError = true;
                    orderRequest.url = orderRequest.payOfflineUrl;
                    orderRequest.params.clear();
                    orderRequest.params.put("orderId", orderId);
                    orderRequest.requestCode = RequestConstants.Codes.PAY_OFFLINE;
                    orderRequest.execute(callback);
                }
                break;

            case R.id.go_recharge:
                Intent rechargeIntent = new Intent(context, CheckoutActivity.class);
                rechargeIntent.putExtra("orderId", orderId);
                // The wait timer's remainingSeconds is parsed to an int for checkout, which starts
                // with request code 10019.
                rechargeIntent.putExtra("time", Integer.parseInt(waitTimer.remainingSeconds));
                rechargeIntent.putExtra("type", 100);
                startActivityForResult(rechargeIntent, 10019);
                break;

            case R.id.wait_result_call_driver:
                // Dials only when the driver has a phone number; statuses 1 and 5 also log an
                // analytics event.
                if (!TextUtils.isEmpty(orderInfo.driver.phone)) {
                    PhoneDialer.call(this, orderInfo.driver.phone);
                    if (orderInfo.status == 1) {
                        Analytics.onEvent(context, "PCSJ_dh");
                    } else if (orderInfo.status == 5) {
                        Analytics.onEvent(context, "XCFWZ_dh");
                    }
                }
                break;
        }
    }

    // ========== onActivityResult ==========

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checkout result: resultCode 0 (RESULT_CANCELED) hides the recharge controls and stops
        // the wait timer, and in every case the order is refreshed.
        if (requestCode == 10019) {
            if (resultCode == 0) {
                try {
                    payOfflineLayout.setVisibility(View.GONE);
                    rechargeButton.setVisibility(View.GONE);
                    // Any exception here, including one from a missing wait timer, is caught and
                    // printed, so the refresh below still runs.
                    waitTimer.cancel();
                    waitTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshOrder(false);
        } else if (requestCode == 10111 && resultCode == 0) {
            refreshOrder(false);
        } else if (requestCode == 10111 && resultCode == -1) {
            try {
                String downloclng = data.getExtras().getString("downlng");
                String downloclat = data.getExtras().getString("downlat");

                if (!TextUtils.isEmpty(downloclng) && !TextUtils.isEmpty(downloclat)) {
                    double lat = Double.parseDouble(downloclat);
                    double lng = Double.parseDouble(downloclng);
                    LatLng downDes = new LatLng(lat, lng);
                    endMarker.setPosition(downDes);

                    // The route starts at the driver when both driver coordinates are set, and
                    // otherwise at the pickup point.
                    LatLng startPoint = (orderInfo.driver.latitude.equals("") || orderInfo.driver.longitude.equals(""))
                            ? new LatLng(Double.valueOf(orderInfo.startLat), Double.valueOf(orderInfo.startLng))
                            : new LatLng(Double.valueOf(orderInfo.driver.latitude), Double.valueOf(orderInfo.driver.longitude));
                    RouteHelper.drawRoute(this, startPoint, downDes, orderInfo, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshOrder(false);
        }
    }

    // ========== Order refresh ==========

    public final synchronized void refreshOrder(boolean showProgress) {
        // Nothing is requested without an order id.
        if (TextUtils.isEmpty(orderId)) return;
        OrderRequest2 orderRequest = new OrderRequest2(this);
        // The request's own progress is always off; the showProgress argument goes to
        // RefreshOrderCallback, which receives the order details.
        RefreshOrderCallback callback = new RefreshOrderCallback(this, orderRequest, showProgress);
        orderRequest.showProgress = false;
        orderRequest.url = orderRequest.orderDetailUrl;
        orderRequest.params.clear();
        orderRequest.params.put("orderId", orderId);
        orderRequest.requestCode = RequestConstants.Codes.ORDER_DETAIL;
        orderRequest.execute(callback);
    }

    // ========== Order state machine ==========

    public final void handleOrderState(OrderInfo info) {
        // Only statuses 5 and 11 set this destination point.
        LatLng end_point = null;
        // Every status starts from the reset base views, so each case only turns on what it needs.
        resetStateViews();

        // currentState holds the last status handled, so blocks guarded by currentState != status
        // run once when that status is entered, while the rest run on every refresh; a status with
        // no case here only gets the reset and the final pay check.
        switch (info.status) {
            case -1:
                // The roll timer isn't stopped first here, so restart keeps an existing timer and
                // only creates one when none exists.
                if (rollOrderEnabled) {
                    restartRollOrderTimer();
                } else {
                    startRollOrderTimer();
                }

                // On the first status with a known pickup, the camera centers on it once and the
                // default-location flag is cleared.
                if (useDefaultLocation) {
                    startLatLng = new LatLng(Double.parseDouble(info.startLat),
                            Double.parseDouble(info.startLng));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(startLatLng));
                    useDefaultLocation = false;
                }

                showPaidState();

                // The wait timer follows needRecharge: started when true, stopped when false.
                if (info.needRecharge) {
                    startWaitTimer();
                } else {
                    stopWaitTimer();
                }

                if (carAnimator != null) {
                    carAnimator.refresh();
                }
                break;

            case 0:
                // Status 0 clears the screen: cancel and driver views are hidden, the countdown
                // and roll timers stop and the car markers are removed.
                cancelView.setVisibility(View.INVISIBLE);
                driverInfoLayout.setVisibility(View.GONE);
                stopCountDownTimer();
                stopRollOrderTimer();
                destroyMarkers(carMarkers);
                carMarkers.clear();
                currentState = 0;

                if (rollOrderEnabled) {
                    closeOrderFlag();
                }

                try {
                    Map<String, String> analyticsAttributes = new HashMap<>();
                    // Reports countdownSeconds minus waitLimit: 120 and "45" give "75". A
                    // waitLimit that is not a number only skips the event.
                    Long remaining = info.countdownSeconds - Integer.parseInt(waitLimit);
                    analyticsAttributes.put("countDown", String.valueOf(remaining));
                    Analytics.onEventWithAttributes(context, TrackingIds.CANCEL_COUNTDOWN, "attributes", analyticsAttributes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These flags make request_local center on the pickup position.
                showStartInfo = true;
                inTransit = false;

                if (carMarker != null) {
                    carMarker.setVisible(false);
                }
                showWaitingState();
                break;

            case 1:
                // Status 1 stops the dispatch countdown; startRollOrderTimer creates a timer only
                // for orderFlag 1 when none exists.
                stopCountDownTimer();
                startRollOrderTimer();
                Analytics.onEvent(context, TrackingIds.DRIVER_ACCEPTED);

                if (carMarker != null) {
                    BitmapDescriptor carIcon = BitmapDescriptorFactory
                            .fromResource(R.drawable.car_map_icon);
                    carMarker.setIcon(carIcon);
                    carMarker.setVisible(true);
                }

                // Without driver data the screen goes to trip detail and closes through
                // FinishEvent.
                if (info.driver == null) {
                    goToTripDetail(true, 0);
                    currentState = 1;
                    return;
                }

                // The status tip is toasted only the first time status 1 brings one.
                if (!acceptPromptShown && !TextUtils.isEmpty(info.statusTip)) {
                    acceptPromptShown = true;
                    showToast(info.statusTip);
                }

                if (currentState != 1) {
                    try {
                        Map<String, String> analyticsAttributes = new HashMap<>();
                        // On entering status 1 the current waitLimit is logged as the countdown
                        // attribute.
                        analyticsAttributes.put("countDown", waitLimit);
                        Analytics.onEventWithAttributes(context, TrackingIds.ACCEPT_COUNTDOWN, "attributes", analyticsAttributes);

                        // orderMode and serviceType choose the map layout: mode 1 with service 7
                        // removes the route and passenger marker and sets in-transit, mode 2 with
                        // service 11 removes the car marker and shows start info, and unmatched
                        // pairs only set in-transit.
                        if (info.orderMode == 1 && (info.serviceType == 13 || info.serviceType == 7 || info.serviceType == 8)) {
                            showStartInfo = false;
                            inTransit = true;
                            if (routeOverlay != null) {
                                routeOverlay.removeFromMap();
                            }
                            if (passengerMarker != null) {
                                passengerMarker.remove();
                                passengerMarker = null;
                            }
                        } else if (info.orderMode == 2 && info.serviceType == 13) {
                            showStartInfo = false;
                            inTransit = false;
                            carMarker.remove();
                            carMarker = null;
                        } else if (info.orderMode == 2 && (info.serviceType == 12 || info.serviceType == 11)) {
                            showStartInfo = true;
                            inTransit = false;
                            carMarker.remove();
                            carMarker = null;
                        } else if (info.orderMode == 2 && (info.serviceType == 7 || info.serviceType == 8)) {
                            showStartInfo = false;
                            inTransit = false;
                            carMarker.remove();
                            carMarker = null;
                        } else {
                            showStartInfo = false;
                            inTransit = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (useDefaultLocation) {
                        startLatLng = new LatLng(Double.parseDouble(info.startLat),
                                Double.parseDouble(info.startLng));
                        useDefaultLocation = false;
                    }

                    if (rollOrderEnabled) {
                        // Stopping first lets the restart build a fresh roll timer; it also asks
                        // the server to mark the order open.
                        stopTimerAndOpenOrder();
                        restartRollOrderTimer();
                    } else {
                        startRollOrderTimer();
                    }
                }

                if (info.needRecharge) {
                    startWaitTimer();
                } else {
                    stopWaitTimer();
                }

                // The line is drawn from the driver when both coordinates are non-empty, and from
                // the pickup point otherwise.
                LatLng polyDestination = (!info.driver.latitude.equals(""))
                        && (!info.driver.longitude.equals(""))
                        ? new LatLng(Double.valueOf(info.driver.latitude),
                        Double.valueOf(info.driver.longitude))
                        : new LatLng(Double.valueOf(info.startLat),
                        Double.valueOf(info.startLng));

                showDriverAssignedState(polyDestination);
                // The route goes from the driver, or the pickup point, to startLatLng.
                RouteHelper.drawRoute(this, polyDestination, startLatLng, info, true);
                currentState = 1;
                break;

            case 2:
                if (currentState != 2) {
                    // An existing countdown is kept; a zero countdown uses the configured wait
                    // countdown if positive, else 120, so 0 becomes 120000 ms.
                    if (countDownTimer == null) {
                        if (orderInfo.countdownSeconds == 0) {
                            orderInfo.countdownSeconds = TimeConfig.Holder.getInstance().waitCountdown() > 0 ? TimeConfig.Holder.getInstance().waitCountdown() : defaultWaitSeconds;
                        }
                        countDownTimer = new OrderTimers.CountDownTimer(this, orderInfo.countdownSeconds * 1000);
                        countDownTimer.start();
                    }
                    startRollOrderTimer();
                }

                // At most one nearby-car query per dispatch: it needs an order id, a non-zero
                // service type and an orderMode other than 2 or -1.
                if (!nearbyQueried && !TextUtils.isEmpty(orderId)
                        && info.orderMode != 2
                        && info.serviceType != 0
                        && info.orderMode != -1) {
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.areaCode)) {
                        // The query is sent only when the city has an area code and no car markers
                        // are shown yet.
                        if (carMarkers == null || carMarkers.size() <= 0) {
                            OrderRequest2 orderRequest = new OrderRequest2(this);
                            NearbyCityCallback callback = new NearbyCityCallback(this, orderRequest);
                            String lat = String.valueOf(startLatLng.latitude);
                            String lon = String.valueOf(startLatLng.longitude);
                            String cityId = cityInfo.cityId;
                            orderRequest.showProgress = false;
                            orderRequest.showError = true;
                            orderRequest.url = orderRequest.nearbyCarsUrl;
                            orderRequest.params.clear();
                            orderRequest.params.put("lat", lat);
                            orderRequest.params.put("lon", lon);
                            orderRequest.params.put("cityId", cityId);
                            orderRequest.requestCode = RequestConstants.Codes.NEARBY_CARS;
                            orderRequest.execute(callback);
                        }
                    }
                    // Set even when the inner checks skipped the request, so it isn't retried
                    // until a recommit clears the flag.
                    nearbyQueried = true;
                }

                showDispatchState();

                // An unpaid order with pay type 2 keeps the back view visible during dispatch.
                if (isPayPending(info)) {
                    backView.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                // The driver's position is null until both coordinates are present.
                polyDestination = (TextUtils.isEmpty(info.driver.latitude)
                        || TextUtils.isEmpty(info.driver.longitude))
                        ? null
                        : new LatLng(Double.valueOf(info.driver.latitude),
                        Double.valueOf(info.driver.longitude));

                // On entering status 3 the roll timer is renewed, the order opened, the tip
                // toasted once, and the route and passenger marker removed.
                if (currentState != 3) {
                    if (rollOrderEnabled) {
                        stopTimerAndOpenOrder();
                        restartRollOrderTimer();
                    } else {
                        startRollOrderTimer();
                    }

                    if (useDefaultLocation) {
                        startLatLng = new LatLng(Double.parseDouble(info.startLat),
                                Double.parseDouble(info.startLng));
                        useDefaultLocation = false;
                    }

                    if (!waitPromptShown && !TextUtils.isEmpty(info.statusTip)) {
                        waitPromptShown = true;
                        showToast(info.statusTip);
                    }

                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    if (passengerMarker != null) {
                        passengerMarker.remove();
                        passengerMarker = null;
                    }
                }

                // Stops the wait timer when no recharge is needed; a needed recharge doesn't start
                // one in this status.
                if (!info.needRecharge) {
                    stopWaitTimer();
                }

                showPickupState(polyDestination);
                break;

            case 4:
                polyDestination = (TextUtils.isEmpty(info.driver.latitude)
                        || TextUtils.isEmpty(info.driver.longitude))
                        ? null
                        : new LatLng(Double.valueOf(info.driver.latitude),
                        Double.valueOf(info.driver.longitude));

                if (useDefaultLocation) {
                    startLatLng = new LatLng(Double.parseDouble(info.startLat),
                            Double.parseDouble(info.startLng));
                    useDefaultLocation = false;
                }

                // The status tip is toasted only the first time status 4 brings one.
                if (!startPromptShown && !TextUtils.isEmpty(info.statusTip)) {
                    startPromptShown = true;
                    showToast(info.statusTip);
                }

                if (currentState != 4) {
                    if (rollOrderEnabled) {
                        stopTimerAndOpenOrder();
                        restartRollOrderTimer();
                    } else {
                        startRollOrderTimer();
                    }

                    // Mode 2 orders with service 13, 7 or 8 also drop the route and passenger
                    // marker when status 4 is entered.
                    if (info.orderMode == 2 && (info.serviceType == 13 || info.serviceType == 7 || info.serviceType == 8)) {
                        if (routeOverlay != null) {
                            routeOverlay.removeFromMap();
                        }
                        if (passengerMarker != null) {
                            passengerMarker.remove();
                            passengerMarker = null;
                        }
                    }

                    showStartInfo = false;
                    inTransit = true;
                }

                if (!info.needRecharge) {
                    stopWaitTimer();
                }

                // The route is redrawn only when the driver's position is known.
                if (polyDestination != null) {
                    RouteHelper.drawRoute(this, polyDestination, startLatLng, info, false);
                }

                showInServiceState(polyDestination);
                break;

            case 5:
                if (TextUtils.isEmpty(info.driver.latitude)
                        || TextUtils.isEmpty(info.driver.longitude)) {
                    polyDestination = null;
                } else {
                    polyDestination = new LatLng(Double.valueOf(info.driver.latitude),
                            Double.valueOf(info.driver.longitude));
                    // A known driver position is also kept in lastLatLng, which status 11 reuses.
                    lastLatLng = polyDestination;
                }

                end_point = new LatLng(Double.valueOf(info.endLat),
                        Double.valueOf(info.endLng));

                if (useDefaultLocation) {
                    startLatLng = new LatLng(Double.parseDouble(info.startLat),
                            Double.parseDouble(info.startLng));
                    // The first positioning in this status also centers the camera on the driver,
                    // if known.
                    if (polyDestination != null) {
                        aMap.moveCamera(CameraUpdateFactory
                                .changeLatLng(polyDestination));
                    }
                    useDefaultLocation = false;
                }

                if (!info.needRecharge) {
                    stopWaitTimer();
                }

                if (currentState != 5) {
                    if (rollOrderEnabled) {
                        stopTimerAndOpenOrder();
                        restartRollOrderTimer();
                    } else {
                        startRollOrderTimer();
                    }
                }

                showArrivedState(polyDestination);

                if (polyDestination != null) {
                    // The route runs from the driver to the destination, and only when the
                    // driver's position is known.
                    RouteHelper.drawRoute(this, polyDestination, end_point, info, true);
                }
                break;

            case 6:
                // Status 6 stops the roll and dispatch timers and closes the open flag; the wait
                // timer is left as it is.
                stopRollOrderTimer();
                stopCountDownTimer();
                if (rollOrderEnabled) {
                    closeOrderFlag();
                }

                updateInfoWindows();
                showPaymentCountdown();
                break;

            case 7:
                // A missing driver position falls back to the destination point.
                polyDestination = (TextUtils.isEmpty(info.driver.latitude)
                        || TextUtils.isEmpty(info.driver.longitude))
                        ? new LatLng(Double.valueOf(info.endLat),
                        Double.valueOf(info.endLng))
                        : new LatLng(Double.valueOf(info.driver.latitude),
                        Double.valueOf(info.driver.longitude));

                if (!info.needRecharge) {
                    stopWaitTimer();
                }

                stopRollOrderTimer();
                stopCountDownTimer();
                if (rollOrderEnabled) {
                    closeOrderFlag();
                }

                showDroppedOffState(polyDestination);
                // goToTripDetail opens detail only for detailType 0 or 1, and always posts
                // FinishEvent because finishAfter is true.
                goToTripDetail(true, info.detailType);
                break;

            case 10:
                if (useDefaultLocation) {
                    startLatLng = new LatLng(Double.parseDouble(info.startLat),
                            Double.parseDouble(info.startLng));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(startLatLng));
                    useDefaultLocation = false;
                }

                // A pending type 2 payment skips the cancelled views and goes to trip detail, then
                // closes.
                if (isPayPending(info)) {
                    goToTripDetail(true, 0);
                    break;
                }

                showCancelledState();

                // The server's status title replaces the screen title when present.
                if (!TextUtils.isEmpty(orderInfo.statusTitle)) {
                    titleView.setText(orderInfo.statusTitle);
                }

                cancelView.setVisibility(View.INVISIBLE);
                driverInfoLayout.setVisibility(View.GONE);
                bannerLayer.setVisibility(View.GONE);
                stopCountDownTimer();
                stopRollOrderTimer();
                destroyMarkers(carMarkers);
                carMarkers.clear();
                break;

            case 11:
                // Status 11 closes the open flag on every pass.
                if (rollOrderEnabled) {
                    closeOrderFlag();
                }

                // Without driver coordinates, lastLatLng is set to the destination.
                if (TextUtils.isEmpty(info.driver.latitude)
                        || TextUtils.isEmpty(info.driver.longitude)) {
                    lastLatLng = new LatLng(Double.valueOf(info.endLat),
                            Double.valueOf(info.endLng));
                }

                end_point = new LatLng(Double.valueOf(info.endLat),
                        Double.valueOf(info.endLng));

                // A known last position moves the car marker and camera; otherwise it is taken
                // from the driver's coordinates, which are set at this point.
                if (lastLatLng != null) {
                    if (carMarker != null) {
                        carMarker.setPosition(lastLatLng);
                    }
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(lastLatLng));
                } else {
                    lastLatLng = new LatLng(Double.valueOf(info.driver.latitude),
                            Double.valueOf(info.driver.longitude));
                }

                showPaymentState();

                if (currentState != 11) {
                    // The roll timer starts only when status 11 is entered.
                    startRollOrderTimer();
                }

                if (lastLatLng != null) {
                    RouteHelper.drawRoute(this, lastLatLng, end_point, info, true);
                }
                break;
        }

        // After any status, a pending type 2 payment hides the cancel view.
        if (isPayPending(info)) {
            cancelView.setVisibility(View.INVISIBLE);
        }
    }

    // ========== Navigate to trip detail ==========

    public final void goToTripDetail(boolean finishAfter, int orderFlag) {
        // Only flags 0 and 1 open trip detail; other values skip it. The FinishEvent also finishes
        // this activity through onEventMainThread.
        if (orderFlag == 0 || orderFlag == 1) {
            if (dialogHolder != null && !dialogHolder.isHidden()) {
                dialogHolder.hide();
            }
            Intent intent = new Intent(this, TripDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("comeFrom", "waitResult");
            startActivity(intent);
        }
        if (finishAfter) {
            EventBus.getDefault().post(new FinishEvent());
        }
    }

    // ========== Timer helpers ==========

    private void stopCountDownTimer() {
        // Cancelling and clearing the field lets the start methods' null checks allow a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void stopRollOrderTimer() {
        if (rollOrderTimer != null) {
            rollOrderTimer.cancel();
            rollOrderTimer = null;
        }
    }

    private void stopWaitTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    // ========== Activity lifecycle ==========

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused together with the activity.
        if (mapView != null) {
            mapView.onPause();
        }
        if (DebugConfig.IS_DEBUG) {
            Logger2.debug("MAP", "deactivate");
        }
        // The location client is stopped, destroyed and cleared, so onResume builds a new one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        paused = true;

        // The countdown is cancelled but the field is kept; onResume cancels it again before
        // replacing it in status 2.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        showLoading(false);

        if (DebugConfig.IS_DEBUG) {
            Logger2.debug("MAP", "activate");
        }

        // Continuous high-accuracy fixes with addresses every 30000 ms (30 s); mock locations are
        // disabled.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(30000);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
        paused = false;

        try {
            // Each resume refreshes the order without progress; exceptions are only printed.
            refreshOrder(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In dispatch the countdown restarts from waitLimit seconds: "45" gives 45000 ms, and 0
        // leaves no countdown.
        if (2 == orderInfo.status) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (Integer.parseInt(waitLimit) != 0) {
                try {
                    countDownTimer = new OrderTimers.CountDownTimer(this,
                            Integer.parseInt(waitLimit) * 1000);
                    countDownTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its state into the same bundle.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the map, every timer and any dialog before the receiver and EventBus are
        // released.
        if (mapView != null) {
            mapView.onDestroy();
        }
        stopWaitTimer();
        stopCountDownTimer();
        stopRollOrderTimer();
        if (dialogHolder != null && !dialogHolder.isHidden()) {
            dialogHolder.hide();
        }

        if (rollOrderEnabled) {
            // Unregistered under the same flag as in onCreate; the order's open flag is cleared at
            // the same time.
            unregisterReceiver(orderReceiver);
            closeOrderFlag();
        }
        if (carAnimator != null) {
            carAnimator.release();
        }
        if (routeAnimator != null) {
            routeAnimator.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // ========== Back press ==========

    @Override
    public void onBackPressed() {
        // A back press first clears popup content, then hides the dialog, and only then leaves or
        // cancels.
        FrameLayout contentLayout = (FrameLayout) popupHolder.popupView.findViewById(R.id.poplayout);
        if (contentLayout.getChildCount() > 0) {
            showLoading(false);
            contentLayout.removeAllViews();
        } else if (dialogHolder != null && !dialogHolder.isHidden()) {
            dialogHolder.hide();
        } else {
            // With a type title, a visible back view uses the default back handling; without one
            // it calls finish. When back is gone but cancel is visible, back starts the cancel
            // flow, and any other view state does nothing more.
            setResult(RESULT_OK);
            if (typeTitle != null) {
                if (backView.getVisibility() == View.VISIBLE) {
                    super.onBackPressed();
                } else if (backView.getVisibility() == View.GONE
                        && cancelView.getVisibility() == View.VISIBLE) {
                    handleCancel();
                }
            }
            if (typeTitle == null) {
                if (backView.getVisibility() == View.VISIBLE) {
                    finish();
                } else if (backView.getVisibility() == View.GONE
                        && cancelView.getVisibility() == View.VISIBLE) {
                    handleCancel();
                }
            }
        }
    }

    /**
     * Runs on the main thread for each FinishEvent, whether this class or another poster sent it.
     */
    public void onEventMainThread(FinishEvent e) {
        this.finish();
    }

    // ========== AMap interface ==========

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map draw its default window frame around the view from
        // getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return createOverlayView();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only successful fixes, with error code 0, move the location marker.
        if (location != null && location.getErrorCode() == 0) {
            LatLng mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocationMarker != null && location.getErrorCode() == 0) {
                myLocationMarker.setPosition(mLocation);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // A route fit requested before the map finished loading is done here, and the pending flag
        // is then cleared.
        mapReady = true;
        if (routePending) {
            fitCameraToRoute(mapOverlay, startLatLng);
            routePending = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        cameraMoving = true;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        cameraMoving = false;
    }

    // ========== Popup ==========

    public static void showPopupDialog(
            WaitResultLogicActivity wrla,
            Context context, String s1, Boolean delBtnTitle,
            String s2, Boolean delBtnWord,
            String pos, String neg, boolean outInfoType) {
        // PopupActionHandler gets outInfoType and handles both buttons through the click listeners
        // below.
        PopupActionHandler handler = new PopupActionHandler(wrla, context, outInfoType);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.send_popup_dialog_fragment, null);
        Button button1 = (Button) layout.findViewById(R.id.bt1);
        Button button2 = (Button) layout.findViewById(R.id.bt2);
        button1.setText(pos);
        button2.setText(neg);
        TextView textView2 = (TextView) layout.findViewById(R.id.pop_dialog_messages);
        TextView textView1 = (TextView) layout.findViewById(R.id.pop_dialog_title);
        textView1.setText(s1);
        // The message is rendered as HTML; the title is plain text.
        textView2.setText(Html.fromHtml(s2));

        // The shared dialog slot holds one dialog at a time, so any open dialog is dismissed
        // first.
        if (DialogManager.dialog != null && DialogManager.dialog.isShowing()) {
            DialogManager.dialog.dismiss();
        }

        // Each flag hides its text view, so the title or the message can be left out.
        if (delBtnTitle) {
            textView1.setVisibility(View.GONE);
        }
        if (delBtnWord) {
            textView2.setVisibility(View.GONE);
        }

        DialogManager.dialog = (new AlertDialog.Builder(context)).create();
        DialogManager.dialog.setCancelable(true);

        try {
            // An exception from show is swallowed, and the content is still set on the window.
            DialogManager.dialog.show();
        } catch (Exception e) {
        }

        // The content is set on the window after show, replacing the default alert layout with the
        // inflated one.
        DialogManager.dialog.getWindow().setContentView(layout);

        button1.setOnClickListener(new PopupPositiveClickListener(handler));
        button2.setOnClickListener(new PopupNegativeClickListener(handler));
    }

    private static boolean isPayPending(OrderInfo info) {
        // Pending means the order needs payment, uses pay type 2 and isn't paid: needPay true,
        // payType 2 and paid false give true, and null gives false.
        return info != null && info.needPay && info.payType == 2 && !info.paid;
    }
}
