/*
 * Drives the screen shown while a ride order is pending or in progress. It reads order details
 * from the launching Intent and draws an AMap map with pickup, drop-off, driver-car and nearby-car
 * markers. For each numeric order status, it switches which buttons, panels and info-window text
 * are visible. Status snapshots reach the central dispatcher showOrderStatus from initOrderState,
 * from loadOrderStatus callbacks and from the timers. Three CountDownTimers share the orderInfo
 * field: RollOrderTimer polls the status, DownTimer runs the search countdown, and
 * PayCountDownTimer runs the payment countdown and forces status 6 when it expires. lastStatus
 * makes each status's one-time setup run only when that status is first entered, and onDestroy
 * must release the timers and the broadcast receiver.
 */
package com.ixratia.ucar.activity.rollorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixratia.ucar.activity.pilot.MainMapActivity;
import com.ixratia.ucar.activity.trip.CheckoutActivity;
import com.ixratia.ucar.activity.trip.TripDetailActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogBuilder;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogParams;
import com.ixratia.ucar.common.szzcalertdialog.HtmlColorText;
import com.ixratia.ucar.config.DescriptionProvider;
import com.ixratia.ucar.config.ServerConfig;
import com.ixratia.ucar.navigation.CitySelectNavigator;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.entity.CityEntry;
import com.ixratia.ucar.pilot.entity.CreateOrderData;
import com.ixratia.ucar.pilot.entity.NearbyCarsResult;
import com.ixratia.ucar.pilot.entity.OrderStatus;
import com.ixratia.ucar.pilot.mode.EventPicList;
import com.ixratia.ucar.pilot.request.OrderRequest;
import com.ixratia.ucar.pilot.service.OrderService;
import com.ixratia.ucar.route.RouteSearcher;
import com.ixratia.ucar.settings.AppSettings;
import com.ixratia.ucar.util.AppUtils;
import com.ixratia.ucar.util.ClickUtils;
import com.ixratia.ucar.util.ColorSpanUtils;
import com.ixratia.ucar.util.DebugConfig;
import com.ixratia.ucar.util.EventTracker;
import com.ixratia.ucar.util.ImageFetcher;
import com.ixratia.ucar.util.TextFormatter;
import com.ixratia.ucar.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own click handler, AMap location listener, info-window adapter, and camera and
 * map-loaded listener. Its callback methods therefore all read and write the same status fields as
 * showOrderStatus.
 */
