/*
 * Shows a form for raising an objection to an order's fare, built from an order id, an objection
 * type entry and the order's coordinates read from the launching intent. The type name and
 * description are shown, and the estimated and actual distances are added when the entry asks for
 * them. Typed text is capped at maxWordCount characters, and the submit button is enabled only
 * while the text is non-empty. Submitting sends an OrderDoubtRequest; on a non-null response the
 * progress page opens and this screen closes. When distance display, a feature switch and a
 * route-trace id all allow it, a recorded route is fetched, and a good result adds a map with four
 * order markers and the route. The map's lifecycle calls are forwarded only after that map exists.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.OrderDoubtRequest;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderLatLngEntry;
import com.lorvalix.utcar.ucar.trip.widget.DispatchFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import unnamed.ClickEventTracker;
import unnamed.DriverRouteParams;
import unnamed.DriverRouteResult;
import unnamed.MapFactoryFacade;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.GeoPoint;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapController;
import unnamed.MapLifecycle;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MarkerOverlay;
import unnamed.MonitorManager;
import unnamed.RouteResultListener;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;

/**
 * 功能描述：异议申请信息提交页面
 **/
public class DoubtActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns at once, with the proxy's result if it has one, and skips its
     * own body. Each anonymous class below has its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 输入框
     */
    private EditText feedbackEdit;

    /**
     * 字符数目
     */
    private TextView wordCountView;

    /**
     * 提交按钮
     */
    private TextView confirmButton;

    /**
     * 最大文本数
     */
    private static int maxWordCount = 200;

    /**
     * 异议车费项
     */
    private OrderDoubtTypeEntry doubtEntry;

    /**
     * Stays null unless a route result leads to initMap, so every lifecycle method checks it
     * before forwarding.
     */
    private MapLifecycle mapFragment;

    /**
     * Holds the planned and actual boarding and drop-off points and times; it supplies the route
     * query's time window, the markers and the drawn route.
     */
    private OrderLatLngEntry orderLatLngEntry;

    /**
     * Created in queryRouteTrace; later reused when the map loads to draw the route, so it must
     * exist before setupMapView's listener fires.
     */
    private RouteResultListener routeManager;

    /**
     * Hidden in the layout until initMap makes it visible and adds the map view to it.
     */
    private DispatchFrameLayout mapContainer;

    /**
     * Keeps the submit button state and the character counter in step with the input; it is
     * attached in initViews, after the views it reads have been found.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 14915, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The button follows emptiness alone: a single space still enables it, and the text is
            // trimmed only later, in onClick.
            if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 14916, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // The counter reads the field's current length. At 120 characters with the default
            // limit of 200, it shows "120/200".
            int length = feedbackEdit.getText().length();
            String text = String.valueOf(length) + "/" + String.valueOf(maxWordCount);
            // Over the limit, the text is cut back to the first maxWordCount characters. For
            // example, pasting up to 205 characters shows the toast, and setText fires this
            // watcher again with length 200, which is not over the limit, so the counter then
            // reads "200/200".
            if (length > maxWordCount) {
                showToast(getString(R.string.input_feedback_content_long));
                String str = feedbackEdit.getText().toString();
                str = str.substring(0, maxWordCount);
                // The early return skips the counter update for the overlong text; the nested
                // callback triggered by setText writes the counter instead.
                feedbackEdit.setText(str);
                return;
            }
            wordCountView.setText(text);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14896, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_doubt_layout);
        initTitle(R.string.doubt_fee);
        // Intent extras must be read first, because queryRouteTrace and initDoubtInfo both depend
        // on doubtEntry, and the route query also uses orderId and orderLatLngEntry.
        readIntentExtras();
        // 发起查询绕路请求
        queryRouteTrace(savedInstanceState);
        // The views are found only here; the input and button fields stay null until this runs.
        initViews();
        initDoubtInfo();
        // Records two display events, one for each of the screen's two action buttons.
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fyyw_tj_qxyy_show");
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fyyw_tj_tj_show");
    }

    /**
     * Takes the order id as a string extra and the two entries as Serializable extras; any missing
     * extra leaves its field null.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 订单号
        orderId = getIntent().getStringExtra("mOrderId");
        // 异议详情
        doubtEntry = (OrderDoubtTypeEntry) getIntent().getSerializableExtra("DoubtDetailEntry");
        // 订单地址点
        orderLatLngEntry = (OrderLatLngEntry) getIntent().getSerializableExtra("orderLatLngEntry");
    }

    /**
     * Joins a day and a time as "yyyy-MM-dd HH:mm" in the device's default time zone and returns
     * epoch milliseconds. For example, "2020-01-02" and "08:30" become the millisecond value of
     * that local minute. Unparseable input prints the stack trace and yields 0.
     */
    private long parseTime(String day, String timeStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{day, timeStr}, this, changeQuickRedirect, false, 14898, new Class[]{String.class, String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return formatter.parse(day + " " + timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * init views
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit); // 输入框
        wordCountView = (TextView) findViewById(R.id.watchWords); // 字数
        confirmButton = (TextView) findViewById(R.id.confirm_button); // 确认按钮
        ImageView backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        // The watcher goes on the input before the button is disabled below, so the button starts
        // disabled until the first non-empty text arrives.
        feedbackEdit.addTextChangedListener(textWatcher);
        // Lets the multi-line input scroll its own text when it sits inside a scrolling parent.
        feedbackEdit.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14917, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Touching the field gives it focus, whatever the outcome of the scroll check
                // below.
                feedbackEdit.requestFocus();
                feedbackEdit.setFocusable(true);
                feedbackEdit.setFocusableInTouchMode(true);
                if (v.getId() == R.id.feedback_edit) {
                    if (canScroll(feedbackEdit)) {
                        // While the text can scroll, the parent is asked not to intercept the
                        // gesture; on ACTION_UP the request is released so the parent can scroll
                        // again on the next gesture.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and text scrolling still work.
                return false;
            }
        });
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
    }

    /**
     * Checks whether the input's text is taller than its visible area, so the touch listener knows
     * if the field should keep the gesture.
     */
    private boolean canScroll(EditText editText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 14900, new Class[]{EditText.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int scrollY = editText.getScrollY();
        // The scroll range is the text layout height minus the view height less its compound top
        // and bottom padding. For example, a layout of 500 in a view of 300 with 10 padding on
        // each side gives 500 - 280 = 220.
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        // With a range of 220, scrollY 0 returns true because 0 < 219. When the text fits, the
        // range is zero or negative, so both tests fail; for example, -100 gives 0 < -101, which
        // is false.
        if (scrollRange == 0) {
            return false;
        } else {
            return (scrollY > 0) || (scrollY < scrollRange - 1);
        }
    }

    private void queryRouteTrace(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14901, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The route query needs four things together: an entry, its distance flag, the
        // HISTORY_ROUTE_TRACE switch and a non-empty configured trace id; otherwise no map is ever
        // built.
        boolean isHistoryRouteTraceOn = GatekeeperManager.isEnabled(FeatureKeys.HISTORY_ROUTE_TRACE);
        if (doubtEntry != null && doubtEntry.getShowDistance() && isHistoryRouteTraceOn && !TextUtils.isEmpty(EnvConfig.GAODE_HISTORY_ROUTE_TRACE_SID)) {
            routeManager = MapFactoryFacade.getInstance().createRouteManager(0, PilotApp.getInstance());
            if (routeManager != null) {
                // The query window runs from the actual boarding day and time to the actual
                // drop-off day and time, each converted by parseTime, which gives 0 on a bad
                // value.
                routeManager.onRouteResult(orderId, EnvConfig.GAODE_HISTORY_ROUTE_TRACE_SID, parseTime(orderLatLngEntry.actualBoardDay, orderLatLngEntry.actualBoardTime), parseTime(orderLatLngEntry.actualOffDay, orderLatLngEntry.actualOffTime), new DriverRouteResult() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(DriverRouteParams params, int resCode) {
                        if (PatchProxy.proxy(new Object[]{params, resCode}, this, changeQuickRedirect, false, 14918, new Class[]{DriverRouteParams.class, int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a result code of 10000 with non-null, non-empty params builds the
                        // map; any other result leaves the container hidden.
                        if (resCode == 10000 && params != null && !params.isEmpty()) {
                            initMap(savedInstanceState, params);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the map when a usable route arrives, reusing the Bundle given to onCreate so the map
     * fragment can restore its state.
     */
    private void initMap(Bundle savedInstanceState, final DriverRouteParams routeParams) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, routeParams}, this, changeQuickRedirect, false, 14902, new Class[]{Bundle.class, DriverRouteParams.class}, Void.TYPE).isSupported) {
            return;
        }
        mapContainer = (DispatchFrameLayout) findViewById(R.id.fl_map_container);
        mapContainer.setVisibility(View.VISIBLE);
        // The fragment gets onCreate here by hand, because the activity's own lifecycle methods
        // forward only what comes after creation.
        mapFragment = MapFactoryFacade.getInstance().createMapFragment(0, this);
        mapFragment.onCreate(savedInstanceState);
        mapContainer.addView(mapFragment.getMapView());
        final MapController mapController = mapFragment.getMapController();
        // The route parameters are kept for the map-loaded listener, since the route can only be
        // drawn once the map has loaded.
        setupMapView(mapController, routeParams);
    }

    //设置地图背景图点
    private void setupMapView(final MapController mapController, final DriverRouteParams routeParams) {
        if (PatchProxy.proxy(new Object[]{mapController, routeParams}, this, changeQuickRedirect, false, 14903, new Class[]{MapController.class, DriverRouteParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null controller nothing is configured and no load listener is set, so neither
        // markers nor route appear.
        if (mapController != null) {
            mapController.getUiSettings().setZoomInByScreenCenter(true);
            mapController.getUiSettings().setMyLocationButtonEnabled(false);
            mapController.getUiSettings().setZoomControlsEnabled(false);
            mapController.getUiSettings().setScrollGesturesEnabled(true);//控制地图是否可以滚动。true为允许，false为禁止
            mapController.getUiSettings().setRotateGesturesEnabled(false);//控制地图是否可以旋转。true为允许，false为禁止
            // Drawing waits for the map to load. Markers go first, then routeManager draws the
            // route using the planned and actual boarding and drop-off points, in that order.
            mapController.setMapLoadedListener(new MapController.MapLoadedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMapLoaded() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14919, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //添加去程标记点
                    addOrderMarkers(mapController);
                    routeManager.onDriverRouteResult(mapFragment.getMapController(), routeParams,
                            new GeoPoint(orderLatLngEntry.boardLat, orderLatLngEntry.boardLon),
                            new GeoPoint(orderLatLngEntry.offLat, orderLatLngEntry.offLon),
                            new GeoPoint(orderLatLngEntry.actualBoardLat, orderLatLngEntry.actualBoardLon),
                            new GeoPoint(orderLatLngEntry.actualOffLat, orderLatLngEntry.actualOffLon));
                }
            });
        }
    }

    /**
     * Places four markers: planned boarding, planned drop-off, actual boarding and actual
     * drop-off, each with its own drawable.
     */
    private void addOrderMarkers(final MapController mapController) {
        if (PatchProxy.proxy(new Object[]{mapController}, this, changeQuickRedirect, false, 14904, new Class[]{MapController.class}, Void.TYPE).isSupported) {
            return;
        }
        final MarkerOverlay dispatchUpMarker = mapController.addResMarker(R.drawable.dispatch_up_marker,
                new GeoPoint(orderLatLngEntry.boardLat, orderLatLngEntry.boardLon));
        final MarkerOverlay dispatchDownMarker = mapController.addResMarker(R.drawable.dispatch_down_marker,
                new GeoPoint(orderLatLngEntry.offLat, orderLatLngEntry.offLon));
        final MarkerOverlay actualUpMarker = mapController.addResMarker(R.drawable.dispatch_up_marker_actual,
                new GeoPoint(orderLatLngEntry.actualBoardLat, orderLatLngEntry.actualBoardLon));
        final MarkerOverlay actualDownMarker = mapController.addResMarker(R.drawable.dispatch_down_marker_actual,
                new GeoPoint(orderLatLngEntry.actualOffLat, orderLatLngEntry.actualOffLon));
        // Rising z-indexes draw the actual points above the planned ones, so the actual drop-off
        // marker is on top wherever markers overlap.
        dispatchUpMarker.setZIndex(1f);
        dispatchDownMarker.setZIndex(2f);
        actualUpMarker.setZIndex(3f);
        actualDownMarker.setZIndex(4f);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The map fragment exists only after a successful route result, so it may miss earlier
        // lifecycle calls and is skipped while null.
        if (mapFragment != null) {
            mapFragment.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 14907, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // The map's state is saved into the same Bundle that initMap later passes to the
        // fragment's onCreate.
        if (null != mapFragment) {
            mapFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (null != mapFragment) {
            mapFragment.onDestroy();
        }
    }

    /**
     * 初始化异议详情
     */
    public void initDoubtInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an entry, the type, description and distance views keep their layout defaults.
        if (doubtEntry != null) {
            TextView doubtTypeName = (TextView) findViewById(R.id.tv_doubt_type);
            doubtTypeName.setText(doubtEntry.getAbnorTypeName());
            // A null or empty description leaves the description view untouched.
            if (doubtEntry.getAbnorTypeDesc() != null && !doubtEntry.getAbnorTypeDesc().equals("")) {
                TextView doubtDescription = (TextView) findViewById(R.id.tv_doubt_description);
                doubtDescription.setText(doubtEntry.getAbnorTypeDesc());
            }
            // The same showDistance flag also gates the route query, so the distance table can
            // appear even when the map never does.
            if (doubtEntry.getShowDistance()) {
                //显示预估里程和实估里程
                showDistanceFee();
            }
        }
    }

    /**
     * Reveals the hidden distance table and fills it with the estimated and actual distance text
     * from the entry, exactly as given.
     */
    private void showDistanceFee() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayout ll_fee_excel = (LinearLayout) findViewById(R.id.ll_fee_excel);
        ll_fee_excel.setVisibility(View.VISIBLE);
        TextView estimateDistanceFee = (TextView) findViewById(R.id.tv_estimated_mile);
        estimateDistanceFee.setText(doubtEntry.getEstimateDistance());
        TextView actualDistanceFee = (TextView) findViewById(R.id.tv_actual_mile);
        actualDistanceFee.setText(doubtEntry.getActualDistance());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14911, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before any other step, and the finally block reports it, so
        // every click is tracked, even one dropped by the fast-click check.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            int id = v.getId();
            // Clicks that DeviceUtils counts as too quick are ignored for all three buttons.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            if (id == R.id.confirm_button) {//提交异议
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fyyw_tj_tj_click");
                OrderDoubtRequest orderDoubtRequest = new OrderDoubtRequest();
                orderDoubtRequest.setOrderId(orderId);
                orderDoubtRequest.setAbnorTypeId(doubtEntry.getAbnorTypeId());
                orderDoubtRequest.setAbnorTypeName(doubtEntry.getAbnorTypeName());
                // The typed text is trimmed, and the description is added only when something
                // remains, so whitespace-only input sends the request without one.
                String customizationAbnorDesc = StringUtils2.trimText(feedbackEdit.getText().toString());
                if (!TextUtils.isEmpty(customizationAbnorDesc)) {
                    orderDoubtRequest.setCustomizationAbnorDesc(customizationAbnorDesc);
                }
                // The callback asks for a loading indicator and error display during the request.
                MapiClient.send(this, orderDoubtRequest, new MapiCallback<HttpMapiResponse<?>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean shouldShowLoading() {
                        return true;
                    }

                    @Override
                    public boolean shouldShowError() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<?> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14920, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (boolean) proxyResult.result;
                        }
                        // A non-null response opens the progress page and then closes this screen;
                        // on failure the screen stays so the user can retry.
                        if (response != null) {
                            openProcessPage();
                            finish();
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isNoConnection, Object response) {
                        return false;
                    }
                });
            } else if (id == R.id.back_title) {//返回/取消放弃提交
                // Header back works like the system back key: it returns RESULT_OK with
                // isTripDissent set to false and closes.
                Intent doubtIntent = new Intent();
                doubtIntent.putExtra("isTripDissent", false);
                this.setResult(Activity.RESULT_OK, doubtIntent);
                finish();
            } else if (id == R.id.cancel_button) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fyyw_tj_qxyy_click");
                // FLAG_ACTIVITY_CLEAR_TOP brings TripDetailActivity forward and removes the
                // activities above it in the task, this one included, when it is already there; no
                // result is set on this path.
                Intent cancelIntent = new Intent(this, TripDetailActivity.class);// 使用Activity对象作为参数
                cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cancelIntent);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * 打开处理进度页面
     */
    private void openProcessPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, DoubtProcessActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result is set before super.onBackPressed, which finishes the activity, so the caller
        // receives RESULT_OK with isTripDissent false.
        Intent cancelIntent = new Intent();
        cancelIntent.putExtra("isTripDissent", false);
        this.setResult(Activity.RESULT_OK, cancelIntent);
        super.onBackPressed();
    }

    /**
     * Declared before the static block, so its null initializer runs first and initStaticParts
     * then assigns the real value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs once when the class loads and prepares the static part that onClick needs to build
        // its join point.
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Describes onClick as a method execution of this class, taking one View parameter named
        // "view" and returning void.
        Factory factory = new Factory("DoubtActivity.java", DoubtActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.activity.DoubtActivity", "android.view.View", "view", "", "void"), 314);
    }
}
