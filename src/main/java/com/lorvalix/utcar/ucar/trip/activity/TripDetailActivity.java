/*
 * Shows one ride order's detail screen: a map with boarding and drop-off markers, a bottom
 * fragment picked from the order's status code, and the payment, sharing, invoice, driver and help
 * actions launched from it. onCreate reads the intent extras, registers a broadcast receiver,
 * starts the first reloadOrder and sets up the map and a polling timer. Each successful load
 * through TripDetailViewModel refreshes orderDetail, redraws the markers, updates the concierge
 * panel and swaps or refreshes the status fragment. Broadcasts, RollOrderTimer ticks, activity
 * results and pay callbacks all trigger reloadOrder, so orderDetail, orderStatus and currentTab
 * are the state shared across these paths. Each guarded method first asks PatchProxy whether a
 * replacement handles the call and returns at once when it does.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.EmergencyHelpActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiBookDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.ShieldDriverActivity;
import com.lorvalix.utcar.ucar.trip.fragment.AppraiseTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.AppraisedTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.BeingSettledTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.CancelNeedPaidTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.CancelTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.TobePaidTripFragment;
import com.lorvalix.utcar.ucar.trip.fragment.TripDetailInviteFragment;
import com.lorvalix.utcar.ucar.trip.fragment.TripDetailShareFragment;
import com.lorvalix.utcar.ucar.trip.fragment.TripMoreFragment;
import com.lorvalix.utcar.ucar.trip.fragment.WaitAccountFragment;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomExistRequest;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomExistResponse;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoRequest;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CollectDriverRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CollectDriverResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.OrderShareCommitRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.PayRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.PayResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.ShareRewardRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.TripDetailViewModel;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;
import com.lorvalix.utcar.usercenter.company.activity.EntInvoiceDetailActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceJourneyActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceDetailActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserDrivers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CardAnimationHelper;
import unnamed.CityLookup;
import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.ConciergeServicePanel;
import unnamed.CustomIconLauncher;
import com.orhanobut.logger.Logger;
import unnamed.DeviceIdProvider;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapFactoryFacade;
import de.greenrobot.event.EventBus;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.GeoPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationCallback;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.MapController;
import unnamed.MapFlagManager;
import unnamed.MapLifecycle;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import org.aspectj.lang.JoinPoint;
import unnamed.MonitorManager;
import unnamed.NumberUtils;
import unnamed.OrderDetailListener;
import unnamed.OrderDetailView;
import unnamed.OrderInfoConverter;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.PayTypeRefreshEvent;
import unnamed.ProgressCallback;
import unnamed.ResourceIds;
import unnamed.RouteResultListener;
import unnamed.RuleConfig;
import unnamed.ScreenUtils;
import unnamed.ShareManager;
import unnamed.UCarShareRewardDialog;
import unnamed.SnackBarHelper;

/**
 * 行程详情页面
 */