public class WaitResultActivity2 extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener,
        AMap.OnMapLoadedListener {
    /**
     * Null while no polling runs. startRollOrderTimer and startRollOrderTimerDefault create a
     * timer only when this is null, and cancelRollOrderTimer or the timer's own onFinish set it
     * back to null.
     */
    private RollOrderTimer rollOrderTimer; // 滚单定时器

    private CityEntry cityInfo; // 城市信息

    /**
     * Deserialized from the "data" extra. initOrderState reads its type, countdown and noCarTip,
     * and DownTimer.onFinish reads noCarTip again for the no-car message.
     */
    OrderRequest.OrderData orderData;
    /**
     * Order payload from the "createOrderData" extra, resubmitted when recommit is tapped. When it
     * is null, recommit finishes the screen instead, and status 10 hides the recommit button.
     */
    private CreateOrderData createOrderData;
    /**
     * Request id built the first time recommit is tapped and reused for every later tap, so
     * repeated submissions carry the same id.
     */
    String createOrderId = "";
    String extraInfo = "";
    /**
     * Stays true until the first recommit builds createOrderId, then stays false for the life of
     * the screen.
     */
    Boolean needsNewOrderId = true;

    /**
     * Every network action here (status query, push switch, cancel, offline pay) is skipped while
     * this is empty.
     */
    String orderId = "";
    /**
     * Set in cancelOrder before the request is sent. While it is true, handleCancel does nothing,
     * which blocks a second cancel during an outstanding one.
     */
    boolean cancelInProgress = false;
    /* 是否弹框 */
    boolean timeoutDialogShown = false;
    /* 是否重新下定单 */
    boolean hasCreateOrderData = false;
    /** 车的覆盖物是否激活 */
    private boolean carMarkerActive = false;

    /* 定单状态文字 */
    SpannableStringBuilder waitingStatusText;
    /**
     * Read by getInfoContents for status 4. While it is null, TextUtils.isEmpty treats it as empty
     * and the overlay keeps its layout text.
     */
    SpannableStringBuilder onTripStatusText;
    /**
     * Shown in the info window for both status 5 and status 11.
     */
    SpannableStringBuilder arrivedStatusText;

    /**
     * "from" extra. True makes onCreate build the first state locally through initOrderState;
     * false makes it fetch the status from the server.
     */
    private boolean fromIntent;

    /**
     * Total life of RollOrderTimer: 3600 s becomes 3,600,000 ms, after which onFinish clears the
     * timer reference.
     */
    private final int maxRollTimeSeconds = 3600;
    /**
     * Poll interval used when ServerConfig reports 0. For example, 120 s gives a tick every
     * 120,000 ms.
     */
    private final int defaultWaitSeconds = 120;
    /**
     * Gates both the receiver registration in onCreate and the unregister in onDestroy. The two
     * checks must agree, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean useTimers = true;
    /**
     * Copied from orderData.type in initOrderState. Mode 1 takes the search countdown from a
     * stored preference instead of from the order.
     */
    private int orderMode = -1;

    private TextView titleText;
    private View backButton;
    /** 点击取消按钮 */
    private TextView cancelButton;
    private ImageView locateButton;
    /** 再次叫车按钮 */
    Button recommitButton;
    /** 充值 */
    private Button rechargeButton;
    /** 线下支付 */
    private LinearLayout payOfflineLayout;
    /** 广告位 */
    ImageView bannerImage;
    LinearLayout bannerLayout;
    private ImageView bannerSwitch;

    /**
     * Created in code rather than from the layout, so every lifecycle callback must be forwarded
     * to it by hand in onCreate, onPause, onResume, onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    AMap map;
    /**
     * Single marker for the assigned driver's car, created lazily at the pickup point by
     * showOrderStatus. The status branches dereference it without a null check, so it must exist
     * before the switch runs.
     */
    private Marker carMarker;
    private TextView driverTipsText;
    /**
     * Moved by onLocationChanged(AMapLocation) and destroyed when status 5 or 11 is first entered.
     */
    private Marker myLocationMarker;
    private RelativeLayout contentLayout;
    private View driverInfoLayout;
    private View orderInfoLayout;

    private ImageView promotionsImage;
    private ImageView promotionsToggle;
    private LinearLayout promotionsLayout;

    /** 司机详细信息 */
    private ImageView driverHeadImage;
    private TextView driverNameText;
    private TextView carNumberText;
    private TextView carBrandText;
    private TextView driverRatingText;
    /* 打电话 */
    private ImageView callDriverButton;
    /** 未支付费用 */
    private LinearLayout paymentLayout;
    private TextView driverPaymentCounterText;

    TextView typeTitleText;
    TextView priceText;
    TextView startNameText;
    TextView endNameText;
    TextView timeText;
    TextView distanceText;
    TextView orderPaymentCounterText;

    /**
     * Remaining payment seconds as text, written on every PayCountDownTimer tick. The recharge
     * button parses it with Integer.parseInt for the checkout screen.
     */
    private String elapsedSeconds = "";
    /**
     * Current status snapshot. Besides showOrderStatus, it is replaced wholesale by
     * initOrderState, by PayCountDownTimer.onFinish and by DownTimer.onFinish.
     */
    protected OrderStatus orderInfo = new OrderStatus();

    /**
     * Last nearby-car query result. onMapLoaded reads it when fitting the camera was deferred
     * because the map had not loaded.
     */
    protected NearbyCarsResult nearbyCarsResult;
    /**
     * Nearby-car markers. While the list is non-empty, showNearbyCars adds nothing and status 2
     * skips a new nearby-car query.
     */
    ArrayList<Marker> carMarkers = new ArrayList<Marker>();

    /**
     * Search countdown. Null means not running, which lets status 2 start a fresh one.
     */
    private DownTimer downTimer;
    private String typeTitle;
    /**
     * Payment countdown. startPayCountdown creates it only when it is null, so repeated status
     * updates do not restart it.
     */
    private PayCountDownTimer payCountDownTimer;

    /**
     * "type" extra. Types 1 and 3 start locally in status 2, and type 2 fetches the status.
     */
    private int orderType;
    /**
     * True while upLocation holds the fixed fallback coordinate. Several status branches then
     * replace it with the order's pickup point and clear this flag, so the replacement happens
     * once.
     */
    private boolean usingDefaultLocation;
    /**
     * Pickup point. It is the camera centre, the origin for nearby cars, and the route end while
     * the driver approaches.
     */
    LatLng upLocation;
    private LatLng downLocation;
    /**
     * Last known driver position, kept across updates. Status 5 stores it, and status 11 reuses it
     * when the update lacks driver coordinates.
     */
    private LatLng driverLatLng;
    private TextView overlayStatusText;
    private ImageView arrowView;
    /**
     * Pickup marker. refreshInfoWindow falls back to it whenever the car marker is hidden or
     * inactive.
     */
    Marker getOnMarker;
    private Marker getOffMarker;

    /**
     * Created in onResume and destroyed and nulled in onPause, so location updates only flow while
     * the screen is in the foreground.
     */
    private LocationManagerProxy locationManager;
    /**
     * Pickup coordinates as strings, from the Intent or later from orderInfo. The locate button
     * parses them again to recentre the map.
     */
    private String upLatitude;
    private String upLongitude;

    /* 是否有广告banner */
    boolean bannerShown = false;

    /* 活动信息列表 */
    int pageIndex = 1;
    ArrayList<EventPicList> eventPicList = new ArrayList<EventPicList>();

    /**
     * Registered in onCreate for the four roll-order actions and unregistered in onDestroy.
     */
    private BroadcastReceiver orderStatusReceiver = new OrderStatusReceiver(this);

    /**
     * Reads all extras before inflating the layout, builds the map, wires the views, and then
     * either renders a local initial state or asks the server for one. The order of these steps
     * matters because showOrderStatus touches the views and the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cityInfo = (CityEntry) getIntent().getSerializableExtra("cityInfo");

        orderId = getIntent().getStringExtra("order_id");
        orderData = (OrderRequest.OrderData) getIntent().getSerializableExtra("data");
        createOrderData = (CreateOrderData) getIntent().getSerializableExtra("createOrderData");
        hasCreateOrderData = createOrderData != null;

        fromIntent = getIntent().getBooleanExtra("from", false);

        upLatitude = getIntent().getStringExtra("upLat");
        upLongitude = getIntent().getStringExtra("upLng");
        orderType = getIntent().getIntExtra("type", 0);
        typeTitle = getIntent().getStringExtra("typetitle");
        // Must come before every findViewById call below, otherwise they return null.
        setContentView(R.layout.activity_wait_result_layout2);

        titleText = (TextView) findViewById(R.id.base_title);// 标题
        promotionsToggle = (ImageView) findViewById(R.id.iv_promotions_down);// 优惠券
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.wait_result_cancel);
        cancelButton.setOnClickListener(this);
        locateButton = (ImageView) findViewById(R.id.request_local);
        locateButton.setOnClickListener(this);
        recommitButton = (Button) findViewById(R.id.recommit);
        recommitButton.setOnClickListener(this);

        rechargeButton = (Button) findViewById(R.id.go_recharge);
        rechargeButton.setOnClickListener(this);
        payOfflineLayout = (LinearLayout) findViewById(R.id.pay_offline);
        payOfflineLayout.setOnClickListener(this);

        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        bannerImage = (ImageView) findViewById(R.id.banner);
        bannerLayout = (LinearLayout) findViewById(R.id.bannerlayer);
        bannerSwitch = (ImageView) findViewById(R.id.bannerSwitch);

        // 地图中心点
        if (!TextUtils.isEmpty(upLatitude) && !TextUtils.isEmpty(upLongitude)) {
            // Double.valueOf throws NumberFormatException for non-numeric text. Only the empty
            // case falls back to the default point.
            double latitude = Double.valueOf(upLatitude);
            double longitude = Double.valueOf(upLongitude);
            upLocation = new LatLng(latitude, longitude);
            usingDefaultLocation = false;
        } else {
            // Fixed fallback centre used when the Intent carries no pickup coordinates. Marking it
            // as the default lets a later status replace it.
            upLocation = new LatLng(39.915184, 116.403945);
            usingDefaultLocation = true;
        }

        AMapOptions aoption = new AMapOptions();
        // Starts the camera on the pickup point at a fixed zoom, with no tilt or bearing.
        aoption.camera(new CameraPosition(upLocation, 14.141077f, 0, 0));

        mapView = new MapView(context, aoption);
        // Forwards the saved state to the map. It must run before getMap is used.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // The built-in location layer stays off, and myLocationMarker is moved by hand from AMap
        // location callbacks instead.
        map.setMyLocationEnabled(false);
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 设置自定义InfoWindow样式
        map.setInfoWindowAdapter(this);
        map.setOnInfoWindowClickListener(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setOnCameraChangeListener(this);
        map.getUiSettings().setZoomControlsEnabled(false);

        // Zoom and scroll start locked. getInfoContents unlocks them per status each time an info
        // window is rendered.
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inserting at index 0 puts the map beneath the buttons and panels that the layout already
        // placed in contentLayout.
        contentLayout.addView(mapView, 0, lp);

        driverTipsText = (TextView) findViewById(R.id.wait_result_driver_tips);

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
        // Added without a position. The first AMapLocation fix places it.
        myLocationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.mine_location)));

        // 司机信息
        driverInfoLayout = findViewById(R.id.orange_blue_layout);
        // 司机详细信息
        driverHeadImage = (ImageView) driverInfoLayout.findViewById(R.id.wait_result_headimg);
        driverNameText = (TextView) driverInfoLayout.findViewById(R.id.wait_result_driver_name);
        carNumberText = (TextView) driverInfoLayout.findViewById(R.id.wait_result_driver_car_number);
        carBrandText = (TextView) driverInfoLayout.findViewById(R.id.wait_result_driver_car_brand);
        driverRatingText = (TextView) driverInfoLayout.findViewById(R.id.wait_result_rating);
        // 打电话
        callDriverButton = (ImageView) driverInfoLayout.findViewById(R.id.wait_result_call_driver);
        // 未支付费用
        paymentLayout = (LinearLayout) driverInfoLayout.findViewById(R.id.payment);
        driverPaymentCounterText = (TextView) driverInfoLayout.findViewById(R.id.payment_counter);
        promotionsLayout = (LinearLayout) driverInfoLayout.findViewById(R.id.ll_promotions);
        promotionsImage = (ImageView) driverInfoLayout.findViewById(R.id.iv_promotions_first);

        callDriverButton.setOnClickListener(this);
        promotionsToggle.setOnClickListener(this);
        promotionsImage.setOnClickListener(this);

        orderInfoLayout = findViewById(R.id.orange_orders_layout);
        typeTitleText = (TextView) orderInfoLayout.findViewById(R.id.types_title);
        priceText = (TextView) orderInfoLayout.findViewById(R.id.tv_prices);
        startNameText = (TextView) orderInfoLayout.findViewById(R.id.tv_start_name);
        endNameText = (TextView) orderInfoLayout.findViewById(R.id.tv_end_name);
        timeText = (TextView) orderInfoLayout.findViewById(R.id.tv_time);
        distanceText = (TextView) orderInfoLayout.findViewById(R.id.tv_distance);
        orderPaymentCounterText = (TextView) orderInfoLayout.findViewById(R.id.payment_counter);

        AppSettings userSession = AppSettings.getInstance(context);

        // The banner is fetched only when banners are enabled and the URL is non-empty. A click
        // target is attached only when a link is also set.
        if (userSession.isBannerEnabled() && !(userSession.getBannerUrl().equals(""))) {
            ImageFetcher imageFetcher = ImageFetcher.getInstance(baseActivity);
            imageFetcher.load(AppSettings.getInstance(baseActivity).getBannerUrl(), new BannerLoadListener(this));

            bannerSwitch.setOnClickListener(new BannerSwitchListener(this));
            if (!(userSession.getBannerLink().equals(""))) {
                // bannerShown decides whether the driver-status branches reveal bannerLayout, so
                // the banner can only appear after this setup.
                bannerLayout.setOnClickListener(new BannerClickListener(this, userSession));
            }
        } else
            bannerShown = false;

        // Registers this screen under page id 1004, the same id that handleCancel and
        // openTripDetail pass to finishPage to close it.
        baseActivity.registerPage(1004, new PageCloseListener(this));

        if (fromIntent) {
            initOrderState();
        } else {
            // Placeholder status used until loadOrderStatus's callback delivers the real one.
            orderInfo.status = 0;
            loadOrderStatus(true);
        }

        if (useTimers) {
            // Listens for the four roll-order broadcasts, covering a login error, a status change,
            // a position update and recharge.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
            this.registerReceiver(orderStatusReceiver, filter);
        }
    }

    /**
     * Builds the first state without a network call for types 1 and 3 by forcing status 2
     * (searching) and choosing the search length. For example, orderData.countdown "90" gives
     * searchSeconds 90, which becomes a 90,000 ms DownTimer in showOrderStatus. Type 2 fetches the
     * status instead. The title is then chosen from the typeTitle code.
     */
    final void initOrderState() {
        orderInfo = new OrderStatus();
        if (orderType == 1 || orderType == 3) {
            orderInfo.status = 2;
            if (orderData != null) {
                orderMode = orderData.type;
                if (orderMode == 1) {
                    // Mode 1 reads the countdown from the "key_countdown_sec" preference and falls
                    // back to 100 s when it is empty. A non-numeric value throws from
                    // Long.parseLong.
                    String key_countdown_sec = AppUtils.getPreference(
                            "key_countdown_sec", "");
                    orderInfo.searchSeconds = !TextUtils
                            .isEmpty(key_countdown_sec) ? Long.parseLong(key_countdown_sec)
                            : 100L;
                } else {
                    // Other modes use the order's own countdown, or 120 s when it is empty.
                    orderInfo.searchSeconds = !TextUtils.isEmpty(orderData.countdown) ? Long
                            .parseLong(orderData.countdown) : 120L;
                }
                // Text shown when the search ends without a car. It falls back to the roll_no_car
                // string.
                orderInfo.statusText = !TextUtils.isEmpty(orderData.noCarTip) ? orderData.noCarTip
                        : context.getString(R.string.roll_no_car);
            }

            showOrderStatus(orderInfo);

            Log.i("waitresult", "showData");
        } else if (orderType == 2) {
            loadOrderStatus(true);
            Log.i("waitresult", "orderType == 2");
        }

        // Maps typeTitle codes to title strings. A code not listed leaves the title unchanged, and
        // an empty or null typeTitle gives the generic waiting title.
        if (!TextUtils.isEmpty(typeTitle)) {
            if ("14".equals(typeTitle)) {
                titleText.setText(getString(R.string.fast_use_car));
            } else if ("13".equals(typeTitle)) {
                titleText.setText(getString(R.string.waittitle_yuyue));
            } else if ("12".equals(typeTitle)) {
                titleText.setText(getString(R.string.booktitle_rizu));
            } else if ("11".equals(typeTitle)) {
                titleText.setText(getString(R.string.booktitle_banrizu));
            } else if ("8".equals(typeTitle)) {
                titleText.setText(getString(R.string.sent_flight_server));
            } else if ("7".equals(typeTitle)) {
                titleText.setText(getString(R.string.arrive_flight_server));
            } else if ("1".equals(typeTitle)) {
                titleText.setText(getString(R.string.waittitle_shizu));
            }
        } else {
            titleText.setText(getString(R.string.waittitle_zhengzai));
        }
    }

    /**
     * Restarts polling from scratch by cancelling the roll timer; each caller then starts a new
     * one. It subscribes to push for the order ("1") only when no subscription is already marked
     * in progress.
     */
    private void startOrderQuery() {
        cancelRollOrderTimer();
        if (!TextUtils.isEmpty(orderId) && !queryInProgress) {
            queryOrderDetail(orderId, true);
        }
    }

    /**
     * Despite its name, this sends switchOrderPush with "0", and only while queryInProgress is
     * true. It is called when a status ends driver tracking and from onDestroy.
     */
    private void refreshOrderStatus() {
        if (!TextUtils.isEmpty(orderId) && queryInProgress) {
            queryOrderDetail(orderId, false);
        }
    }

    /**
     * Polls only for orders with orderFlag 1 and only when no timer exists. For example, an
     * interval of 30 s gives a 30,000 ms tick, so about 120 polls fit into the 3600 s total. An
     * interval of 0 falls back to defaultWaitSeconds.
     */
    private void startRollOrderTimer() {
        if (DebugConfig.logEnabled) {
            Log.i("Pilot", "orderFlag == " + orderInfo.orderFlag + "   rot == " + rollOrderTimer);
        }
        if (orderInfo.orderFlag == 1 && rollOrderTimer == null) {
            int rotSeconds = ServerConfig.getInstance().getRollInterval();
            if (rotSeconds == 0) {
                rotSeconds = defaultWaitSeconds;
            }
            rollOrderTimer = new RollOrderTimer(rotSeconds * 1000);
            rollOrderTimer.start();
        }
    }

    /**
     * Applies the same orderFlag and single-instance rules as startRollOrderTimer, minus the debug
     * log. The driver statuses call this one when useTimers is true.
     */
    private void startRollOrderTimerDefault() {
        if (orderInfo.orderFlag == 1 && rollOrderTimer == null) {
            int rotSeconds = ServerConfig.getInstance().getRollInterval();
            if (rotSeconds == 0) {
                rotSeconds = defaultWaitSeconds;
            }
            rollOrderTimer = new RollOrderTimer(rotSeconds * 1000);
            rollOrderTimer.start();
        }
    }

    /**
     * Starts once per countdown. For example, payRemainSeconds "300" gives a 300,000 ms timer
     * ticking every second. Text that is not a number throws NumberFormatException from
     * Long.parseLong.
     */
    private void startPayCountdown() {
        if (payCountDownTimer == null) {

            payCountDownTimer = new PayCountDownTimer(Long.parseLong(orderInfo.payRemainSeconds) * 1000);
            payCountDownTimer.start();
        }
    }

    /**
     * Chooses the cancel path from the status. Statuses 1, 3 and 4 with an order id call
     * cancelOrder(true), while -1, and 2 when not finishing, call cancelOrder(false). Status 0
     * just finishes, and any other status closes pages 1003 and 1004. Nothing happens while a
     * cancel is already in progress.
     */
    private void handleCancel() {

        if (!cancelInProgress) {
            // Tracked before the branch, so a tap is recorded even when it only closes the screen.
            EventTracker.track(context, 71, "", "", "", "cancel");
            if ((orderInfo.status == 1 || orderInfo.status == 3 || orderInfo.status == 4)
                    && !TextUtils.isEmpty(orderId)) {
                cancelOrder(true);
            } else if (orderInfo.status == -1 && !TextUtils.isEmpty(orderId)) {
                cancelOrder(false);
            } else if (!isFinishing()) {
                if (orderInfo.status == 2 && !TextUtils.isEmpty(orderId)) {
                    cancelOrder(false);
                } else if (orderInfo.status == 0) {
                    finish();
                } else {
                    baseActivity.finishPage(1003);
                    baseActivity.finishPage(1004);
                }
            }
        }

    }

    /**
     * The flag is set before the request goes out, so a second tap while the request is pending is
     * ignored by handleCancel. The positive flag travels with the request into
     * CancelOrderListener.
     */
    private void cancelOrder(boolean positive) {
        OrderRequest request = new OrderRequest(this);
        cancelInProgress = true;
        request.cancelOrder(new CancelOrderListener(this, positive, request), orderId); // 取消订单
    }

    /**
     * subscribe true sends "1" and false sends "0" as the push switch value.
     */
    private void queryOrderDetail(String id, boolean subscribe) {
        new OrderRequest(this).switchOrderPush(new OrderPushListener(this, subscribe), id, subscribe ? "1" : "0");
    }

    /**
     * Static, taking the activity explicitly, so helper listener classes can show the dialog and
     * have its result handled against this screen.
     */
    static void showConfirmDialog(WaitResultActivity2 activity, Context context, String title, Boolean showTitle,
            String message, Boolean showMessage, String positiveText, String negativeText, boolean positive) {
        ConfirmDialog.show(context, title, showTitle, message, showMessage, positiveText, negativeText,
                new ConfirmDialogListener(activity, positive, context));
    }

    /**
     * Sends the order action for the current orderId with both extra arguments left empty.
     */
    static void sendOrderAction(WaitResultActivity2 activity) {
        new OrderRequest(activity).sendOrderAction(new OrderActionListener(activity), activity.orderId, "", "");
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtils reports as too close to the previous one, guarding every
        // button against double submission.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                // Screens opened with a typeTitle return to MainMapActivity instead of just
                // closing.
                if (typeTitle != null) {
                    Intent intent = new Intent(context, MainMapActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.request_local:// 定位
                // Recentres on the pickup coordinates from upLatitude and upLongitude, or on the
                // fixed fallback point, without changing usingDefaultLocation.
                if (!TextUtils.isEmpty(upLatitude) && !TextUtils.isEmpty(upLongitude)) {
                    double latitude = Double.valueOf(upLatitude);
                    double longitude = Double.valueOf(upLongitude);
                    upLocation = new LatLng(latitude, longitude);
                } else {
                    upLocation = new LatLng(39.915184, 116.403945);
                }
                map.moveCamera(CameraUpdateFactory.changeLatLng(upLocation));
                break;
            case R.id.wait_result_cancel:// 取消
                CitySelectNavigator.navigate(context, "");
                handleCancel();
                break;
            case R.id.iv_promotions_down:// 优惠券
                if (promotionsLayout.getVisibility() == View.GONE) {
                    promotionsLayout.setVisibility(View.VISIBLE);
                } else {
                    promotionsLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.recommit:// 再次叫车,重新下单

                CitySelectNavigator.navigate(context, "");
                // Disables the button until the create-order callback runs and resets
                // distributeOrderFinished before resubmitting.
                if (createOrderData != null) {
                    recommitButton.setEnabled(false);
                    distributeOrderFinished = false;
                    Log.i("waitresult", "distributeOrderIsFinish =false");
                    OrderRequest orderRequest = new OrderRequest(this);
                    // 仅首次生成请求Id，之后重复使用
                    if (needsNewOrderId) {
                        createOrderId = OrderRequest.buildRequestId(System.currentTimeMillis(),
                                createOrderData);
                        needsNewOrderId = false;
                    }
                    orderRequest.setRequestId(createOrderId);
                    orderRequest.createOrder(new CreateOrderListener(this, orderRequest), createOrderData);
                } else {
                    finish();
                }

                break;

            case R.id.trip_detail:
                openTripDetail(false, 0);
                break;

            case R.id.pay_offline: // 线下支付
                if (!TextUtils.isEmpty(orderId)) {
                    OrderRequest orderRequest = new OrderRequest(this);
                    orderRequest.payOffline(new PayOfflineListener(
                            this), orderId);
                }
                break;

            case R.id.go_recharge: // 充值
                // Hands the remaining payment seconds to checkout. Request code 10019 is the one
                // onActivityResult checks when checkout returns.
                Intent intent2 = null;
                CitySelectNavigator.navigate(context, "");
                intent2 = new Intent(context, CheckoutActivity.class);
                intent2.putExtra("orderId", orderId); // 订单id
                intent2.putExtra("time", Integer.parseInt(elapsedSeconds));
                intent2.putExtra("type", 100);
                startActivityForResult(intent2, 10019);
                break;
            case R.id.wait_result_call_driver:// 打电话
                // Dials only when the driver's phone number is non-empty.
                if (!TextUtils.isEmpty(orderInfo.driver.phone)) {
                    String tel = orderInfo.driver.phone;
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("" + tel)));
                }

                break;
        }
    }

    /**
     * After checkout, resultCode 0 (Activity.RESULT_CANCELED) hides the payment controls and stops
     * the pay countdown. Either way, the status is then reloaded without nearby cars.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10019) {
            if (resultCode == 0) {
                // payCountDownTimer may already be null. The catch absorbs the resulting
                // exception, so the status reload below still runs.
                try {
                    payOfflineLayout.setVisibility(View.GONE);
                    rechargeButton.setVisibility(View.GONE);
                    payCountDownTimer.cancel();
                    payCountDownTimer = null;
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

            Log.i("waitresult", "resultCode == PAY_CANCEL");
            loadOrderStatus(false);
        }
    }

    /**
     * Adds one marker per car only when none are shown yet, which prevents duplicates across
     * repeated results. If the map has not loaded, fitting the camera waits for onMapLoaded, which
     * reads nearbyCarsResult.
     */
    static void showNearbyCars(WaitResultActivity2 activity, NearbyCarsResult result) {
        if (result != null) {
            if (activity.carMarkers == null || activity.carMarkers.size() == 0) {
                for (NearbyCarsResult.NearbyCar car : result.cars) {
                    ArrayList<Marker> markers = activity.carMarkers;
                    LatLng position = car.position;
                    BitmapDescriptor carImage = BitmapDescriptorFactory.fromResource(R.drawable.car_map_icon);
                    MarkerOptions carOptions = new MarkerOptions().position(position).icon(carImage);
                    markers.add(activity.map.addMarker(carOptions));
                }
                // 地图加载完成前先记下，待加载完成后再调整视野
                if (activity.mapLoaded) {
                    activity.pendingNearbyCars = false;
                    activity.fitCamera(result, activity.upLocation);
                } else {
                    activity.pendingNearbyCars = true;
                }
            }
            // Keeps the pickup marker drawn above the car markers just added.
            if (activity.getOnMarker != null) {
                activity.getOnMarker.setToTop();
            }
        }
    }

    /**
     * Fits the camera around the pickup point and the nearby cars, centred on the pickup point.
     * Cars are taken in list order, and the loop stops at the first car farther than 2500 m or
     * once data.count cars are included. Each bound is then pushed out so the pickup point sits in
     * the middle, and the result is animated with 20 px padding. An empty list leaves the camera
     * alone.
     */
    private void fitCamera(NearbyCarsResult data, LatLng location) {

        if (data.cars.size() > 0) {
            double latMax;
            double latMin;
            double lngMax;
            double lngMin;

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int i = 0;
            for (NearbyCarsResult.NearbyCar car : data.cars) {
                float distance = AMapUtils.calculateLineDistance(location, car.position);
                // 取2.5公里之内小车
                if (distance > 2500.0F) {
                    break;
                }
                builder.include(car.position);
                i++;
                if (i == data.count)
                    break;
            }
            builder.include(location);
            LatLngBounds bounds = builder.build();

            latMax = bounds.northeast.latitude;
            lngMax = bounds.northeast.longitude;
            double laMaxMove = Math.abs(latMax - location.latitude);
            double lngMaxMove = Math.abs(lngMax - location.longitude);
            latMin = bounds.southwest.latitude;
            lngMin = bounds.southwest.longitude;
            double laMinMove = Math.abs(latMin - location.latitude);
            double lngMinMove = Math.abs(lngMin - location.longitude);

            // 以当前位置为中心对称扩展边界
            if (laMaxMove > laMinMove) {
                latMin -= Math.abs(laMaxMove - laMinMove);
            } else {
                latMax += Math.abs(laMaxMove - laMinMove);
            }
            if (lngMaxMove > lngMinMove) {
                lngMin -= Math.abs(lngMaxMove - lngMinMove);
            } else {
                lngMax += Math.abs(lngMaxMove - lngMinMove);
            }

            LatLng max = new LatLng(latMax, lngMax);
            LatLng min = new LatLng(latMin, lngMin);

            builder.include(max);
            builder.include(min);

            CameraUpdate poi = CameraUpdateFactory.newLatLngBounds(builder.build(), 20);
            mapView.getMap().animateCamera(poi);
        }

    }

    /**
     * Destroys each marker but leaves the list itself intact. Callers that need an empty list call
     * clear afterwards.
     */
    private static void removeMarkers(List<Marker> markers) {
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                destroyMarker(markers.get(i));
            }
        }
    }

    private static void destroyMarker(Marker marker) {
        if (marker != null) {
            marker.destroy();
        }
    }

    /**
     * Puts the current countdownSeconds into the [DriverCount] placeholder of the rolling text,
     * then colours every digit and colon red and bold. For example, a countdown of 45 gives its
     * two characters, '4' and '5', their own one-character spans.
     */
    private SpannableStringBuilder buildRollingDriverText() {
        String driverText = context.getString(R.string.wait_result_rollingdecs2).replace(
                "[DriverCount]", countdownSeconds);

        SpannableStringBuilder builder = new SpannableStringBuilder(driverText);

        for (int i = 0; i < builder.length(); i++) {
            String subStr = String.valueOf(builder.charAt(i));

            if (isDigitChar(subStr)) {
                builder = ColorSpanUtils.setColor(builder,
                        context.getResources().getColor(R.color.common_color_eight_ff4444), i, i + 1);
                builder.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return builder;
    }

    /**
     * Colours every digit or colon red and sets it to textSize, which AbsoluteSizeSpan reads as
     * pixels. Other characters keep the view's style.
     */
    static SpannableStringBuilder buildDigitSizeText(WaitResultActivity2 activity, String text, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            if (isDigitChar(String.valueOf(builder.charAt(i)))) {
                int color = activity.getResources().getColor(R.color.common_color_eight_ff4444);
                builder.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSize), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Colours the first occurrence of the amount and the last occurrence of the number. Both are
     * turned to text with String.valueOf. For example, amount 12.0f is searched as "12.0" and
     * number 3 as "3", so the text must contain those exact forms.
     */
    static SpannableStringBuilder buildHighlightText(WaitResultActivity2 activity, String text, int number, float amount) {
        String numberText = String.valueOf(number);
        String amountText = String.valueOf(amount);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String content = builder.toString();
        if (!TextUtils.isEmpty(builder)) {
            if (content.contains(amountText)) {
                ForegroundColorSpan span = new ForegroundColorSpan(activity.context.getResources()
                        .getColor(R.color.common_color_eight_ff4444));
                int start = content.indexOf(amountText);
                int end = content.indexOf(amountText);
                builder.setSpan(span, start, amountText.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (content.contains(numberText)) {
                ForegroundColorSpan span = new ForegroundColorSpan(activity.context.getResources()
                        .getColor(R.color.common_color_eight_ff4444));
                int start = content.lastIndexOf(numberText);
                int end = content.lastIndexOf(numberText);
                builder.setSpan(span, start, numberText.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Tests only the first character, or whether the string is exactly ":". An empty string
     * throws, so callers pass single characters.
     */
    static boolean isDigitChar(String subStr) {
        return Character.isDigit(subStr.charAt(0)) || subStr.equals(":");
    }

    /**
     * Seconds left in the search countdown as text. Each DownTimer tick rewrites it, and
     * buildRollingDriverText reads it.
     */
    public String countdownSeconds = "120";

    /**
     * Queries the status for a non-empty orderId. loadCars is passed to the listener to say
     * whether nearby cars should be fetched with the result.
     */
    private synchronized void loadOrderStatus(final boolean loadCars) {
        if (!TextUtils.isEmpty(orderId)) {
            OrderRequest request = new OrderRequest(this);
            request.queryOrderStatus(new OrderStatusListener(this,
                    request, loadCars), orderId);
        }
    }

    /**
     * Marks an active push subscription. It stops startOrderQuery from subscribing twice and lets
     * refreshOrderStatus unsubscribe.
     */
    boolean queryInProgress;
    /**
     * Status rendered last, starting at 0. Branches compare against it so timers, titles and
     * panels are set up only when a status is first entered.
     */
    private int lastStatus;
    boolean distributeOrderFinished = false;

    /**
     * Central renderer for a status snapshot. It first updates the pickup and drop-off points when
     * the snapshot has them, lazily creates the pickup, drop-off and car markers, and sets
     * drop-off visibility. It then runs the branch for the status, which sets the timers, map
     * camera, markers, routes and visible controls. Codes without a branch change only the
     * markers.
     */
    private void showOrderStatus(OrderStatus orderInfo) {
        // A parse failure is caught, so the previous upLocation and downLocation stay in use.
        try {
            if (orderInfo.upLat != null && !orderInfo.upLat.equals("") &&
                    orderInfo.upLng != null && !orderInfo.upLng.equals("")) {
                upLatitude = String.valueOf(orderInfo.upLat);
                upLongitude = String.valueOf(orderInfo.upLng);
                upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                        Double.parseDouble(orderInfo.upLng));
            }
            if (orderInfo.downLat != null && !orderInfo.downLat.equals("") &&
                    orderInfo.downLng != null && !orderInfo.downLng.equals("")) {
                downLocation = new LatLng(Double.parseDouble(orderInfo.downLat),
                        Double.parseDouble(orderInfo.downLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created once at the first known pickup point. Later pickup changes do not move it.
        if (getOnMarker == null) {

            BitmapDescriptor startUpMarkerImage = BitmapDescriptorFactory
                    .fromResource(R.drawable.get_on_address_icon); // 起点
            MarkerOptions getOnMarkOptions = new MarkerOptions().position(upLocation).icon(
                    startUpMarkerImage);
            getOnMarkOptions.title("");
            getOnMarkOptions.snippet("");
            getOnMarker = map.addMarker(getOnMarkOptions);
        }

        if (getOffMarker == null && downLocation != null) {

            BitmapDescriptor getOffImage = BitmapDescriptorFactory
                    .fromResource(R.drawable.get_off_address_icon);// 终点
            MarkerOptions getOffMarkOptions = new MarkerOptions().position(downLocation).icon(
                    getOffImage);
            getOffMarkOptions.title("");
            getOffMarkOptions.snippet("");
            getOffMarker = map.addMarker(getOffMarkOptions);
        }

        // The drop-off marker shows only in statuses 5 and 11, the two that draw a route to the
        // drop-off.
        if (orderInfo.status == 5
                || orderInfo.status == 11) {
            if (getOffMarker != null) {
                getOffMarker.setVisible(true);
            }
        } else {
            if (getOffMarker != null) {
                getOffMarker.setVisible(false);
            }
        }

        // The car starts hidden-by-branch at the pickup point. Later statuses move it to the
        // driver's coordinates.
        if (carMarker == null) {
            BitmapDescriptor carImage = BitmapDescriptorFactory
                    .fromResource(R.drawable.car_map_icon);
            MarkerOptions carOptions = new MarkerOptions().position(upLocation).icon(carImage);
            carOptions.title("");
            carOptions.snippet("");
            carMarker = map.addMarker(carOptions);
            carMarker.setPosition(upLocation);
            carMarker.setIcon(carImage);
        }
        if (getOnMarker != null) {
            getOnMarker.setToTop();
        }

        switch (orderInfo.status) {

            // Status -1 shows the order summary panel, keeps polling, and shows payment controls
            // when needPay is set.
            case -1:

                if (useTimers) {
                    startRollOrderTimerDefault();
                } else {
                    startRollOrderTimer();
                }

                // Assumes that upLat and upLng are present in this snapshot whenever the fallback
                // point is still in use. Otherwise parseDouble throws.
                if (usingDefaultLocation) {
                    upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                            Double.parseDouble(orderInfo.upLng));
                    map.moveCamera(CameraUpdateFactory.changeLatLng(upLocation));
                    usingDefaultLocation = false;
                }

                // When payment is needed, it shows offline pay only if allowed, shows recharge,
                // and starts the countdown. Otherwise it stops any countdown. The payment text is
                // rendered in both cases.
                if (orderInfo.needPay) {
                    if (orderInfo.canPayOffline) {
                        payOfflineLayout.setVisibility(View.VISIBLE);
                    } else {
                        payOfflineLayout.setVisibility(View.GONE);
                    }
                    rechargeButton.setVisibility(View.VISIBLE);
                    orderPaymentCounterText
                            .setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));
                    startPayCountdown();
                } else {
                    payOfflineLayout.setVisibility(View.GONE);
                    rechargeButton.setVisibility(View.GONE);
                    cancelPayCountdown();
                    orderPaymentCounterText
                            .setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));
                }

                locateButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

                showOrderInfo(orderInfo);

                refreshInfoWindow();
                break;

            // Status 0 stops the search and polling timers, clears the nearby cars and the push
            // subscription, and offers recommit. With the car marker inactive, refreshInfoWindow
            // puts the text on the pickup marker.
            case 0:

                CitySelectNavigator.navigate(context, "");
                cancelButton.setVisibility(View.INVISIBLE);
                driverInfoLayout.setVisibility(View.GONE);
                cancelDownTimer();
                cancelRollOrderTimer();
                removeMarkers(carMarkers);
                carMarkers.clear();
                lastStatus = 0;
                if (useTimers) {
                    refreshOrderStatus();
                }
                recommitButton.setVisibility(View.VISIBLE);
                locateButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);

                if (!"".equals(orderInfo.title)) {
                    titleText.setText(orderInfo.title);
                }

                markerInfoVisible = true;
                carMarkerActive = false;
                carMarker.setVisible(false);
                refreshInfoWindow();

                break;

            // Status 1 with no driver hands off to the trip detail screen and closes this one.
            // Otherwise it shows the driver panel and payment, and draws the route from the driver
            // to the pickup point.
            case 1:
                cancelDownTimer();

                carMarker.setVisible(true);
                markerInfoVisible = true;
                carMarkerActive = false;
                if (orderInfo.driver == null) {
                    openTripDetail(true, 0);
                } else {
                    // Subscription and polling restart only when entering status 1, not on every
                    // repeated status 1 update.
                    if (lastStatus != 1) {
                        if (usingDefaultLocation) {
                            upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                                    Double.parseDouble(orderInfo.upLng));
                            usingDefaultLocation = false;
                        }
                        if (useTimers) {
                            startOrderQuery();
                            startRollOrderTimerDefault();
                        } else {
                            startRollOrderTimer();
                        }
                    }
                    if (orderInfo.needPay) {
                        if (orderInfo.canPayOffline) {
                            payOfflineLayout.setVisibility(View.VISIBLE);
                        } else {
                            payOfflineLayout.setVisibility(View.GONE);
                        }
                        rechargeButton.setVisibility(View.VISIBLE);

                        paymentLayout.setVisibility(View.VISIBLE);
                        driverPaymentCounterText.setVisibility(View.VISIBLE);
                        driverPaymentCounterText.setText(Html
                                .fromHtml(formatColoredText(orderInfo.paymentText)));
                        startPayCountdown();
                    } else {
                        payOfflineLayout.setVisibility(View.GONE);
                        rechargeButton.setVisibility(View.GONE);
                        cancelPayCountdown();
                        paymentLayout.setVisibility(View.VISIBLE);
                        driverPaymentCounterText.setVisibility(View.VISIBLE);
                        driverPaymentCounterText.setText(Html
                                .fromHtml(formatColoredText(orderInfo.paymentText)));
                    }

                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }

                    if (bannerShown) {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);

                    removeMarkers(carMarkers);
                    carMarkers.clear();
                    driverTipsText.setVisibility(View.GONE);
                    showOrderInfo(orderInfo);
                    cancelButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    // Falls back to the pickup point when the driver's coordinates are empty, so
                    // the camera and route still have a start.
                    LatLng driverPosition = null;
                    if (!orderInfo.driver.lat.equals("") && !orderInfo.driver.lng.equals(""))
                        driverPosition = new LatLng(Double.valueOf(orderInfo.driver.lat),
                                Double.valueOf(orderInfo.driver.lng));
                    else {
                        driverPosition = new LatLng(Double.valueOf(orderInfo.upLat),
                                Double.valueOf(orderInfo.upLng));

                    }

                    locateButton.setVisibility(View.GONE);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverPosition));
                    recommitButton.setVisibility(View.GONE);
                    carMarker.setPosition(driverPosition);

                    // Passing true resets pathRequestCount, because this is the first route drawn
                    // for this leg.
                    drawRoute(driverPosition, upLocation, true);
                }

                lastStatus = 1;

                break;

            // Status 2 (searching) starts the search countdown and the polling timer and centres
            // on the pickup point. On first entry it also asks for nearby cars.
            case 2:

                Log.i("waitresult", "");
                if (lastStatus != 2) {
                    carMarker.setVisible(false);
                    markerInfoVisible = true;
                    carMarkerActive = false;

                    if (downTimer == null) {
                        // A zero search length falls back to the server value, then to 120 s. For
                        // example, a server value of 0 gives 120 s and a 120,000 ms DownTimer.
                        if (this.orderInfo.searchSeconds == 0) {
                            this.orderInfo.searchSeconds = (ServerConfig.getInstance().getSearchCountdown() > 0)
                                    ? ServerConfig.getInstance().getSearchCountdown()
                                    : 120;
                        }

                        downTimer = new DownTimer(this.orderInfo.searchSeconds * 1000);
                        downTimer.start();
                    }

                    startRollOrderTimer();

                    driverInfoLayout.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);

                    map.moveCamera(CameraUpdateFactory.changeLatLng(upLocation));
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityName)) {
                        // Nearby cars are requested only when the city is known and no car markers
                        // exist, which avoids duplicate requests.
                        if (carMarkers == null || carMarkers.size() <= 0) {

                            OrderRequest request = new OrderRequest(this);
                            request.queryNearbyCars(new NearbyCarsListener(
                                    this, request), String.valueOf(upLocation.latitude),
                                    String.valueOf(upLocation.longitude), cityInfo.cityCode);
                        }
                    }
                }
                lastStatus = 2;
                locateButton.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);
                if (!"".equals(orderInfo.title)) {
                    titleText.setText(orderInfo.title);
                }
                // Hiding back makes onBackPressed route to handleCancel while a search is running.
                backButton.setVisibility(View.GONE);

                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                refreshInfoWindow();

                break;

            // Status 3 shows the driver panel. The car marker and camera follow the driver only
            // when the update carries driver coordinates.
            case 3:
                LatLng driverLatLng2 = null;
                if (!TextUtils.isEmpty(orderInfo.driver.lat) && !TextUtils.isEmpty(orderInfo.driver.lng)) {

                    driverLatLng2 = new LatLng(Double.valueOf(orderInfo.driver.lat),
                            Double.valueOf(orderInfo.driver.lng));
                }

                if (lastStatus != 3) {
                    carMarker.setVisible(true);
                    markerInfoVisible = true;
                    carMarkerActive = false;
                    if (useTimers) {
                        startOrderQuery();
                        startRollOrderTimerDefault();
                    } else {
                        startRollOrderTimer();
                    }
                    if (usingDefaultLocation) {
                        upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                                Double.parseDouble(orderInfo.upLng));
                        usingDefaultLocation = false;
                    }
                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    if (bannerShown) {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                    cancelButton.setVisibility(View.VISIBLE);
                    paymentLayout.setVisibility(View.VISIBLE);
                    driverPaymentCounterText.setVisibility(View.VISIBLE);
                    driverPaymentCounterText.setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));

                }

                // The pay countdown is stopped only when no payment is due. If one is due, a
                // running countdown keeps going.
                if (!orderInfo.needPay) {
                    cancelPayCountdown();
                }
                locateButton.setVisibility(View.GONE);
                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                backButton.setVisibility(View.VISIBLE);
                showOrderInfo(orderInfo);

                if (driverLatLng2 != null) {
                    carMarker.setPosition(driverLatLng2);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng2));
                }
                lastStatus = 3;
                refreshInfoWindow();
                break;

            // Status 4 follows the driver and redraws the route to the pickup point on every
            // update.
            case 4:
                LatLng driverLatLng3 = null;
                if (!TextUtils.isEmpty(orderInfo.driver.lat) && !TextUtils.isEmpty(orderInfo.driver.lng)) {

                    driverLatLng3 = new LatLng(Double.valueOf(orderInfo.driver.lat),
                            Double.valueOf(orderInfo.driver.lng));

                }
                if (usingDefaultLocation) {
                    upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                            Double.parseDouble(orderInfo.upLng));
                    usingDefaultLocation = false;
                }

                if (lastStatus != 4) {
                    carMarker.setVisible(true);
                    markerInfoVisible = true;
                    carMarkerActive = false;
                    if (useTimers) {
                        startOrderQuery();
                        startRollOrderTimerDefault();
                    } else {
                        startRollOrderTimer();
                    }
                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
                if (bannerShown) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                if (!orderInfo.needPay) {
                    cancelPayCountdown();
                }
                locateButton.setVisibility(View.GONE);
                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                backButton.setVisibility(View.VISIBLE);
                showOrderInfo(orderInfo);
                if (driverLatLng3 != null) {
                    carMarker.setPosition(driverLatLng3);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng3));
                    // Passing false keeps pathRequestCount, so repeated updates do not reset it.
                    drawRoute(driverLatLng3, upLocation, false);
                }

                paymentLayout.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));

                lastStatus = 4;
                break;

            // Status 5 remembers the driver position in driverLatLng for status 11. On first entry
            // it removes the user's location marker and hides cancel, and on every update it draws
            // the route from the driver to the drop-off point.
            case 5:

                LatLng driverLatLng4 = null;
                LatLng driverLatLng5 = null;
                if (!TextUtils.isEmpty(orderInfo.driver.lat) && !TextUtils.isEmpty(orderInfo.driver.lng)) {

                    driverLatLng4 = new LatLng(Double.valueOf(orderInfo.driver.lat),
                            Double.valueOf(orderInfo.driver.lng));
                    driverLatLng = driverLatLng4;
                }
                if (!TextUtils.isEmpty(orderInfo.downLat) && !TextUtils.isEmpty(orderInfo.downLng)) {
                    driverLatLng5 = new LatLng(Double.valueOf(orderInfo.downLat),
                            Double.valueOf(orderInfo.downLng));
                }
                if (usingDefaultLocation) {
                    upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                            Double.parseDouble(orderInfo.upLng));
                    // The camera moves here only if a driver fix exists. The unconditional move
                    // below applies the same rule.
                    if (driverLatLng4 != null)
                        map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng4));
                    usingDefaultLocation = false;
                }

                if (!orderInfo.needPay) {
                    cancelPayCountdown();
                }

                if (driverLatLng4 != null) {
                    carMarker.setPosition(driverLatLng4);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng4));
                }
                if (lastStatus != 5) {
                    carMarker.setVisible(true);
                    markerInfoVisible = false;
                    carMarkerActive = true;
                    if (useTimers) {
                        startOrderQuery();
                        startRollOrderTimerDefault();

                    } else {
                        startRollOrderTimer();
                    }
                    carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_map_icon));

                    destroyMarker(myLocationMarker);

                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);

                    cancelButton.setVisibility(View.GONE);

                }
                if (bannerShown) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                driverTipsText.setVisibility(View.GONE);

                showOrderInfo(orderInfo);
                if (driverLatLng4 != null)
                    drawRoute(driverLatLng4, driverLatLng5, true);

                locateButton.setVisibility(View.GONE);
                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                backButton.setVisibility(View.VISIBLE);

                paymentLayout.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));
                lastStatus = 5;
                break;
            // Status 6 is also forced by PayCountDownTimer.onFinish. It stops polling and the
            // search timer and activates the car marker's info window, which is where
            // getInfoContents raises the timeout dialog once.
            case 6:

                cancelRollOrderTimer();
                cancelDownTimer();

                if (useTimers) {
                    refreshOrderStatus();
                }

                carMarker.setVisible(true);
                markerInfoVisible = false;
                carMarkerActive = true;
                refreshInfoWindow();

                if (lastStatus != 6) {
                    if (usingDefaultLocation) {
                        upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                                Double.parseDouble(orderInfo.upLng));
                        map.moveCamera(CameraUpdateFactory.changeLatLng(upLocation));
                        usingDefaultLocation = false;
                    }

                    // Entering status 6 straight from status 0 also builds payment text. It
                    // colours the first occurrence of the price in paymentText, and the driver
                    // counter gets "0:00" followed by payTip or the default tip, with those first
                    // four characters coloured.
                    if (lastStatus == 0) {
                        paymentLayout.setVisibility(View.VISIBLE);

                        SpannableStringBuilder paymentText = new SpannableStringBuilder(
                                String.format("", orderInfo.priceLabel, orderInfo.price, ""));
                        int color = context.getResources().getColor(R.color.coupon_price);

                        String price = orderInfo.price;
                        String payCount = paymentText.toString();
                        if (!TextUtils.isEmpty(paymentText) && price != null
                                && payCount.contains(price)) {
                            ForegroundColorSpan span = new ForegroundColorSpan(color);
                            int start = payCount.indexOf(price);
                            int end = payCount.indexOf(price);
                            paymentText.setSpan(span, start, end + price.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        String timeStr = "0:00";
                        if (!TextUtils.isEmpty(orderInfo.payTip)) {
                            timeStr = timeStr + orderInfo.payTip;
                        } else {
                            timeStr = timeStr + getString(R.string.roll_pay_downtime_tip);
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder(timeStr);

                        builder = ColorSpanUtils.setColor(builder, context.getResources()
                                .getColor(R.color.coupon_price), 0, "0:00".length());
                        driverPaymentCounterText.setText(builder);

                    }
                    locateButton.setVisibility(View.GONE);
                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.GONE);
                    driverTipsText.setVisibility(View.GONE);
                    showOrderInfo(orderInfo);
                    removeMarkers(carMarkers);
                    cancelButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    recommitButton.setVisibility(View.GONE);
                    rechargeButton.setVisibility(View.GONE);
                    payOfflineLayout.setVisibility(View.GONE);
                }
                lastStatus = 6;
                break;

            // Status 7 places the car at the driver position, or at the drop-off when the driver
            // position is empty. It then stops the timers and unsubscribes, and opens trip detail
            // with detailType, which also closes this screen.
            case 7:
                carMarker.setVisible(true);
                markerInfoVisible = false;
                carMarkerActive = true;

                LatLng driverLatLng7 = null;
                if (!TextUtils.isEmpty(orderInfo.driver.lat) && !TextUtils.isEmpty(orderInfo.driver.lng)) {
                    driverLatLng7 = new LatLng(Double.valueOf(orderInfo.driver.lat),
                            Double.valueOf(orderInfo.driver.lng));
                } else {
                    // No emptiness check guards this fallback, so both downLat and downLng must be
                    // present whenever the driver coordinates are missing.
                    driverLatLng7 = new LatLng(Double.valueOf(orderInfo.downLat),
                            Double.valueOf(orderInfo.downLng));
                }

                if (lastStatus != 7) {
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng7));
                    carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_map_icon));
                    carMarker.setPosition(driverLatLng7);
                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.GONE);
                }
                locateButton.setVisibility(View.GONE);
                driverTipsText.setVisibility(View.GONE);
                showOrderInfo(orderInfo);

                cancelButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                lastStatus = 7;

                if (!orderInfo.needPay) {
                    cancelPayCountdown();
                    paymentLayout.setVisibility(View.GONE);
                }

                cancelRollOrderTimer();
                cancelDownTimer();
                if (useTimers) {
                    refreshOrderStatus();
                }

                refreshInfoWindow();

                openTripDetail(true, orderInfo.detailType);
                break;

            // Status 10 clears the search just as status 0 does. Recommit is offered only when a
            // createOrderData payload exists to resubmit.
            case 10:
                carMarker.setVisible(false);
                markerInfoVisible = true;
                carMarkerActive = false;
                if (usingDefaultLocation) {
                    upLocation = new LatLng(Double.parseDouble(orderInfo.upLat),
                            Double.parseDouble(orderInfo.upLng));
                    map.moveCamera(CameraUpdateFactory.changeLatLng(upLocation));
                    usingDefaultLocation = false;
                }

                if (!"".equals(this.orderInfo.title)) {
                    titleText.setText(this.orderInfo.title);
                }
                cancelButton.setVisibility(View.INVISIBLE);
                driverInfoLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);

                cancelDownTimer();
                cancelRollOrderTimer();
                removeMarkers(carMarkers);
                carMarkers.clear();
                lastStatus = 10;
                if (useTimers) {
                    refreshOrderStatus();
                }
                locateButton.setVisibility(View.GONE);
                driverTipsText.setVisibility(View.GONE);
                if (createOrderData != null) {
                    recommitButton.setVisibility(View.VISIBLE);
                } else {
                    recommitButton.setVisibility(View.GONE);
                }
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                refreshInfoWindow();
                break;
            // Status 11 keeps the driver position from earlier updates. Missing driver coordinates
            // fall back to the drop-off point.
            case 11:
                if (useTimers) {
                    refreshOrderStatus();

                }
                if ((TextUtils.isEmpty(orderInfo.driver.lat) || TextUtils.isEmpty(orderInfo.driver.lng))
                        && !TextUtils.isEmpty(orderInfo.downLat) && !TextUtils.isEmpty(orderInfo.downLng)) {
                    driverLatLng = new LatLng(Double.valueOf(orderInfo.downLat),
                            Double.valueOf(orderInfo.downLng));
                }
                LatLng driverLatLng10 = null;
                if (!TextUtils.isEmpty(orderInfo.downLat) && !TextUtils.isEmpty(orderInfo.downLng)) {
                    driverLatLng10 = new LatLng(Double.valueOf(orderInfo.downLat),
                            Double.valueOf(orderInfo.downLng));
                }
                // When driverLatLng is still null, it is filled from the driver coordinates, but
                // the marker and camera move only on the next update.
                if (driverLatLng != null) {
                    carMarker.setPosition(driverLatLng);
                    map.moveCamera(CameraUpdateFactory.changeLatLng(driverLatLng));
                } else if (!TextUtils.isEmpty(orderInfo.driver.lat) && !TextUtils.isEmpty(orderInfo.driver.lng)) {
                    driverLatLng = new LatLng(Double.valueOf(orderInfo.driver.lat),
                            Double.valueOf(orderInfo.driver.lng));
                }

                if (lastStatus != 11) {
                    carMarker.setVisible(true);
                    markerInfoVisible = false;
                    carMarkerActive = true;
                    startRollOrderTimer();

                    carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_map_icon));

                    destroyMarker(myLocationMarker);

                    if (!"".equals(orderInfo.title)) {
                        titleText.setText(orderInfo.title);
                    }
                    driverInfoLayout.setVisibility(View.VISIBLE);

                    cancelButton.setVisibility(View.GONE);

                }
                if (bannerShown) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                driverTipsText.setVisibility(View.GONE);

                showOrderInfo(orderInfo);

                if (driverLatLng != null)
                    drawRoute(driverLatLng, driverLatLng10, true);

                locateButton.setVisibility(View.GONE);
                recommitButton.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
                payOfflineLayout.setVisibility(View.GONE);

                backButton.setVisibility(View.VISIBLE);
                paymentLayout.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setVisibility(View.VISIBLE);
                driverPaymentCounterText.setText(Html.fromHtml(formatColoredText(orderInfo.paymentText)));

                lastStatus = 11;
                break;
            default:
                break;
        }
    }

    /**
     * Any status other than -1 shows the driver panel, with name plus suffix, brand, plate and
     * rating. Status -1 shows the order panel from orderTitles[0] and orderTitles[1], the names,
     * time and distance. Empty fields keep the previous text.
     */
    private void showOrderInfo(OrderStatus orderInfo) {
        if (!"".equals(orderInfo.title)) {
            titleText.setText(orderInfo.title);
        }
        if (orderInfo.status != -1) {
            driverInfoLayout.setVisibility(View.VISIBLE);
            orderInfoLayout.setVisibility(View.GONE);

            if (!orderInfo.driver.name.equals(""))
                driverNameText.setText(orderInfo.driver.name + orderInfo.nameSuffix);
            if (!orderInfo.driver.carBrand.equals(""))
                carBrandText.setText(orderInfo.driver.carBrand);
            if (!orderInfo.driver.carNumber.equals(""))
                carNumberText.setText(orderInfo.driver.carNumber);
            driverRatingText.setText(orderInfo.driver.rating + "");
        } else {

            driverInfoLayout.setVisibility(View.GONE);
            orderInfoLayout.setVisibility(View.VISIBLE);

            if (orderInfo.orderTitles[0] != null) {
                typeTitleText.setText(orderInfo.orderTitles[0]);

            }
            if (orderInfo.orderTitles[1] != null) {
                priceText.setText(orderInfo.orderTitles[1]);
            }
            if (!orderInfo.startName.equals("")) {
                startNameText.setText(orderInfo.startName);
            }
            if (!orderInfo.endName.equals("")) {
                endNameText.setText(orderInfo.endName);
            }
            if (!orderInfo.time.equals("")) {
                timeText.setText(TextFormatter.format(orderInfo.time, this));
            }
            if (!orderInfo.distance.equals("")) {
                distanceText.setText(TextFormatter.format(orderInfo.distance, this));
            }
        }
    }

    /**
     * Set once by onMapLoaded. showNearbyCars checks it to decide whether fitting the camera must
     * wait.
     */
    boolean mapLoaded;
    boolean pendingNearbyCars;

    @Override
    public void onMapLoaded() {
        // Runs a camera fit that was deferred because nearby cars arrived before the map loaded.
        mapLoaded = true;
        if (pendingNearbyCars) {
            fitCamera(nearbyCarsResult, upLocation);
            pendingNearbyCars = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While the camera moves, DownTimer skips refreshing the info window.
        cameraMoving = true;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        cameraMoving = false;
    }

    /**
     * Hides and then shows the window so AMap calls getInfoContents again with the current text.
     * It uses the car marker only when that marker is visible and active; otherwise it uses the
     * pickup marker, which showOrderStatus creates before any call here.
     */
    final void refreshInfoWindow() {
        if (carMarker != null && carMarker.isVisible() && carMarkerActive) {
            if (carMarker.isInfoWindowShown()) {
                carMarker.hideInfoWindow();
            }
            carMarker.showInfoWindow();
        } else {
            if (getOnMarker.isInfoWindowShown()) {
                getOnMarker.hideInfoWindow();
            }
            getOnMarker.showInfoWindow();
        }
    }

    /**
     * Counts the payment deadline down in one-second steps. Each tick updates elapsedSeconds and
     * the recharge button label. When it expires, the screen is switched to status 6.
     */
    private final class PayCountDownTimer extends CountDownTimer {

        public PayCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        public final void onTick(long millisUntilFinished) {

            // For example, 125,999 ms left gives 125 s, split into 2 minutes and second 5, which
            // is padded to "05".
            long elapsed = millisUntilFinished / 1000;

            long mintue = elapsed / 60;
            elapsedSeconds = String.valueOf(elapsed);
            long second = elapsed % 60;
            String time = String.format("", mintue, second < 10 ? "0" + second : Long.valueOf(second));

            String timeStr = time;
            if (!TextUtils.isEmpty(orderInfo.payTip)) {
                timeStr = timeStr + orderInfo.payTip;
            } else {
                timeStr = timeStr + getString(R.string.roll_pay_downtime_tip);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(timeStr);
            builder = ColorSpanUtils.setColor(builder, context.getResources()
                    .getColor(R.color.coupon_price), 0, time.length());

            rechargeButton.setText(time + getString(R.string.pay_go));
        }

        @Override
        public final void onFinish() {
            String time = String.format("", 0, "00");
            String timeStr = time;
            if (!TextUtils.isEmpty(orderInfo.payTip)) {
                timeStr = timeStr + orderInfo.payTip;
            } else {
                timeStr = timeStr + getString(R.string.roll_pay_downtime_tip);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(timeStr);
            builder = ColorSpanUtils.setColor(builder, context.getResources()
                    .getColor(R.color.coupon_price), 0, time.length());

            // Starts from a fresh OrderStatus, so every field not set here takes that class's
            // default rather than the last server value.
            orderInfo = new OrderStatus();
            orderInfo.status = 6;
            // Prefers the server-provided timeout text and falls back to the roll_pay_timeout
            // string.
            String timerMessage = DescriptionProvider.getInstance().getPayTimeoutText();
            if (timerMessage != null && timerMessage.length() > 0) {
                timerMessage = DescriptionProvider.getInstance().getPayTimeoutText();
            } else {
                timerMessage = getString(R.string.roll_pay_timeout);
            }
            orderInfo.statusText = timerMessage;
            showOrderStatus(orderInfo);
            Log.i("waitresult", "PayDownTimer finish");
        }
    }

    /**
     * Polls the order status, without nearby cars, on each interval tick for at most
     * maxRollTimeSeconds.
     */
    public final class RollOrderTimer extends CountDownTimer {

        public RollOrderTimer(final long interval) {
            super(maxRollTimeSeconds * 1000, interval); // 滚单定时器总时长 1小时
        }

        @Override
        public final void onTick(final long miliis) {
            if (DebugConfig.logEnabled) {
                Log.i("Pilot", "RollOrderTimer onTick" + miliis / 1000);
            }
            loadOrderStatus(false);
            Log.i("waitresult", "RollOrderTimer onTick");
        }

        @Override
        public final void onFinish() {
            if (DebugConfig.logEnabled) {
                Log.i("Pilot", "RollOrderTimer onFinish");
            }
            // Clearing the reference lets the next start call create a new timer after the hour is
            // up.
            rollOrderTimer = null;
        }
    }

    private boolean cameraMoving = false;

    /**
     * Search countdown in one-second steps. Each tick stores the remaining seconds for the rolling
     * text and, in status 2, refreshes the info window unless the camera is moving.
     */
    private final class DownTimer extends CountDownTimer {

        public DownTimer(long interval) {
            super(interval, 1000L);
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            if (DebugConfig.logEnabled) {
                Log.i("Pilot", "DownTimer onTick");
            }

            String second = String.valueOf(millisUntilFinished / 1000);

            countdownSeconds = second;

            if (orderInfo != null && orderInfo.status == 2) {
                if (!cameraMoving) {
                    refreshInfoWindow();
                }
            }
        }

        @Override
        public final void onFinish() {
            if (DebugConfig.logEnabled) {
                Log.i("Pilot", "DownTimer onFinish");
            }

            if (orderInfo != null) {
                // For orderFlag 1 or 3, a search that ends in status 2 becomes status 0 with the
                // no-car text. Any other flag goes to trip detail and closes this screen.
                if (orderInfo.orderFlag == 1 || orderInfo.orderFlag == 3) {

                    if (orderInfo.status == 2) {// 呼叫中单倒计时结束
                        if (orderData == null) {
                            orderInfo.statusText = context.getString(R.string.roll_no_car);
                        } else {
                            orderInfo.statusText = TextUtils.isEmpty(orderData.noCarTip) ? context
                                    .getString(R.string.roll_no_car) : orderData.noCarTip;
                        }

                        if (downTimer != null) {
                            downTimer.cancel();
                            downTimer = null;
                        }
                        // 呼叫中取消
                        distributeOrderFinished = true;
                        Log.i("waitresult", "distributeOrderIsFinish =true");
                        // Clears OrderService's manager before switching to status 0, then carries
                        // the no-car text into the fresh status.
                        OrderService.Manager.getInstance(context).clear();
                        String info = orderInfo.statusText;
                        orderInfo = new OrderStatus();
                        orderInfo.status = 0;
                        orderInfo.statusText = TextUtils.isEmpty(info) ? context.getString(R.string.roll_no_car) : info;
                        Log.i("waitresult", "cancelInFinish");
                        showOrderStatus(orderInfo);
                    }

                } else {
                    openTripDetail(true, 0);
                }
            }
            // Runs on every finish path, so status 2 can start a new countdown later.
            downTimer = null;
        }
    }

    /**
     * Cancels and nulls the search countdown so status 2 can start a fresh one.
     */
    private void cancelDownTimer() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    /**
     * Nulling after cancel is needed because the start methods create a timer only when the field
     * is null.
     */
    final void cancelRollOrderTimer() {
        if (rollOrderTimer != null) {
            rollOrderTimer.cancel();
            rollOrderTimer = null;
        }
    }

    /**
     * Cancels and nulls the payment countdown so startPayCountdown can start it again.
     */
    private void cancelPayCountdown() {
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
    }

    /**
     * orderState 0 and 1 both open TripDetailActivity with the order id and the "waitResult"
     * origin, and any other value opens nothing. finishCurrent closes pages 1003 and 1004.
     */
    private void openTripDetail(boolean finishCurrent, int orderState) {

        if (orderState == 0) {
            Intent intent = new Intent(this, TripDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("comeFrom", "waitResult");
            startActivity(intent);
        } else if (orderState == 1) {
            Intent intent = new Intent(this, TripDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("comeFrom", "waitResult");
            startActivity(intent);

        }

        if (finishCurrent) {
            baseActivity.finishPage(1003);
            baseActivity.finishPage(1004);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();

        if (DebugConfig.logEnabled) {
            Log.i("MAP", "deactivate");
        }
        // Location updates stop and the proxy is destroyed here, so onResume must obtain a new
        // instance.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (DebugConfig.logEnabled) {
            Log.i("MAP", "activate");
        }
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }
        // Requests fixes at most every 30,000 ms and after moving at least 15 m, with this
        // activity as the listener.
        locationManager.requestLocationData("", 30 * 1000, 15, this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Besides releasing the map, it stops all three timers, unregisters the receiver and sends
        // the push-off switch before the superclass teardown.
        if (mapView != null) {
            mapView.onDestroy();
        }
        cancelPayCountdown();
        cancelDownTimer();
        cancelRollOrderTimer();
        if (useTimers) {
            this.unregisterReceiver(orderStatusReceiver);
            refreshOrderStatus();
        }
        super.onDestroy();
    }

    /**
     * With a typeTitle and back visible, it returns to the main map. With back hidden and cancel
     * visible, it runs the cancel flow. Without a typeTitle, it finishes or cancels under the same
     * visibility rules. When both back and cancel are hidden, the press does nothing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        if (typeTitle != null && backButton.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(context, MainMapActivity.class);
            startActivity(intent);
            finish();
            return;
        } else if (typeTitle != null && backButton.getVisibility() == View.GONE
                && cancelButton.getVisibility() == View.VISIBLE) {
            handleCancel();
        }
        if (typeTitle == null && backButton.getVisibility() == View.VISIBLE) {
            finish();
        } else if (typeTitle == null && backButton.getVisibility() == View.GONE
                && cancelButton.getVisibility() == View.VISIBLE) {
            handleCancel();
        }
    }

    /**
     * Needs both endpoints. Otherwise no route is requested. isFirstPath resets pathRequestCount
     * before the search starts.
     */
    private void drawRoute(LatLng startLatLng, LatLng endLatLng, boolean isFirstPath) {
        if (startLatLng != null && endLatLng != null) {
            if (isFirstPath) {
                pathRequestCount = 0;
            }

            RouteSearcher requester = new RouteSearcher(this);
            requester.search(startLatLng.latitude, startLatLng.longitude, endLatLng.latitude, endLatLng.longitude,
                    new RouteSearchListener(this));
        }
    }

    /**
     * Updated by each status branch alongside carMarkerActive, to record which marker's info
     * window applies.
     */
    private boolean markerInfoVisible = true;

    /**
     * Inflates a fresh overlay on every call, so the text always reflects the current orderInfo.
     * Each status also sets which map gestures are allowed. Status -1 allows only zoom and scroll,
     * status 10 locks everything, and status 6 leaves the gestures unchanged.
     */
    @Override
    public View getInfoContents(Marker arg0) {
        if (DebugConfig.logEnabled) {
            Log.i("Pilot", "getInfoContents");
        }
        View infoContent = getLayoutInflater()
                .inflate(R.layout.wait_result_map_overlay, null);
        overlayStatusText = (TextView) infoContent.findViewById(R.id.wait_result_myoverlay_status);
        arrowView = (ImageView) infoContent.findViewById(R.id.arrow);
        int status = orderInfo.status;

        if (overlayStatusText != null && arrowView != null) {
            SpannableStringBuilder builder = null;
            switch (status) {
                case -1:

                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(false);
                    map.getUiSettings().setTiltGesturesEnabled(false);
                    builder = TextFormatter.format(orderInfo.statusText, this);
                    arrowView.setVisibility(View.GONE);
                    break;
                case 0:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = new SpannableStringBuilder(orderInfo.statusText);
                    if (carMarker != null) {
                        carMarker.setSnippet(orderInfo.statusText);
                    }

                    arrowView.setVisibility(View.GONE);
                    break;

                case 1:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = waitingStatusText;
                    arrowView.setVisibility(View.GONE);
                    break;
                case 2:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = buildRollingDriverText();
                    arrowView.setVisibility(View.GONE);

                    break;

                case 3:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = new SpannableStringBuilder(orderInfo.statusText);
                    arrowView.setVisibility(View.GONE);
                    break;

                case 4:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = onTripStatusText;
                    arrowView.setVisibility(View.GONE);
                    break;
                case 5:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = arrivedStatusText;
                    arrowView.setVisibility(View.GONE);
                    break;
                // Status 6 shows the payment-timeout dialog only once per screen, because
                // timeoutDialogShown is set before the dialog appears. Any failure while showing
                // it is caught.
                case 6:
                    builder = new SpannableStringBuilder(orderInfo.statusText);

                    try {
                        if (!timeoutDialogShown) {
                            timeoutDialogShown = true;
                            String timerMessage = DescriptionProvider.getInstance().getPayTimeoutText();
                            if (timerMessage != null && timerMessage.length() > 0) {
                                timerMessage = DescriptionProvider.getInstance().getPayTimeoutText();
                            } else {
                                timerMessage = getString(R.string.roll_pay_timeout);
                            }

                            AlertDialogParams params = AlertDialogParams.create(timerMessage,
                                    getResources().getString(R.string.action_sure));
                            new AlertDialogBuilder().show(this, params,
                                    new PayTimeoutDialogListener(this));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 7:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = new SpannableStringBuilder(orderInfo.statusText);
                    arrowView.setVisibility(View.GONE);
                    break;
                case 10:
                    map.getUiSettings().setZoomGesturesEnabled(false);
                    map.getUiSettings().setScrollGesturesEnabled(false);
                    map.getUiSettings().setRotateGesturesEnabled(false);
                    map.getUiSettings().setTiltGesturesEnabled(false);
                    builder = new SpannableStringBuilder(orderInfo.statusText);
                    if (carMarker != null) {
                        carMarker.setSnippet(orderInfo.statusText);

                    }
                    arrowView.setVisibility(View.GONE);
                    break;
                case 11:
                    map.getUiSettings().setZoomGesturesEnabled(true);
                    map.getUiSettings().setScrollGesturesEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);
                    map.getUiSettings().setTiltGesturesEnabled(true);
                    builder = arrivedStatusText;
                    arrowView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
            // An empty or null text leaves the layout's default text. Statuses 0 and 10 also turn
            // the text red.
            if (!TextUtils.isEmpty(builder)) {
                if (status == 0
                        || status == 10) {
                    overlayStatusText.setTextColor(getResources().getColor(
                            R.color.common_color_eight_ff4444));
                }
                overlayStatusText.setText(builder);
            }
        }
        return infoContent;
    }

    /**
     * Returning null makes AMap draw its default window frame around the view from
     * getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker arg0) {
        if (DebugConfig.logEnabled) {
            Log.i("Pilot", "getInfoWindow");
        }

        return null;
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

    /**
     * Only prints the coordinates. Moving the marker is done by the AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location location) {
        System.out.println(location.getLatitude() + "====="
                + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String status, int arg1, Bundle arg2) {

    }

    @Override
    public void onProviderEnabled(String arg0) {

    }

    @Override
    public void onProviderDisabled(String arg0) {

    }

    /**
     * Route attempt counter, reset by drawRoute when it draws the first path of a leg.
     */
    int pathRequestCount = 0;

    @Override
    public void onLocationChanged(AMapLocation arg0) {
        // A null fix is ignored. Otherwise the user's marker moves to it, as long as that marker
        // has not been removed.
        if (arg0 != null) {
            double geoLatitude = arg0.getLatitude();
            double geoLongitude = arg0.getLongitude();
            LatLng newLocation = new LatLng(geoLatitude, geoLongitude);

            if (myLocationMarker != null) {
                myLocationMarker.setPosition(newLocation);
            }
        }
    }

    /**
     * Replaces each "$"-prefixed JSON fragment with coloured HTML from HtmlColorText. For example,
     * a "$" fragment in "Pay ${"color":"#f00","content":"12"} now" becomes the wrapped "12"
     * followed by " now". Input that is null, empty or has no "$" comes back unchanged. Any parse
     * failure returns "".
     */
    public static String formatColoredText(String content) {

        try {
            if (content == null || content.equals("") || !content.contains("$"))
                return content;
            // The -1 limit keeps trailing empty pieces, so a "$" at the end of the text is
            // preserved.
            String[] arry = content.split("\\$", -1);
            StringBuffer txt = new StringBuffer();
            for (int i = 0; i < arry.length; i++) {
                String st = arry[i];
                // Pieces without "{" are copied with their "$" restored, except the first piece,
                // which had no "$" before it.
                if (st.equals("") || !st.contains("{")) {
                    txt.append(i > 0 ? "$" + st : st);
                } else {
                    // Parses only the text from the first "{" to the first "}", so nested braces
                    // inside the JSON are not supported.
                    int start = st.indexOf("{");
                    int end = st.indexOf("}");
                    JSONObject jsonObject = new JSONObject(st.substring(
                            start, end + 1));
                    txt.append(HtmlColorText.wrap(jsonObject.optString("color"),
                            jsonObject.optString("content")) + st.substring(end + 1,
                                    st.length()));
                }
            }
            return txt.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}