public class TripDetailActivity extends BaseActivity implements
        View.OnClickListener,
        MapController.MapLoadedListener,
        TripDetailShareFragment.ShareActionListener,
        TripMoreFragment.MoreActionListener {

    /**
     * Static redirect handle passed to the PatchProxy.proxy guards of the activity's methods; when
     * the returned result reports isSupported, the method returns (or returns the supplied result)
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the isFromMultiBookDetail extra; when true, exitDetail only finishes, skipping
     * goHome and the RESULT_OK decision.
     */
    private boolean fromMultiBookDetail;

    /**
     * Tab key of the fragment last built by createFragment2; the click handlers compare it with
     * keys such as "appraisedTrip" to choose which analytics event to record, so it must match the
     * strings used by showStatusFragment.
     */
    private String currentTab;
    /**
     * Map container built in initMapFragment; the activity forwards onResume, onPause,
     * onSaveInstanceState and onDestroy to it, and fitMapToMarkers reads its view width with no
     * null check.
     */
    private MapLifecycle mapContainer;
    /**
     * Controller taken from mapContainer once; it is null until initMapFragment runs, so the
     * marker and history-route code check it before drawing.
     */
    private MapController mapController;
    /**
     * Loads the order for orderId; reloadOrder copies its getOrderDetail result into orderDetail
     * after each successful load.
     */
    private TripDetailViewModel viewModel;
    /**
     * Latest loaded order, null until the first successful reloadOrder; most click handlers read
     * it and several dereference it directly, so they assume a load has already completed.
     */
    private OrderDetailEntry orderDetail;

    /**
     * 路由
     */
    private GeoPoint boardPoint;
    /**
     * Drop-off coordinates; like boardPoint it is rebuilt from orderDetail by updateRoutePoints on
     * every successful load.
     */
    private GeoPoint offPoint;
    /**
     * Flags stored by setPointVisibility and read again by fitMapToMarkers to decide which points
     * the camera must frame.
     */
    private boolean showBoardPoint;
    private boolean showOffPoint;

    /**
     * Intent flag; when true, requestShareReward sends nothing, so no share reward popup follows
     * resetTitleToDetail.
     */
    private boolean hasCheckCurOrder;

    /**
     * One-shot intent flag; openShareIfRequested clears it before requesting share info, so one
     * flag opens the share panel at most once.
     */
    private boolean openShareFragment;

    /**
     * Order key sent with the detail load and several requests; starts empty, becomes null if the
     * intent lacks the extra, and is replaced when ThankActivity returns result code 10002.
     */
    private String orderId = "";
    /**
     * Share activity and relation ids: first taken from the intent, then overwritten by each share
     * reward response, and sent with the share info and share commit requests.
     * requestOrderShareInfo treats an empty or null activityId as no share activity.
     */
    private String activityId = "";
    private String relationId = "";
    /**
     * Share content from the last share info response; it starts as an empty response object so
     * the share methods can call its getters before any response, and it is replaced only when a
     * response carries content.
     */
    private OrderShareInfoResponse shareInfo = new OrderShareInfoResponse();
    /**
     * Dialog shown most recently by showMessageDialog or the collect-driver prompt, kept so the
     * button callbacks can dismiss it; each new dialog replaces the reference.
     */
    private AlertDialog alertDialog = null;
    /**
     * Intent extra defaulting to 3; any other value makes exitDetail open the home screen as well.
     * With no intent at all it stays 0, which also leads to goHome.
     */
    private int backType;
    private RelativeLayout mapLayout;
    private RelativeLayout titleLayout;

    /**
     * Status fragment currently in base_content_layout; switchFragment calls onOrderDetail on it
     * when the status is unchanged, which requires every fragment from createFragment2 to
     * implement OrderDetailListener.
     */
    private BaseFragment currentFragment;
    /**
     * Recomputed by showOrderDetailPanel: true for statuses 7100, 7110, 7111, 7120, 7121 and 7300,
     * which get the short panel without times, duration and distance.
     */
    private boolean isCancelOrder = false;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;
    private ImageView backImage;

    /**
     * Order detail panel created lazily inside the concierge_dialog frame; it is hidden on back
     * press, when the status changes between loads and before the multi-order screen opens.
     */
    private OrderDetailView detailPanel;

    /**
     * Pay methods stored by the latest loadPayTypes callback; null until one arrives, and handed
     * unchanged to the pay type selector.
     */
    private ArrayList<UCarPayType> payTypes;
    /**
     * Parameters of the payment in progress, filled by payByType; onResume reads payType and the
     * result-check dialogs read businessId, so the object outlives the pay flow call.
     */
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Gate for the result check in onResume. Pay progress, the direct-success pay types and pay
     * type 5 clear it; onResume sets it back to true at its end, so a clearing suppresses only the
     * next resume check.
     */
    private boolean payRefreshEnabled = true;
    /**
     * One selector fragment reused for every payment; showPayTypeSelector replaces its arguments
     * and listener each time, and onBackPressed closes it while it is visible.
     */
    private PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();
    /**
     * Set when payByType starts a payment; onResume clears it only when it actually shows the
     * result-check dialog, so a suppressed resume leaves it set for a later one.
     */
    private boolean payResultPending = false;
    /**
     * Receives the outcome of the pay status check dialog: success toasts, records the pass event
     * and, after 600 ms, reports the payment and reloads; failure toasts and reloads at once.
     */
    private CheckPayResultDialog.PayResultCallback payResultCallback = new CheckPayResultDialog.PayResultCallback() {
        // Each anonymous class carries its own redirect handle, which its guards pass instead of
        // the activity's.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPaySuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15074, new Class[0], void.class).isSupported) {
                return;
            }
            TripDetailActivity.this.showToast(TripDetailActivity.this.getResources().getString(R.string.recharge_success));
            MonitorManager.getInstance().recordSimpleEvent(TripDetailActivity.this, "XQ_syt_zfwk_pass");
            // The report and reload run 600 ms later on the activity handler; the price is parsed
            // and truncated to int, so a price of "23.8" is reported as 23.
            TripDetailActivity.this.handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15076, new Class[0], void.class).isSupported) {
                        return;
                    }
                    if (orderDetail != null) {
                        TalkingDataAppCpa.onOrderPaySucc(app.getAccount().id, orderId, (int) NumberUtils.parseDouble(orderDetail.price), "CNY", "SZ_ZC");
                    }
                    reloadOrder();
                }
            }, 600L);
        }

        @Override
        public void onPayFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15075, new Class[0], void.class).isSupported) {
                return;
            }
            TripDetailActivity.this.showToast(TripDetailActivity.this.getResources().getString(R.string.recharge_failed));
            reloadOrder();
        }
    };
    private BroadcastReceiver orderStatusReceiver;
    private RouteResultListener historyRouteTracer;
    private boolean gaodeTraceEnabled;
    private int firstOrderStatus;
    private RollOrderTimer rollOrderTimer;
    private ConciergeServicePanel conciergeDialog;
    private boolean refreshList;
    private boolean fromConcierge;
    private boolean pendingShareReward = false;
    private ShareRewardInfo shareRewardInfo;
    private boolean mapLoaded = false;
    private boolean isFirst = true;
    private int orderStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14978, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // The window gets a transparent background and pixel format around setContentView, and the
        // activity registers for EventBus so onEventMainThread receives pay type refresh events
        // until onDestroy.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
        setContentView(R.layout.trip_detail_activity);
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        // Read once here; the flag decides both whether initMapFragment creates the history route
        // tracer and whether successful loads draw the route.
        gaodeTraceEnabled = GatekeeperManager.isEnabled(FeatureKeys.HISTORY_ROUTE_TRACE);
        // Registered before the first load, so a status broadcast arriving while it runs also
        // calls reloadOrder; onDestroy unregisters it.
        registerOrderStatusReceiver();
        // Extras must be read before reloadOrder, which sends orderId to the view model.
        readIntentExtras();
        initViews();
        // The first load starts before initMapFragment; its success path draws markers and fits
        // the camera through mapController and mapContainer, so it relies on the map being set up
        // by the time the result arrives.
        reloadOrder();
        initMapFragment(savedInstanceState);
        initAnimations();
        // Polling starts for every order here; the first showStatusFragment cancels it again
        // unless the status is 3200.
        startRollOrderTimer();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14979, new Class[0], void.class).isSupported) {
            return;
        }
        // Without an intent every field keeps its initializer: empty ids, false flags and backType
        // 0.
        if (getIntent() != null) {
            fromMultiBookDetail = getIntent().getBooleanExtra("isFromMultiBookDetail", false);
            // getStringExtra returns null for a missing key, replacing the empty defaults of the
            // id fields.
            orderId = getIntent().getStringExtra("orderId");
            activityId = getIntent().getStringExtra("activityId");
            relationId = getIntent().getStringExtra("relationId");
            backType = getIntent().getIntExtra("backType", 3);
            openShareFragment = getIntent().getBooleanExtra("openShareFragment", false);
            hasCheckCurOrder = getIntent().getBooleanExtra("hasCheckCurOrder", false);
            fromConcierge = getIntent().getBooleanExtra("concierge", false);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14980, new Class[0], void.class).isSupported) {
            return;
        }
        viewModel = new TripDetailViewModel(this);
        mapLayout = (RelativeLayout) findViewById(R.id.base_map_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.base_title_layout);
        // On Android, setting a click listener, even null, makes the view clickable, so touches on
        // the title bar are consumed instead of reaching the map underneath.
        titleLayout.setOnClickListener(null);
        initTitle(getString(R.string.wait_result_detail_button));
        backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setOnClickListener(this);
    }

    private void initMapFragment(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14981, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        mapContainer = MapFactoryFacade.getInstance().createMapContainer(0, this);
        // The container gets the saved state before its view is added to base_map_layout.
        mapContainer.onCreate(savedInstanceState);
        mapLayout.addView(mapContainer.getMapView());
        // Controller and UI settings are configured only the first time, so repeated setup does
        // not register the map-loaded listener twice.
        if (mapController == null) {
            mapController = mapContainer.getMapController();
            setupMapSettings();
        }
        // The history tracer is created only when the feature flag is on, using the application
        // instance as its context.
        if (historyRouteTracer == null && gaodeTraceEnabled) {
            historyRouteTracer = MapFactoryFacade.getInstance().createHistoryRouteTracer(0, PilotApp.getInstance());
        }
    }

    private void setupMapSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14982, new Class[0], void.class).isSupported) {
            return;
        }
        if (mapController != null) {
            // Zooming keeps the screen centre, the location button, zoom buttons and rotation are
            // off, panning stays on, and onMapLoaded is routed back to this activity.
            mapController.getUiSettings().setZoomInByScreenCenter(true);
            mapController.getUiSettings().setMyLocationButtonEnabled(false);
            mapController.getUiSettings().setZoomControlsEnabled(false);
            mapController.getUiSettings().setScrollGesturesEnabled(true);
            mapController.getUiSettings().setRotateGesturesEnabled(false);
            mapController.setMapLoadedListener(this);
        }
    }

    private void updateRoutePoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14983, new Class[0], void.class).isSupported) {
            return;
        }

        // Rebuilds both points from orderDetail and always requests the boarding marker; the
        // drop-off marker follows the order's isShowEndPoint flag.
        if (orderDetail != null) {
            boardPoint = new GeoPoint(orderDetail.boardLat, orderDetail.boardLon);
            offPoint = new GeoPoint(orderDetail.offLat, orderDetail.offLon);
            setPointVisibility(true, orderDetail.isShowEndPoint);
        }

    }

    private void setPointVisibility(boolean showBoardPoint, boolean showOffPoint) {
        if (PatchProxy.proxy(new Object[]{new Byte(showBoardPoint ? (byte) 1 : (byte) 0), new Byte(showOffPoint ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 14984, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The flags are stored before drawing, so fitMapToMarkers frames the requested points even
        // when no marker could be drawn.
        this.showBoardPoint = showBoardPoint;
        this.showOffPoint = showOffPoint;

        if (showBoardPoint && mapController != null && boardPoint != null) {
            // The boarding marker always shows its start address text; orderDetail is read
            // unchecked because updateRoutePoints only calls here after checking it.
            addMarker(true, orderDetail.startpoint, ResourceIds.Drawable2.marker_up, boardPoint);
        }
        if (showOffPoint && mapController != null && offPoint != null) {
            // For order types 11 and 12 the drop-off marker shows no address text.
            addMarker(!isSpecialOrderType(), orderDetail.endPoint, ResourceIds.Drawable2.marker_down, offPoint);
        }

        fitMapToMarkers();
    }

    private void addMarker(boolean showText, String title, @DrawableRes int icon, GeoPoint point) {
        if (PatchProxy.proxy(new Object[]{new Byte(showText ? (byte) 1 : (byte) 0), title, new Integer(icon), point}, this,
                changeQuickRedirect, false, 14985, new Class[]{boolean.class, String.class, int.class, GeoPoint.class},
                void.class).isSupported) {
            return;
        }

        // Inflated without a parent, the marker view is handed to the map as a custom marker; the
        // label shows the address only when showText is true and is GONE otherwise, leaving the
        // icon alone.
        View view = LayoutInflater.from(this).inflate(R.layout.dispatch_up_down_marker, null);
        TextView text = (TextView) view.findViewById(R.id.marker_text);
        ImageView mark = (ImageView) view.findViewById(R.id.image_icon);
        if (showText) {
            text.setVisibility(View.VISIBLE);
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        mark.setImageResource(icon);
        // The horizontal anchor ratio is computed by CardAnimationHelper from the icon and the
        // whole marker view; the vertical anchor is fixed at 1.0.
        mapController.addMarkerWithView(view, point).setAnchor(CardAnimationHelper.getWidthRatio(mark, view), 1.0F);
    }

    private void fitMapToMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14986, new Class[0], void.class).isSupported) {
            return;
        }

        // Both points, one of them, or an empty list are passed depending on the stored flags;
        // with neither flag set the camera is asked to fit an empty list.
        List<GeoPoint> markers = new ArrayList<>();

        if (showBoardPoint && showOffPoint && boardPoint != null && offPoint != null) {
            markers.add(boardPoint);
            markers.add(offPoint);
        } else if (showBoardPoint && boardPoint != null) {
            markers.add(boardPoint);
        } else if (showOffPoint && offPoint != null) {
            markers.add(offPoint);
        }

        // The fitting width is the map view width less 150 px when it exceeds 300 px: a 1080 px
        // view fits into 930 px, while a 280 px view keeps its full width.
        int mapWidth;
        int viewWidth = ScreenUtils.getViewWidth(mapContainer.getMapView());
        if(viewWidth > 300){
            mapWidth = viewWidth - 150;
        }else{
            mapWidth = viewWidth;
        }

        int mapHeight;
        // The height is 250 dp or 200 dp depending on MapFlagManager's flag, converted to pixels
        // below: 200 dp at density 3.0 gives 600 px.
        if(MapFlagManager.getInstance().getFlag() == 1){
            mapHeight = 250;
        }else{
            mapHeight = 200;
        }

        mapController.zoomToBounds(markers, mapWidth, ((int) ((mapHeight * getResources().getDisplayMetrics().density))));

        // For orders whose isShowPoint is false every overlay is cleared right after the camera
        // move, so only the framing remains.
        if (orderDetail != null && !orderDetail.isShowPoint) {
            mapController.clearOverlays();
        }
    }

    private void registerOrderStatusReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14987, new Class[0], void.class).isSupported) {
            return;
        }

        // The receiver object is built only once; its reload rule depends on whether an order has
        // been loaded yet.
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 15063,
                            new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                        return;
                    }
                    Logger.d("ucar_trip -- registerOrderStatusReceiver");

                    // Before the first load any broadcast reloads; afterwards only statuses
                    // outside the list in isStatusRefreshable do.
                    if (orderDetail != null) {
                        if (isStatusRefreshable()) {
                            reloadOrder();
                        }
                    } else {
                        reloadOrder();
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        // Listens for both the pay status change action and the roll order status action; either
        // one reaches the same reload rule.
        filter.addAction("com.ixratia.ACTION_UCAR_PAY_STATUS_CHANGE");
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
        registerReceiver(orderStatusReceiver, filter);
    }

    public void exitDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14988, new Class[0], void.class).isSupported) {
            return;
        }
        // Coming from the multi-order screen, back only finishes, with no home navigation and no
        // result code.
        if (fromMultiBookDetail) {
            finish();
            return;
        }

        // A backType other than 3 opens the home screen first; execution still continues to the
        // result and finish below.
        if (backType != 3) {
            goHome();
        }

        // Callers get RESULT_OK when the status moved since the first load or when the multi-order
        // screen asked for a list refresh; first 3210 then 5100 sets it, 5100 both times without
        // refresh does not.
        if ((orderDetail != null && orderDetail.status != firstOrderStatus) || refreshList) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14989, new Class[0], void.class).isSupported) {
            return;
        }

        // Back closes overlays in priority order: the more panel, the share panel, then the
        // concierge panel. An appraise or appraised fragment with swipe-back enabled consumes the
        // press with no action, as handleBackClick does; otherwise the detail panel, then the pay
        // selector are closed before exitDetail runs.
        if (moreOpened) {
            closeFragment("tripMore");
            moreOpened = false;
        } else if (shareFragmentOpen) {
            closeFragment("tripShare");
            shareFragmentOpen = false;
        } else if (conciergeDialog != null && conciergeDialog.isVisible()){
            conciergeDialog.hide2();
        } else if(currentFragment instanceof AppraiseTripFragment && currentFragment.isSwipeBackEnabled()){
        } else if(currentFragment instanceof AppraisedTripFragment && currentFragment.isSwipeBackEnabled()){
        } else {
            // Each of these two closes returns at once, so one back press closes only one layer.
            if (detailPanel != null && detailPanel.isShow()) {
                hideDetailPanel();
                return;
            }

            if (payTypeFragment.isVisible()) {
                payTypeFragment.closeSelf();
                return;
            }
            exitDetail();
        }
    }

    /**
     * Statuses 3220, 5100, 5200, 5300, 7100, 7120, 7121 and 7300 are excluded, so a status
     * broadcast leaves those screens as they are; every other status, including 3210 and 7110,
     * reloads. Requires orderDetail to be non-null.
     */
    private boolean isStatusRefreshable() {
        return orderDetail.status != 3220 && orderDetail.status != 5100 && orderDetail.status != 5200
                && orderDetail.status != 5300 && orderDetail.status != 7100 && orderDetail.status != 7300
                && orderDetail.status != 7121 && orderDetail.status != 7120;
    }

    private void reloadOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14990, new Class[0], void.class).isSupported) {
            return;
        }
        // Parameters are set on every call because orderId can change, for example after
        // ThankActivity returns code 10002.
        viewModel.setParams(orderId);
        viewModel.loadDetail(new TripDetailViewModel.TripDetailCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15080, new Class[0], void.class).isSupported) {
                    return;
                }

                orderDetail = viewModel.getOrderDetail();
                // orderStatus still holds the previous status here, since switchFragment updates
                // it later in this callback; a change hides the detail panel.
                if (orderStatus != orderDetail.status) {
                    hideDetailPanel();
                }
                // Only the first successful load records firstOrderStatus, which exitDetail
                // compares against.
                if (isFirst) {
                    firstOrderStatus = orderDetail.status;
                    isFirst = false;
                }
                updateConciergeDialog(orderDetail);
                updateRoutePoints();
                // The history route is drawn only with the feature flag on, for types other than
                // 11 and 12, and when the order shows points.
                if (gaodeTraceEnabled && !isSpecialOrderType() && orderDetail.isShowPoint) {
                    drawHistoryRoute();
                }
                showStatusFragment();
                // Before onMapLoaded sets mapLoaded, each load fits the camera a second time here;
                // afterwards the fit inside setPointVisibility is the only one.
                if (!mapLoaded && mapController != null) {
                    fitMapToMarkers();
                }
                // A reward check queued by resetTitleToDetail runs once, after this load, so it
                // uses the fresh orderDetail.
                if (pendingShareReward) {
                    pendingShareReward = false;
                    requestShareReward();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void drawHistoryRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14991, new Class[0], void.class).isSupported) {
            return;
        }

        // Drawing needs the tracer, the controller, the feature flag and a non-empty trace SID
        // from EnvConfig; missing any one skips the route silently.
        if (historyRouteTracer != null && mapController != null
                && gaodeTraceEnabled
                && !TextUtils.isEmpty(EnvConfig.GAODE_HISTORY_ROUTE_TRACE_SID)) {
            // Start and end times come from parseTimeMillis, so an unparsable day or time is
            // passed as 0 millis.
            historyRouteTracer.onRouteTimeResult(mapController, orderDetail.orderId, EnvConfig.GAODE_HISTORY_ROUTE_TRACE_SID,
                    parseTimeMillis(orderDetail.actualBoardDay, orderDetail.actualBoardTime),
                    parseTimeMillis(orderDetail.actualOffDay, orderDetail.actualOffTime),
                    new GeoPoint(orderDetail.boardLat, orderDetail.boardLon),
                    new GeoPoint(orderDetail.offLat, orderDetail.offLon));
        }
    }

    private long parseTimeMillis(String date, String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, time}, this, changeQuickRedirect, false, 14992,
                new Class[]{String.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Day and time are joined with a space and parsed with pattern yyyy-MM-dd HH:mm in the
        // device's default time zone; a null part produces text starting or ending in "null",
        // which fails to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return sdf.parse(date + " " + time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Zero is the failure result; the parse error is only printed.
        return 0;
    }

    private void updateConciergeDialog(OrderDetailEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 14993,
                new Class[]{OrderDetailEntry.class}, void.class).isSupported) {
            return;
        }
        // The panel is created on the first successful load with this activity as its click
        // listener; later loads only push the new info, and only while the panel fragment is
        // added.
        final PickupVipInfoResultEntry info = entry.pickupVipInfoResult;
        if (conciergeDialog != null) {
            if (conciergeDialog.isAdded()) {
                conciergeDialog.updateEntry(info);
            }
        } else {
            conciergeDialog = ConciergeServicePanel.create(R.id.concierge_dialog, getSupportFragmentManager())
                  .setClickListener(this)
                  .setListener(new ConciergeServicePanel.PanelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCommentFail() {

                        }


                        @Override
                        public void onCommentSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15089, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // A rated concierge service reloads the order, so the detail shows
                            // the rating.
                            reloadOrder();
                        }
                  });
            // On creation the panel opens itself only when the activity was started with the
            // concierge extra.
            if (fromConcierge) {
                conciergeDialog.showEntry(info);
            }
        }
    }

    public void resetTitleToDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14994, new Class[0], void.class).isSupported) {
            return;
        }
        // Queues a share reward check for the end of the reload started below, after restoring the
        // back icon and the detail title.
        pendingShareReward = true;
        backImage.setImageResource(ResourceIds.Drawable2.icon_left);
        initTitle(R.string.wait_result_detail_button);
        reloadOrder();
    }

    private void showStatusFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14995, new Class[0], void.class).isSupported) {
            return;
        }

        // Without an order nothing is chosen and the current fragment stays.
        if(orderDetail == null){
            return;
        }

        // Status 3200 shows waitAccount and returns before cancelRollOrderTimer, so polling keeps
        // running only while the order stays at 3200.
        if (orderDetail.status == 3200) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_show");
            switchFragment("waitAccount");
            return;
        }

        cancelRollOrderTimer();

        // An order flagged isPaying shows beingSettledTrip whatever its status code.
        if (orderDetail.isPaying) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsjsz_show");
            switchFragment("beingSettledTrip");
            return;
        }

        // Statuses 3210, 3211, 3220 and 3221, and 7110, 7111, 7120 and 7121 also fetch pay
        // methods, so payTypes can be ready before showPayTypeSelector needs them.
        switch (orderDetail.status) {
            case 3210:
            case 3211:
            case 3220:
            case 3221:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_show");
                loadPayTypes();
                switchFragment("tobePaidTrip");
                break;
            case 5100:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_show");
                switchFragment("appraiseTrip");
                break;
            case 5200:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_show");
                switchFragment("appraisedTrip");
                break;
            // 5300 reuses the appraised fragment; only the recorded event differs from 5200.
            case 5300:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_show");
                switchFragment("appraisedTrip");
                break;
            case 7100:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxwwyj_show");
                switchFragment("cancelTrip");
                break;
            case 7110:
            case 7111:
            case 7120:
            case 7121:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxdzf_show");
                loadPayTypes();
                switchFragment("cancelNeedPayTrip");
                break;
            // 7300 reuses cancelTrip with its own event.
            case 7300:
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxyzfwyj_show");
                switchFragment("cancelTrip");
                break;
            // Any status not listed falls back to beingSettledTrip without recording an event.
            default:
                switchFragment("beingSettledTrip");
                break;
        }
    }

    private void switchFragment(String tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 14996, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // Exceptions during the swap are printed and swallowed, leaving the previous fragment on
        // screen.
        try {
            // A finishing activity skips the swap, so late reload callbacks do not touch its
            // fragments.
            if (isFinishing()) {
                return;
            }
            // same status: only refresh the fragment already shown
            if (orderStatus == orderDetail.status) {
                if (currentFragment != null) {
                    ((OrderDetailListener)currentFragment).onOrderDetail(orderDetail);
                }
                return;
            }
            // The status is recorded before the fragment is built, so even a null result from
            // createFragment2 marks this status as handled and the next same-status load only
            // refreshes.
            orderStatus = orderDetail.status;
            FragmentTransaction transaction = manager.beginTransaction();
            currentFragment = createFragment2(tab);
            if (currentFragment == null) {
                return;
            }
            // commitAllowingStateLoss lets the swap run after onSaveInstanceState, which reload
            // callbacks from timers or broadcasts can reach; such a swap may be lost if the state
            // is restored.
            transaction.replace(R.id.base_content_layout, currentFragment)
                  .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openShareIfRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14997, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag is cleared before the request, so a second call does nothing even if the
        // request fails.
        if (openShareFragment) {
            openShareFragment = false;
            requestOrderShareInfo();
        }
    }

    private BaseFragment createFragment2(String tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 14998,
                new Class[]{String.class}, BaseFragment.class);
        if (result.isSupported) {
            return (BaseFragment) result.result;
        }
        // currentTab is set before the switch, so an unknown tab still becomes current while the
        // method returns null.
        currentTab = tab;

        Bundle args = new Bundle();
        // Every status fragment receives the whole order as a serializable argument under
        // orderDetailEntry.
        args.putSerializable("orderDetailEntry", orderDetail);

        switch (tab) {
            case "beingSettledTrip":
                return BeingSettledTripFragment.newInstance(args);
            case "waitAccount":
                return WaitAccountFragment.newInstance(args);
            case "tobePaidTrip":
                return TobePaidTripFragment.newInstance(args);
            case "appraiseTrip":
                return AppraiseTripFragment.newInstance(args);
            case "appraisedTrip":
                return AppraisedTripFragment.newInstance(args);
            case "cancelTrip":
                return CancelTripFragment.newInstance(args);
            case "cancelNeedPayTrip":
                return CancelNeedPaidTripFragment.newInstance(args);
        }
        return null;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14999, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        if (mapContainer != null) {
            mapContainer.onResume();
        }
        // Polling restarts on resume only for status 3200, matching the rule in
        // showStatusFragment.
        if (orderDetail != null && orderDetail.status == 3200) {
            startRollOrderTimer();
        }

        // Pay type 5 disables the gate on every resume, so it never gets the result dialog here.
        if (payParams.payType == 5) {
            payRefreshEnabled = false;
        }
        // Types 3 and 16 are excluded because payByType's success path opens their status dialog
        // itself; for example a type 13 payment without cmbFreePay, pending and gate set, shows
        // the dialog for its businessId on return.
        if (payResultPending && payRefreshEnabled && payParams.payType != 3 && payParams.payType != 16) {
            payResultPending = false;
            CheckPayResultDialog checkPayResultDialog = CheckPayResultDialog.newInstance(payParams.businessId, "订单支付状态", payResultCallback);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            checkPayResultDialog.show(transaction, "CheckPayResultDialog");
        }
        // The gate reopens after each resume, so any suppression set by the pay flow lasts one
        // resume only.
        payRefreshEnabled = true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15000, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        if (mapContainer != null) {
            mapContainer.onPause();
        }
        // Polling always stops while paused; onResume decides whether it starts again.
        cancelRollOrderTimer();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15001, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // EventBus, the map container, the receiver and the animations are released here, in that
        // order.
        EventBus.getDefault().unregister(this);
        if (mapContainer != null) {
            mapContainer.onDestroy();
        }
        if (orderStatusReceiver != null) {
            unregisterReceiver(orderStatusReceiver);
        }
        releaseAnimations();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 15002, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (mapContainer != null) {
            mapContainer.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                15003, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }

        // 10113 comes from openInvoiceJourney and 10112 from openTripFee; both reload only on
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 10113) {
            reloadOrder();
        }

        if (resultCode == RESULT_OK && requestCode == 10112) {
            reloadOrder();
        }

        // 10209 results carry the pay type that decides the reload delay in handlePayResult.
        if (resultCode == RESULT_OK && requestCode == 10209 && data != null) {
            handlePayResult(data);
        }

        // 10712 reloads on RESULT_OK; data may be null and handleDissentResult checks it.
        if (resultCode == RESULT_OK && requestCode == 10712) {
            handleDissentResult(data);
        }

        // ThankActivity, started under 10001, returning 10002 switches this screen to the order id
        // it sends before reloading.
        if (requestCode == 10001 && resultCode == 10002 && data != null) {
            orderId = data.getStringExtra("order_id_key");
            reloadOrder();
        }

        // 10116, used for the invoice detail screens, reloads whatever the result code.
        if (requestCode == 10116) {
            reloadOrder();
        }
        // 30001, from the multi-order screen, only stores refresh_list for exitDetail to report.
        if (requestCode == 30001 && data != null) {
            refreshList = data.getBooleanExtra("refresh_list", false);
        }

        // 10114, from the shield driver screen, also reloads on any result code.
        if (requestCode == 10114) {
            reloadOrder();
        }
    }

    private void handlePayResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15004, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }

        int payType = data.getIntExtra("payType", -1);
        // Pay types 3 and 16 wait 2000 ms before the report and reload; all others run with 0 ms,
        // still posted to the handler.
        long delay = (payType == 3 || payType == 16) ? 2000L : 0L;
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15090, new Class[0], void.class).isSupported) {
                    return;
                }
                if (orderDetail != null) {
                    TalkingDataAppCpa.onOrderPaySucc(app.getAccount().id, orderId, (int) NumberUtils.parseDouble(orderDetail.price), "CNY", "SZ_ZC");
                }
                reloadOrder();
            }
        }, delay);
    }

    private void handleDissentResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15005, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        // The success dialog shows unless data explicitly sets isTripDissent to false; a missing
        // extra counts as true. The reload follows either way.
        if (data != null && data.getBooleanExtra("isTripDissent", true)) {
            showMessageDialog(getString(R.string.commit_success));
        }
        reloadOrder();
    }

    public void openInvoiceJourney() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15006, new Class[0], void.class).isSupported) {
            return;
        }

        // Opens the invoice journey with the order id, payer flag and pay mode; a RESULT_OK return
        // under 10113 reloads.
        if (orderDetail != null) {
            Intent intent = new Intent(this, InvoiceJourneyActivity.class);
            intent.putExtra("fromTripDetail", true);
            intent.putExtra("orderId", orderDetail.orderId);
            intent.putExtra("isPayer", orderDetail.isPayer);
            intent.putExtra("payMode", orderDetail.payMode);
            startActivityForResult(intent, 10113);
        }
    }

    public void requestShareReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15007, new Class[0], void.class).isSupported) {
            return;
        }

        // Skipped when the intent said the current order was already checked or no order is
        // loaded; no loading indicator is shown and failures are silent.
        if(!hasCheckCurOrder && orderDetail != null){
            ShareRewardRequest request = new ShareRewardRequest();
            request.setOrderId(orderDetail.orderId);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ShareRewardInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onRequestSuccess(HttpMapiResponse<ShareRewardInfo> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            15091, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    onShareRewardResponse(response);
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }

                @Override
                public boolean onRequestFailure(boolean isSpecialError, Object response) {
                    return false;
                }
            });
        }
    }

    private void onShareRewardResponse(HttpMapiResponse<ShareRewardInfo> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15008,
                new Class[]{HttpMapiResponse.class}, void.class).isSupported) {
            return;
        }

        if (response == null || response.getContent() == null) {
            return;
        }

        // The ids are stored even when no popup follows, so a later share request sends them.
        shareRewardInfo = response.getContent();
        activityId = shareRewardInfo.getActivityId();
        relationId = shareRewardInfo.getRelationId();
        // The popup needs both the server's show flag and a non-empty activity id.
        if (shareRewardInfo.getIsShowPopup() && !TextUtils.isEmpty(shareRewardInfo.activityId)) {
            showShareRewardDialog(shareRewardInfo);
        }
    }

    public void fetchShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15009, new Class[0], void.class).isSupported) {
            return;
        }

        if(orderDetail == null || context == null){
            return;
        }
        // Same request as the reward check, but a response with content goes straight to
        // requestOrderShareInfo without a popup; an empty response ends the chain.
        ShareRewardRequest request = new ShareRewardRequest();
        request.setOrderId(orderDetail.orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ShareRewardInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<ShareRewardInfo> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15092, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (response == null || response.getContent() == null) {
                    return false;
                }
                shareRewardInfo = response.getContent();
                activityId = shareRewardInfo.getActivityId();
                relationId = shareRewardInfo.getRelationId();
                requestOrderShareInfo();
                return false;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });

    }

    private void requestOrderShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15010, new Class[0], void.class).isSupported) {
            return;
        }

        // Uses the activity's orderId field, while the reward requests send orderDetail.orderId.
        if (!TextUtils.isEmpty(activityId)) {
            OrderShareInfoRequest request = new OrderShareInfoRequest();
            request.setOrderId(orderId);
            request.setActivityId(activityId);
            request.setRelationId(relationId);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<OrderShareInfoResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onRequestSuccess(HttpMapiResponse<OrderShareInfoResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            15093, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    onOrderShareInfoResponse(response);
                    return false;
                }

                @Override
                public boolean showErrorToast() {
                    return true;
                }

                @Override
                public boolean onRequestFailure(boolean isSpecialError, Object response) {
                    return false;
                }
            });
        } else {
            // With no activity id a one-button dialog shows the no-share-activity text; its button
            // uses the default DialogCallback handling.
            DialogParams params = DialogParams.oneTitleOneBtn(getString(R.string.tcar_no_share_activity), getString(R.string.action_sure));
            new CommonAlertDialog().show(context, params, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15094,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    super.onButtonClick(buttonId);
                }
            });
        }
    }

    private void onOrderShareInfoResponse(HttpMapiResponse<OrderShareInfoResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15011,
                new Class[]{HttpMapiResponse.class}, void.class).isSupported) {
            return;
        }

        if (response == null || response.getContent() == null) {
            return;
        }

        shareInfo = response.getContent();

        // shareType "1" opens the share panel and "2" the invite panel; any other or empty value
        // shows nothing.
        if(!TextUtils.isEmpty(shareInfo.getShareType())){
            if("1".equals(shareInfo.getShareType())){
                showShareFragment();
            } else if("2".equals(shareInfo.getShareType())){
                showInviteFragment();
            }
        }
    }

    public void showShareFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15012, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareDetailInfo", shareInfo);
        TripDetailShareFragment fragment = TripDetailShareFragment.newInstance(bundle);
        // The share and invite panels both use the tripShare tag in base_extra_layout, so
        // onBackPressed closes whichever one is open.
        showFragment("tripShare", R.id.base_extra_layout, fragment, 0);
        shareFragmentOpen = true;
    }

    public void showInviteFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15013, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareDetailInfo", shareInfo);
        TripDetailInviteFragment fragment = TripDetailInviteFragment.newInstance(bundle);

        showFragment("tripShare", R.id.base_extra_layout, fragment, 0);
        shareFragmentOpen = true;
    }

    /**
     * True while a share or invite panel is shown; cleared by back press or onShareFragmentClosed.
     */
    private boolean shareFragmentOpen = false;

    public void showShareRewardDialog(ShareRewardInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 15014,
                new Class[]{ShareRewardInfo.class}, void.class).isSupported) {
            return;
        }

        final Bundle args = new Bundle();
        args.putSerializable("shareRewardInfo", info);
        final UCarShareRewardDialog rewardDialog = new UCarShareRewardDialog(context, R.style.UcarDialog, args);
        // Made non-cancelable right after show, so only its two callbacks can close it.
        rewardDialog.show();
        rewardDialog.setCancelable(false);
        rewardDialog.setCallback(new UCarShareRewardDialog.ShareRewardCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15095, new Class[0], void.class).isSupported) {
                    return;
                }
                // Confirming records the share event, requests the share content with the stored
                // ids and dismisses the dialog.
                MonitorManager.getInstance().recordSimpleEvent(TripDetailActivity.this.context, "XC_fx");
                requestOrderShareInfo();
                rewardDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15096, new Class[0], void.class).isSupported) {
                    return;
                }

                // The cancel button dismisses only when context is a BaseActivity; otherwise it
                // does nothing.
                if (TripDetailActivity.this.context instanceof BaseActivity) {
                    MonitorManager.getInstance().recordSimpleEvent(TripDetailActivity.this.context, "XC_bfx");
                    rewardDialog.dismiss();
                }
            }
        });
    }

    public void onMoreClosed() {
        moreOpened = false;
    }

    public void onShareFragmentClosed() {
        shareFragmentOpen = false;
    }

    @Override
    public void onShareMoments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15016, new Class[0], void.class).isSupported) {
            return;
        }
        // The moments action shares the text content through shareOrderText.
        shareOrderText();
    }

    @Override
    public void onShareWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15017, new Class[0], void.class).isSupported) {
            return;
        }
        // This action shares the card or mini program content through shareOrderCard.
        shareOrderCard();
    }

    /**
     * True while the more panel is shown; onBackPressed and onMoreClosed clear it.
     */
    private boolean moreOpened = false;

    private void shareOrderText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15018, new Class[0], void.class).isSupported) {
            return;
        }

        if(orderDetail == null || TextUtils.isEmpty(orderDetail.orderId)){
            return;
        }

        // The share is committed to the server with the current ids first; the share itself starts
        // only after that request succeeds, using the text content fields of shareInfo.
        OrderShareCommitRequest request = new OrderShareCommitRequest();
        request.setActivityId(activityId);
        request.setOrderId(orderDetail.orderId);
        request.setRelationId(relationId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15064, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                ShareEntity entity = new ShareEntity(shareInfo.getShareTitle(),
                      shareInfo.getShareContentWXT(), shareInfo.getShareUrl(),
                      shareInfo.getShareLogo());
                ShareManager.getInstance().shareToChannel2(TripDetailActivity.this, entity);
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    private void shareOrderCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15019, new Class[0], void.class).isSupported) {
            return;
        }
        if(orderDetail == null || TextUtils.isEmpty(orderDetail.orderId)){
            return;
        }
        OrderShareCommitRequest request = new OrderShareCommitRequest();
        request.setActivityId(activityId);
        request.setOrderId(orderDetail.orderId);
        request.setRelationId(relationId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15065, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // Content type 1 shares a mini program built from the path, ticket, page and image
                // fields; any other type shares a plain link card through channel 1.
                if (shareInfo.getShareContentType() == 1) {
                    ShareEntity entity = new ShareEntity(shareInfo.getShareTitle(),
                          shareInfo.getShareContentWX(),
                          shareInfo.getShareUrl(),
                          shareInfo.getShareLogo(),
                          shareInfo.getUserName(),
                          shareInfo.getPath(),
                          shareInfo.getWithShareTicket(),
                          shareInfo.getWebpageUrl(),
                          shareInfo.getMiniprogShareImgUrl(),
                          shareInfo.getMiniprogramType()
                    );
                    ShareManager.getInstance().shareMiniProgram(TripDetailActivity.this, entity);
                } else {
                    ShareEntity entity = new ShareEntity(shareInfo.getShareTitle(),
                          shareInfo.getShareContentWX(),
                          shareInfo.getShareUrl(),
                          shareInfo.getShareLogo());
                    ShareManager.getInstance().shareToChannel1(TripDetailActivity.this, entity);
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    public void payOrder(final String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 15020, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        final PayRequest payRequest = new PayRequest();
        payRequest.setOrderId(orderId);
        // Payment waits for a location: a result fills the request's GPS fields, a null result
        // leaves them unset, and disabled or failed location falls back to the app's cached
        // coordinates.
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationSuccess(LocationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15066,
                        new Class[]{LocationResult.class}, void.class).isSupported) {
                    return;
                }

                if (result != null) {
                    payRequest.gpsLatitude = result.getLatitude();
                    payRequest.gpsLongitude = result.getLongitude();
                }
                submitPay(payRequest);
            }

            @Override
            public void onLocationDisabled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15067, new Class[0], void.class).isSupported) {
                    return;
                }
                fillGpsAndPay(payRequest);
            }

            @Override
            public void onLocationFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15068, new Class[0], void.class).isSupported) {
                    return;
                }
                fillGpsAndPay(payRequest);
            }
        });
    }

    private void fillGpsAndPay(PayRequest payRequest) {
        if (PatchProxy.proxy(new Object[]{payRequest}, this, changeQuickRedirect, false, 15021,
                new Class[]{PayRequest.class}, void.class).isSupported) {
            return;
        }
        // When configHolder is null the GPS fields keep their defaults and the payment still goes
        // ahead.
        if (PilotApp.getInstance().configHolder != null) {
            payRequest.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            payRequest.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        submitPay(payRequest);
    }

    private void submitPay(final PayRequest payRequest) {
        if (PatchProxy.proxy(new Object[]{payRequest}, this, changeQuickRedirect, false, 15022, new Class[]{PayRequest.class},
                void.class).isSupported) {
            return;
        }

        // The device id is added just before sending, whichever location path filled the request.
        payRequest.deviceId = DeviceIdProvider.getDeviceId();
        MapiClient.sendRequest(this, payRequest, new MapiCallback<HttpMapiResponse<PayResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<PayResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15069, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                handlePayResponse(response, payRequest);
                return false;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    private void handlePayResponse(HttpMapiResponse<PayResponse> response, PayRequest payRequest) {
        if (PatchProxy.proxy(new Object[]{response, payRequest}, this, changeQuickRedirect, false, 15023,
                new Class[]{HttpMapiResponse.class, PayRequest.class}, void.class).isSupported) {
            return;
        }

        if (response == null || response.getContent() == null) {
            return;
        }
        PayResponse result = response.getContent();
        // Status 0 opens the selector only for a positive amount: "12.50" parses to 12.5 and is
        // passed on as "12.5", while "0" does nothing.
        if (result.getPayStatus() == 0) {
            final double payAmount = NumberUtils.parseDouble(result.getOrderNeedPayMoney());
            if (payAmount > 0) {
                showPayTypeSelector(payAmount, result);
            }
        } else if (result.getPayStatus() == 1) {
            TalkingDataAppCpa.onOrderPaySucc(app.getAccount().id, payRequest.getOrderId(), (int) NumberUtils.parseDouble(orderDetail.price), "CNY", "SZ_ZC");
            reloadOrder();
        } else if (result.getPayStatus() == 2) {
            final double payAmount = NumberUtils.parseDouble(result.getOrderNeedPayMoney());
            if (payAmount > 0) {
                showPayTypeSelector(payAmount, result);
            } else {
                showLongToast(result.getPayMessage());
            }
        } else if (result.getPayStatus() == -1) {
            showLongToast(result.getPayMessage());
        }
    }

    public void showPayTypeSelector(final double payAmount, final PayResponse result) {
        if (PatchProxy.proxy(new Object[]{new Double(payAmount), result}, this, changeQuickRedirect, false, 15024,
                new Class[]{double.class, PayResponse.class}, void.class).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_zfwk_show");
        Bundle bundle = new Bundle();
        // Passes whatever payTypes currently holds, null if loadPayTypes has not answered yet.
        bundle.putSerializable("methodList", payTypes);
        // hasAdv is false only for payMode 3; the amount travels as its String.valueOf text.
        bundle.putBoolean("hasAdv", orderDetail.payMode != 3);
        bundle.putInt("payMode", orderDetail.payMode);
        bundle.putString("companyId", orderDetail.companyId);
        bundle.putString("payAmount", String.valueOf(payAmount));
        bundle.putInt("fromWhere", 3);
        bundle.putInt("fromWhichService", 4);
        bundle.putInt("subScene", 3);
        bundle.putString("orderId", orderDetail.orderId);
        bundle.putString("manualPayBizType", "1003");
        // The reused fragment gets fresh arguments each time, and the chosen type is paid with the
        // amount and server result captured by this call.
        payTypeFragment.setArguments(bundle);
        payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPayTypeChosen(UCarPayType payType) {
                if (PatchProxy.proxy(new Object[]{payType}, this, changeQuickRedirect, false, 15070,
                        new Class[]{UCarPayType.class}, void.class).isSupported) {
                    return;
                }

                payByType(payType, payAmount, result);
            }
        });
        ((BaseActivity)context).showFragment(0, payTypeFragment);
    }

    public void payByType(UCarPayType payType, double payAmount, PayResponse result) {
        if (PatchProxy.proxy(new Object[]{payType, new Double(payAmount), result}, this, changeQuickRedirect, false, 15025,
                new Class[]{UCarPayType.class, double.class, PayResponse.class}, void.class).isSupported) {
            return;
        }
        // Marked pending before the flow starts, so a later onResume can check the result by
        // businessId.
        payResultPending = true;
        payParams.payName = payType.name;
        payParams.discountRate = payType.discountRate;
        payParams.payType = payType.type;
        payParams.bizType = "1003";
        // bizId uses the activity's orderId field, not orderDetail.orderId.
        payParams.bizId = orderId;

        payParams.subPayType = payType.subType;
        payParams.mobile = orderDetail.passangerMobile;

        payParams.payAmount = payAmount;
        // payMode 3 is sent with orderDetail.companyId; every other mode is sent as payMode 1 with
        // checkDiscount on.
        if (orderDetail.payMode == 3) {
            payParams.payMode = 3;
            payParams.companyId = orderDetail.companyId;
        } else {
            payParams.payMode = 1;
            payParams.checkDiscount = true;
        }
        // Withholding and the cmbFreePay option are enabled only when both the chosen pay type and
        // the server response allow them.
        payParams.alipayWithholding = payType.alipayWithholding && result.getAliFreePay();
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;

        payParams.cmbFreePay = payType.cmbFreePay && result.getCmbFreePay();
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.rechargeType = 103;
        // The business id is "android", the account id and the current millis: account 42 at
        // 1234567 ms gives "android421234567"; the result dialogs query with it.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();

        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int status) {
                if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 15072,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // Any progress report suppresses the next resume check and reloads at once.
                payRefreshEnabled = false;
                reloadOrder();
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15071, new Class[0], void.class).isSupported) {
                    return;
                }
                // these pay types report the result directly, the rest is checked by the result dialog
                if (payParams.payType == 5
                        || ((payParams.payType == 3
                                || payParams.payType == 16)
                                && payParams.alipayWithholding)
                        || (payParams.payType == 13 && payParams.cmbFreePay)) {
                    // These direct-success cases suppress the resume check, toast success, record
                    // the pass event and reload after 600 ms.
                    payRefreshEnabled = false;
                    showToast(getResources().getString(R.string.recharge_success));
                    MonitorManager.getInstance().recordSimpleEvent(TripDetailActivity.this, "XQ_syt_zfwk_pass");
                    handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15073, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            reloadOrder();
                        }
                    }, 600L);
                } else if (payParams.payType == 3 || payParams.payType == 16) {
                    // Types 3 and 16 without withholding open the status check dialog; the
                    // remaining types rely on onResume's check.
                    CheckPayResultDialog checkPayResultDialog = CheckPayResultDialog.newInstance(payParams.businessId, "订单支付状态", payResultCallback);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    checkPayResultDialog.show(transaction, "CheckPayResultDialog");
                }
            }
        });
    }

    private void loadPayTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15026, new Class[0], void.class).isSupported) {
            return;
        }

        // Scene 3 with the order's pay mode and company id; the listener and the callback both
        // store the list, so whichever fires fills payTypes.
        int payScene = 3;
        int payMode = orderDetail.payMode;
        PayTypeHelper.loadPayTypes(this, payScene, payMode, orderDetail.companyId, new PayTypeHelper.PayTypeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ArrayList<UCarPayType> payTypeList) {
                if (PatchProxy.proxy(new Object[]{payTypeList}, this, changeQuickRedirect, false, 15077,
                        new Class[]{ArrayList.class}, void.class).isSupported) {
                    return;
                }
                payTypes = payTypeList;
            }

            @Override
            public void onCancel() {
            }
        }, new PayTypeHelper.PayTypeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ArrayList<UCarPayType> payTypeList) {
                if (PatchProxy.proxy(new Object[]{payTypeList}, this, changeQuickRedirect, false, 15078,
                        new Class[]{ArrayList.class}, void.class).isSupported) {
                    return;
                }
                payTypes = payTypeList;
            }

            @Override
            public void onCancel() {
            }
        }, true);
    }

    private void addCustomService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15027, new Class[0], void.class).isSupported) {
            return;
        }
        // The event recorded depends on the current tab, and for appraisedTrip also on status 5200
        // or 5300; other tabs record nothing.
        if("waitAccount".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_jrdzclick");
        } else if("beingSettledTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsjsz_jrdzclick");
        } else if("tobePaidTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_jrdzclick");
        } else if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_jrdzclick");
        } else if("appraisedTrip".equals(currentTab)){
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_jrdzclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_jrdzclick");
            }
        }
        // Coordinates are sent as text made by string concatenation, so 31.2 becomes "31.2".
        CustomExistRequest request = new CustomExistRequest();
        request.setEstimateBoardLat(orderDetail.boardLat+"");
        request.setEstimateBoardLon(orderDetail.boardLon+"");
        request.setEstimateOffLat(orderDetail.offLat+"");
        request.setEstimateOffLon(orderDetail.offLon+"");
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CustomExistResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<CustomExistResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15079, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                onCustomExistResponse(response);
                return false;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    private void onCustomExistResponse(HttpMapiResponse<CustomExistResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15028,
                new Class[]{HttpMapiResponse.class}, void.class).isSupported) {
            return;
        }

        if (response == null || response.getContent() == null) {
            return;
        }

        CustomExistResponse onCustomExistResponse = response.getContent();
        // An existing entry only shows the already-added message; otherwise the custom icon screen
        // opens with the order.
        if (onCustomExistResponse.getIsExist()) {
            showMessageDialog(getString(R.string.custom_added));
        } else {
            CustomIconLauncher.launchCustomIcon(this, true, orderDetail);
        }
    }

    private void collectDriver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15029, new Class[0], void.class).isSupported) {
            return;
        }
        if (orderDetail == null) {
            return;
        }
        CollectDriverRequest request = new CollectDriverRequest();
        // driverInfo is dereferenced directly, so a loaded order without driver info cannot reach
        // the request.
        request.setDriverId(orderDetail.driverInfo.driverId + "");
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CollectDriverResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<CollectDriverResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15081, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                onCollectDriverResponse(response);
                return false;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    private void onCollectDriverResponse(HttpMapiResponse<CollectDriverResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15030,
                new Class[]{HttpMapiResponse.class}, void.class).isSupported) {
            return;
        }

        if (response == null || response.getContent() == null) {
            return;
        }

        CollectDriverResponse collectDriverResponse = response.getContent();
        final int status = collectDriverResponse.getStatus();
        final String statusDesc = collectDriverResponse.getStatusDesc();

        // Status 1 shows the message when it is non-empty and reloads, so the driver's collected
        // flag on screen refreshes.
        if (status == 1) {
            if (statusDesc.length() > 0) {
                showMessageDialog(statusDesc);
            }
            reloadOrder();
        } else if (status == 2) {
            // title and description are separated by a line break
            String[] barks = statusDesc.split("\n");
            // Two or more parts give a title and description dialog with cancel and go-to-delete
            // buttons; with fewer parts the params stay null.
            DialogParams params = barks.length >= 2 ?
                    DialogParams.oneTitleOneDescTwoBtn(barks[0], barks[1], getString(R.string.cancel), getString(R.string.gotodelete)) : null;
            alertDialog = new CommonAlertDialog().show(context, params, new DialogCallback(){
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15082,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    alertDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15083,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    // The right button opens MyUserDrivers under request code 0, for which
                    // onActivityResult does nothing, then dismisses the dialog.
                    Intent intent = new Intent(TripDetailActivity.this.context, MyUserDrivers.class);
                    TripDetailActivity.this.startActivityForResult(intent, 0);
                    alertDialog.dismiss();
                }
            });
        } else if (status == 3) {
            // Statuses 3, 4 and 5 only show the server text; any other code does nothing.
            showMessageDialog(statusDesc);
        } else if (status == 4) {
            showMessageDialog(statusDesc);
        } else if (status == 5) {
            showMessageDialog(statusDesc);
        }
    }

    private void showMessageDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 15031, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Every message dialog has one acknowledge button that dismisses it through the
        // alertDialog field.
        DialogParams params = DialogParams.oneTitleOneBtn(message, getString(R.string.action_know));
        alertDialog = new CommonAlertDialog().show(context, params, new DialogCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int buttonId) {
                if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15084,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onInvoiceJourneyClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15032, new Class[0], void.class).isSupported) {
            return;
        }
        // Records a tab-specific event only for appraise, appraised and cancelTrip at status 7300;
        // other tabs record nothing.
        if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_syfpclick");
        } else if("appraisedTrip".equals(currentTab)){
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_syfpclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_syfpclick");
            }
        }else if("cancelTrip".equals(currentTab)){
            if(orderDetail.status == 7300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxyzfwyj_syfpclick");
            }
        }
        // Opening waits 500 ms on a new Handler bound to the calling main thread.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15085, new Class[0], void.class).isSupported) {
                    return;
                }
                openInvoiceJourney();
            }
        }, 500L);
    }

    @Override
    public void onInvoiceRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15033, new Class[0], void.class).isSupported) {
            return;
        }
        if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_fpxqclick");
        } else if("appraisedTrip".equals(currentTab)){
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_fpxqclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_fpxqclick");
            }
        }else if("cancelTrip".equals(currentTab)){
            if(orderDetail.status == 7300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxyzfwyj_fpxqclick");
            }
        }
        // A machine-printed invoice only shows a toast; otherwise the invoice detail opens after
        // 500 ms.
        if (orderDetail.machineInvoice) {
            showToast(getString(R.string.had_printed_invoice));
        } else {
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15086, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    openInvoiceDetail();
                }
            }, 500L);
        }
    }

    private void openInvoiceDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15034, new Class[0], void.class).isSupported) {
            return;
        }
        // A non-empty entId selects the enterprise invoice screen, with entId as companyId;
        // otherwise the personal one opens. Both return under 10116, which always reloads.
        if (!TextUtils.isEmpty(orderDetail.entId)) {
            Intent intent = new Intent(context, EntInvoiceDetailActivity.class);
            intent.putExtra("invoiceId", orderDetail.invoiceId);
            intent.putExtra("companyId", orderDetail.entId);
            startActivityForResult(intent, 10116);
        } else {
            Intent intent = new Intent(context, PersonInvoiceDetailActivity.class);
            intent.putExtra("invoiceId", orderDetail.invoiceId);
            startActivityForResult(intent, 10116);
        }
    }

    @Override
    public void onAddCustomClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15035, new Class[0], void.class).isSupported) {
            return;
        }
        addCustomService();
    }

    @Override
    public void onCollectDriverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15036, new Class[0], void.class).isSupported) {
            return;
        }
        if("waitAccount".equals(currentTab)){
            // 收藏司机
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_scsjclick");
        } else if("beingSettledTrip".equals(currentTab)){
            // 收藏司机
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsjsz_scsjclick");
        } else if("tobePaidTrip".equals(currentTab)){
            // 收藏司机
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_scsjclick");
        } else if("appraiseTrip".equals(currentTab)){
            // 收藏司机
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_scsjclick");
        } else if("appraisedTrip".equals(currentTab)){
            // 收藏司机
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_scsjclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_scsjclick");
            }
        }
        // An already-collected driver only gets the success message; otherwise the collect request
        // is sent.
        if (orderDetail.driverInfo.isCollect) {
            showMessageDialog(getString(R.string.success_collect_driver));
        }else{
            collectDriver();
        }
    }

    @Override
    public void onOneKeyBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15037, new Class[0], void.class).isSupported) {
            return;
        }
        openHomeWithOrder();
    }

    public void openHomeWithOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15038, new Class[0], void.class).isSupported) {
            return;
        }
        if(orderDetail == null){
            return;
        }
        if("waitAccount".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_yjfcclick");
        } else if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_yjfcclick");
        } else if("appraisedTrip".equals(currentTab)){
            if (orderDetail.status == 5200) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_yjfcclick");
            } else if (orderDetail.status == 5300) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_yjfcclick");
            }
        }
        // Builds the home intent by class name with goHomeType 3 and CLEAR_TOP, carrying the payer
        // id and the order converted to UCarOrderInfo in the order_info bundle.
        Intent intent = new Intent();
        intent.setClassName(TripDetailActivity.this, "com.ixratia.home.activity.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goHomeType", 3);
        Bundle bundle = new Bundle();
        bundle.putString("payerId", orderDetail.payerId);
        bundle.putBoolean("one_key_back", true);
        UCarOrderInfo orderInfo = OrderInfoConverter.fromOrderDetail(orderDetail);
        bundle.putSerializable("orderInformation", orderInfo);
        intent.putExtra("order_info", bundle);
        // The home screen opens only when the start city supports the order's service type;
        // otherwise a no-service snack bar appears.
        if (CityLookup.isCityInCategory(orderInfo.startCityId, orderInfo.serviceType)) {
            startActivity(intent);
        } else {
            SnackBarHelper.showFromResource(this, R.string.ucar_oncall_noservice, true);
        }
    }

    @Override
    public void onOrderDetailClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15039, new Class[0], void.class).isSupported) {
            return;
        }

        showOrderDetailPanel();
    }

    @Override
    public void onMessageHistoryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15040, new Class[0], void.class).isSupported) {
            return;
        }
        // The event and conversation screen run 500 ms later on a new main-thread Handler, keyed
        // by the activity's orderId.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run(){
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15087, new Class[0], void.class).isSupported) {
                    return;
                }

                MonitorManager.getInstance().recordLabeledEvent(TripDetailActivity.this, "XQ_xcxq_lsxxicon_click",
                      "司乘-行程详情页-历史消息icon", orderId);
                startActivity(ImConversationActivity.createIntent(orderId));
            }
        }, 500L);
    }

    @Override
    public void onEmergencyHelpClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15041, new Class[0], void.class).isSupported) {
            return;
        }
        // The emergency calling data is required; without it the click does nothing, and the help
        // screen gets location info turned off.
        if(orderDetail == null || orderDetail.emergencyCallingResult == null){
            return;
        }

        if("waitAccount".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_yjqzclick");
        } else if("beingSettledTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsjsz_yjqzclick");
        } else if("tobePaidTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_yjqzclick");
        } else if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_yjqzclick");
        }

        Intent intent = new Intent(this, EmergencyHelpActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("serviceTel", orderDetail.emergencyCallingResult.serviceTel);
        intent.putExtra("closeContactTel", orderDetail.emergencyCallingResult.closeContactTel);
        intent.putExtra("policeTel", orderDetail.emergencyCallingResult.policeTel);
        intent.putExtra("serviceTelFlag", orderDetail.emergencyCallingResult.serviceTelFlag);
        intent.putExtra("serviceTelText", orderDetail.emergencyCallingResult.serviceTelText);
        intent.putExtra("serviceTelSmallText", orderDetail.emergencyCallingResult.serviceTelSmallText);
        intent.putExtra("closeContactTelText", orderDetail.emergencyCallingResult.closeContactTelText);
        intent.putExtra("policeTelText", orderDetail.emergencyCallingResult.policeTelText);
        intent.putExtra("alarmPromptText", orderDetail.emergencyCallingResult.getAlarmPromptText());
        intent.putExtra("falseReportText", orderDetail.emergencyCallingResult.getFalseReportText());
        intent.putExtra("reminder", orderDetail.emergencyCallingResult.getReminder());
        intent.putExtra("isShowLocationInfo", false);
        startActivity(intent);
    }

    @Override
    public void onThankDriverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15042, new Class[0], void.class).isSupported) {
            return;
        }
        if(orderDetail == null){
            return;
        }
        if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_dxsjclick");
        } else if("appraisedTrip".equals(currentTab)){
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_dxsjclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_dxsjclick");
            }
        }
        // Same screen and request code as openThankPage, so a 10002 result switches this screen to
        // another order.
        Intent intent = new Intent(this, ThankActivity.class);
        intent.putExtra("orderDetailEntry", orderDetail);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onShareRewardClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15043, new Class[0], void.class).isSupported) {
            return;
        }
        if(orderDetail == null || context == null){
            return;
        }
        if("appraiseTrip".equals(currentTab)){
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_fxhbclick");
        } else if("appraisedTrip".equals(currentTab)){
            if(orderDetail.status == 5200){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_fxhbclick");
            } else if(orderDetail.status == 5300){
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_fxhbclick");
            }
        }
        // After the tab's event, the flow matches fetchShareInfo: stored ids are refreshed and
        // share content is requested.
        ShareRewardRequest request = new ShareRewardRequest();
        request.setOrderId(orderDetail.orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ShareRewardInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onRequestSuccess(HttpMapiResponse<ShareRewardInfo> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15088, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (response == null || response.getContent() == null) {
                    return false;
                }
                shareRewardInfo = response.getContent();
                activityId = shareRewardInfo.getActivityId();
                relationId = shareRewardInfo.getRelationId();
                requestOrderShareInfo();
                return false;
            }

            @Override
            public boolean onRequestFailure(boolean isSpecialError, Object response) {
                return false;
            }
        });
    }

    @Override
    public void onShieldDriverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15044, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike most handlers this reads orderDetail unchecked; the shield screen returns under
        // 10114, which always reloads.
        Intent intent = new Intent(this, ShieldDriverActivity.class);
        intent.putExtra("orderId", orderDetail.orderId);
        startActivityForResult(intent, 10114);
    }

    public boolean isPayerOfCompanyOrder() {
        // True only for payMode 4 when this user is the payer; false before any load.
        return orderDetail != null && orderDetail.payMode == 4
              && orderDetail.isPayer;
    }

    public void initAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15046, new Class[0], void.class).isSupported) {
            return;
        }

        // Loaded once with the application's base context; releaseAnimations nulls them, after
        // which the show methods do nothing until this runs again.
        if (bottomInAnim == null) {
            bottomInAnim = AnimationUtils.loadAnimation(PilotApp.getInstance().getBaseContext(), R.anim.bottom_in);
        }
        if (bottomOutAnim == null) {
            bottomOutAnim = AnimationUtils.loadAnimation(PilotApp.getInstance().getBaseContext(), R.anim.bottom_out);
        }
    }

    public void showBottomIn(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15047, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (view == null || bottomInAnim == null) {
            return;
        }
        // The shared animation is reset to 500 ms and restarted on each call, so two views
        // animating together share one instance.
        view.setAnimation(bottomInAnim);
        bottomInAnim.setDuration(500L);
        bottomInAnim.start();
    }

    public void showBottomOut(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15048, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (view == null || bottomOutAnim == null) {
            return;
        }
        view.setAnimation(bottomOutAnim);
        bottomOutAnim.setDuration(500L);
        bottomOutAnim.start();
    }

    public void releaseAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15049, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancels and drops both animations, so later show calls return at their null check.
        if (bottomInAnim != null) {
            bottomInAnim.cancel();
            bottomInAnim = null;
        }
        if (bottomOutAnim != null) {
            bottomOutAnim.cancel();
            bottomOutAnim = null;
        }
    }

    private void goHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15050, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // Opens the home screen with goHomeType 4 and CLEAR_TOP; exitDetail still finishes this
        // activity afterwards.
        intent.setClassName(context, "com.ixratia.home.activity.MainActivity");
        intent.putExtra("goHomeType", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openTripFee(boolean showPayBtn) {
        if (PatchProxy.proxy(new Object[]{new Byte(showPayBtn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15051,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (orderDetail != null) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "trip_fee_detail");
            // Opens the fee detail with the full order and the pay-button flag; a RESULT_OK return
            // under 10112 reloads.
            Intent intent = new Intent(this, TripFeeDetailActivity.class);
            intent.putExtra("orderDetailEntry", orderDetail);
            intent.putExtra("isShowPayButton", showPayBtn);
            startActivityForResult(intent, 10112);
        }
    }

    public void openThankPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15052, new Class[0], void.class).isSupported) {
            return;
        }
        // ThankActivity under 10001; a 10002 result with an order id switches this screen to that
        // order.
        Intent intent = new Intent(this, ThankActivity.class);
        intent.putExtra("orderDetailEntry", orderDetail);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15053, new Class[0], void.class).isSupported) {
            return;
        }
        if (mapController == null) {
            return;
        }
        // Without an order the map load is not recorded, so reloadOrder keeps its extra fit until
        // a load follows.
        if (orderDetail != null) {
            mapLoaded = true;
            fitMapToMarkers();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15054, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The join point is built before any work and handed to ClickEventTracker in finally, so
        // every click is tracked, even one filtered as fast or one that throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Clicks that DeviceUtils reports as too fast are ignored.
            if (!DeviceUtils.isFastClick()) {
                if (v.getId() == R.id.back_title) {
                    handleBackClick();
                } else if (v.getId() == R.id.ll_relative_order) {
                    hideDetailPanel();
                    // Hides the detail panel, then opens the multi-order screen under 30001 with
                    // the order and multi-order ids and CLEAR_TOP.
                    Intent intent = new Intent(this, MultiBookDetailActivity.class);
                    intent.putExtra("orderId", orderDetail.orderId);
                    intent.putExtra("multiOrderId", orderDetail.multiOrderId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 30001);
                }
            }

        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Static join point description for onClick, set once by the static initializer below.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15062, new Class[0], void.class).isSupported) {
            return;
        }
        // Uses AspectJ's runtime Factory to describe onClick's public signature taking a View,
        // which onClick passes to makeJP on every call.
        Factory factory = new Factory("TripDetailActivity.java", TripDetailActivity.class);
        onClickJoinPoint = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity", "android.view.View", "v", "", "void"),
            1967
        );
    }

    private void handleBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15055, new Class[0], void.class).isSupported) {
            return;
        }
        // An appraise or appraised fragment with swipe-back enabled makes the title back button do
        // nothing; otherwise exitDetail runs.
        if(currentFragment instanceof AppraiseTripFragment && currentFragment.isSwipeBackEnabled()){
        } else if(currentFragment instanceof AppraisedTripFragment && currentFragment.isSwipeBackEnabled()){
        } else {
            exitDetail();
        }
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread; a
     * PayTypeRefreshEvent reloads the pay methods. Delivery stops when onDestroy unregisters.
     */
    public void onEventMainThread(PayTypeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15061, new Class[]{PayTypeRefreshEvent.class},
                void.class).isSupported) {
            return;
        }
        loadPayTypes();
    }

    /**
     * Count-down timer that reloads the order on each tick after the first and releases itself
     * when time runs out.
     */
    public class RollOrderTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Total length and tick interval, kept so onTick can tell the immediate start tick from
         * later ones.
         */
        private final long countDownMillis;
        private final long intervalMillis;

        public RollOrderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Logger.d("RollOrderTimer countDownInterval" + countDownInterval + " "+ millisInFuture);
            countDownMillis = millisInFuture;
            intervalMillis = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 15097,
                    new Class[]{long.class}, void.class).isSupported) {
                return;
            }
            // the first tick comes right after start and is skipped
            if(millisUntilFinished < countDownMillis - intervalMillis) {
                // With 3600000 total and 20000 interval, the start tick near 3600000 is not below
                // 3580000 and is skipped, while the next one, slightly under 3580000, reloads.
                Logger.d("RollOrderTimer onTick" + millisUntilFinished / 1000L);
                reloadOrder();
            }
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15098, new Class[0], void.class).isSupported) {
                return;
            }
            Logger.d("RollOrderTimer onFinish");
            // Finishing drops the timer reference, so a later startRollOrderTimer builds a new
            // one.
            cancelRollOrderTimer();
        }
    }

    private void startRollOrderTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15056, new Class[0], void.class).isSupported) {
            return;
        }
        // The interval is twice the configured query interval in seconds: a config of 10 gives 20
        // s ticks, and a config of 0 falls back to 20 s.
        int interval = RuleConfig.getInstance().getAfterDriverConfirmQueryInterval() * 2;
        if (interval == 0) {
            Logger.d("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME3600");
            interval = 20;
        }
        // poll the order for at most one hour
        if (rollOrderTimer == null) {
            // A timer that still exists is reused and simply restarted with its original interval.
            rollOrderTimer = new RollOrderTimer(3600000L, interval * 1000);
        }
        rollOrderTimer.start();
    }

    public void cancelRollOrderTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15057, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancelling also nulls the reference, so the next start creates a fresh timer with the
        // current config.
        if (rollOrderTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            rollOrderTimer.cancel();
            rollOrderTimer = null;
        }
    }

    public ConciergeServicePanel getConciergeDialog() {
        return conciergeDialog;
    }

    private boolean isSpecialOrderType() {
        // Types 11 and 12 get an unlabeled drop-off marker and no history route; requires
        // orderDetail to be non-null.
        return orderDetail.type == 12 ||
                orderDetail.type == 11;
    }

    private void showOrderDetailPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15059, new Class[0], void.class).isSupported) {
            return;
        }

        if(orderDetail == null){
            return;
        }

        // Records the detail-click event for the current tab, using the status to pick among
        // appraised and cancelled variants.
        if ("waitAccount".equals(TripDetailActivity.this.currentTab)) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdqrfy_ddxqclick");
        } else if ("beingSettledTrip".equals(TripDetailActivity.this.currentTab)) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsjsz_ddxqclick");
        } else if ("tobePaidTrip".equals(TripDetailActivity.this.currentTab)) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_ddxqclick");
        } else if ("cancelNeedPayTrip".equals(TripDetailActivity.this.currentTab)) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxdzf_ddxqclick");
        } else if ("appraiseTrip".equals(TripDetailActivity.this.currentTab)) {
            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_ddxqclick");
        } else if ("appraisedTrip".equals(TripDetailActivity.this.currentTab)) {
            if (orderDetail.status == 5200) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_ddxqclick");
            } else if (orderDetail.status == 5300) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_ddxqclick");
            }
        } else if ("cancelTrip".equals(TripDetailActivity.this.currentTab)) {
            if (orderDetail.status == 7100) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxwwyj_ddxqclick");
            } else if (orderDetail.status == 7300) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_yqxyzfwyj_ddxqclick");
            }
        }
        if (detailPanel == null) {
            // The panel is created once, inside the concierge_dialog frame, and reused by later
            // clicks.
            detailPanel = new OrderDetailView(this, (FrameLayout) findViewById(R.id.concierge_dialog));
        }

        // The statuses 7100, 7110, 7111, 7120, 7121 and 7300 select the short panel.
        isCancelOrder = orderDetail.status == 7110 || orderDetail.status == 7111 ||
                orderDetail.status == 7120 || orderDetail.status == 7121 ||
                orderDetail.status == 7100 || orderDetail.status == 7300;
        if (isCancelOrder) {
            detailPanel.show();
            detailPanel.setOrderNum(orderDetail.orderNo);
            // Type 15 binds the service type row with this activity as its click listener; other
            // types only set the text.
            if (orderDetail.type == 15) {
                detailPanel.bindServiceType(orderDetail.typeDesc, true, this);
            } else {
                detailPanel.setServiceType(orderDetail.typeDesc);
            }
        } else {
            detailPanel.show();
            detailPanel.setOrderNum(orderDetail.orderNo);

            if (orderDetail.type == 15) {
                detailPanel.bindServiceType(orderDetail.typeDesc, true, this);
            } else {
                detailPanel.setServiceType(orderDetail.typeDesc);
            }

            // Other orders add board and off times as day plus time, the duration as time followed
            // by the minute string, and the distance followed by the kilometre string.
            detailPanel.setUpTime(orderDetail.actualBoardDay + " " + orderDetail.actualBoardTime);
            detailPanel.setDownTime(orderDetail.actualOffDay + " " + orderDetail.actualOffTime);
            detailPanel.setDriveTime(orderDetail.time + getString(R.string.minute));
            detailPanel.setDriveDistance(orderDetail.distance + getString(R.string.kilometre));
        }
    }

    private void hideDetailPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15060, new Class[0], void.class).isSupported) {
            return;
        }

        // Safe to call before the panel exists; reloads and back presses use it.
        if (detailPanel != null) {
            detailPanel.hide();
        }
    }
}
