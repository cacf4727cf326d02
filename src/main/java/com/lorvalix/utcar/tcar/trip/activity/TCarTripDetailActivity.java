/*
 * Shows one car trip: it loads the order detail by the id from the intent, marks the boarding and
 * drop-off points on a map, and puts a fragment chosen by order status into the content area.
 * fetchTripDetail is the central step. It runs on create, on the pay-mode broadcast, after a
 * payment succeeds, after the fee detail screen returns OK, and from switchToBackMode, and each
 * success redraws the fragment, the times and the markers from orderDetailEntry. The map and the
 * detail can become ready in either order, so mapLoaded and onMapLoaded decide which side starts
 * the zoom. A share flow chains a reward lookup, a share info lookup, the share fragment and a
 * commit after sharing, all keyed by orderId, activityId and relationId held in fields. Back
 * handling unwinds in layers: the share fragment first, then appraise mode, then leaving the
 * screen.
 */
package com.lorvalix.utcar.tcar.trip.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.trip.fragment.TCarAppraiseTripFragment;
import com.lorvalix.utcar.tcar.trip.fragment.TCarAppraisedTripFragment;
import com.lorvalix.utcar.tcar.trip.fragment.TCarCancelTripFragment;
import com.lorvalix.utcar.tcar.trip.fragment.TCarShareTripDetailFragment;
import com.lorvalix.utcar.tcar.trip.fragment.TCarTobePaidTripFragment;
import com.lorvalix.utcar.tcar.trip.mapi.detail.TCarTripDetailRequest;
import com.lorvalix.utcar.tcar.trip.mapi.detail.TCarTripDetailResponse;
import com.lorvalix.utcar.tcar.trip.mapi.tcarordershare.TCarOrderShareCommitRequest;
import com.lorvalix.utcar.tcar.trip.mapi.tcarordershare.TCarOrderShareInfoRequest;
import com.lorvalix.utcar.tcar.trip.mapi.tcarordershare.TCarOrderShareInfoResponse;
import com.lorvalix.utcar.tcar.trip.mapi.tcarordershare.TCarShareRewardRequest;
import com.lorvalix.utcar.tcar.trip.mapi.tcartrippay.TCarTripPayRequest;
import com.lorvalix.utcar.tcar.trip.mapi.tcartrippay.TCarTripPayResponse;
import com.lorvalix.utcar.tcar.trip.model.TCarOrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;

import java.util.ArrayList;
import java.util.List;

import com.ixratia.ucar.pilot.R;
import unnamed.ClickEventTracker;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.GeoPoint;
import unnamed.MapController;
import unnamed.MapLifecycle;
import unnamed.MapFactoryFacade;
import unnamed.MapFlagManager;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.MonitorManager;
import unnamed.ScreenUtils;
import com.orhanobut.logger.Logger;
import unnamed.ShareRewardDialog;
import unnamed.TripDetailMapper;
import unnamed.DispatchCallDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * tcar行程详情
 */

public class TCarTripDetailActivity extends BaseActivity
        implements View.OnClickListener, MapController.MapLoadedListener,
        TCarShareTripDetailFragment.ShareCallback {

    /**
     * Shared redirect handle passed to every PatchProxy.proxy call. When a call reports
     * isSupported, the method returns the proxied result and skips the rest of its body, which is
     * why each method begins with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout baseTitleLayout;
    private RelativeLayout mapLayout;
    private RelativeLayout tripDetailInfoLayout;
    private RelativeLayout detailInfoLayout;
    private ImageView backButton;
    private ImageView moreButton;
    private ImageView openDetailInfoButton;
    /**
     * Map lifecycle object from the factory. It must receive onCreate with the saved state before
     * its view is used, and onDestroy when the screen goes away.
     */
    private MapLifecycle mapView;
    /**
     * Controller taken from mapView once in initMap. Marker and zoom code checks it for null
     * before adding markers.
     */
    private MapController mapPresenter;

    private String orderId;
    /**
     * Read from the intent with default 3. goToHome only finishes the screen when this is 3, and
     * starts the main screen first for any other value.
     */
    private int backType;
    /**
     * activityId and relationId start empty. Intent extras replace them, with null when the extra
     * is absent, and each share reward response overwrites them. fetchShareInfo and commitShare
     * stop when activityId is empty.
     */
    private String activityId = "";
    private String relationId = "";
    private TextView onTimeText;
    private TextView offTimeText;
    private TextView onDateText;
    private TextView offDateText;
    private View centerDivider;
    /**
     * When the intent sets this to true, fetchShareReward returns at once, so the reward popup is
     * never offered.
     */
    private boolean hasCheckCurOrder = false;

    /**
     * Slide animations shared by showBottomIn and showBottomOut. They are null after
     * cancelAnimations until loadAnimations runs again.
     */
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    /**
     * Null until the first successful detail response. Most actions check it for null before
     * reading order, fee or driver data.
     */
    private TCarOrderDetailEntry orderDetailEntry; // 订单信息Entry
    private BroadcastReceiver orderStatusReceiver;
    /**
     * Boarding and drop-off coordinates rebuilt from each detail response by initRoutePoints.
     */
    private GeoPoint boardPoint;
    private GeoPoint offPoint;
    /**
     * Set by updateMarkers and read by updateMapMarkers to choose which points go into the zoom
     * bounds.
     */
    private boolean boardMarkerShown;
    private boolean offMarkerShown;
    /**
     * Set only once the map has loaded and the detail is present. fetchTripDetail checks it to
     * decide whether it must start the zoom itself because the map was ready first.
     */
    private boolean mapLoaded = false;
    /**
     * True while the appraise layout is showing. The back button and the back key use it to return
     * to the normal layout instead of leaving.
     */
    private boolean appraiseMode = false;
    /**
     * Set by switchToBackMode and cleared by the next successful detail response, which then
     * starts fetchShareReward exactly once.
     */
    private boolean refreshPending = false; // 需要刷新
    /**
     * Fragment last placed by showStatusFragment. Back handling checks whether it is the appraise
     * fragment.
     */
    private Fragment currentFragment;
    /**
     * Latest share info response. It is passed to the share fragment and may still be null if no
     * lookup has succeeded.
     */
    private TCarOrderShareInfoResponse shareInfo;
    /**
     * Consumed once by showShareIfNeeded, which clears it before opening the share fragment.
     */
    private boolean openShareFragment; // 直接打开分享界面
    private boolean shareFragmentShown = false; // 分享界面是否显示，返回时需关闭

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10948, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The transparent decor background and the translucent pixel format let the window show
        // through wherever the layout draws nothing.
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        setContentView(R.layout.tcar_trip_detail_layout);
        // 设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The receiver is registered first so a pay-mode broadcast triggers a refetch.
        // readIntentExtras must run before fetchTripDetail because the request is built from
        // orderId.
        registerOrderStatusReceiver();
        readIntentExtras();
        initViews();
        fetchTripDetail();
        // The map is created after the detail request is sent. The detail callback and onMapLoaded
        // together handle whichever of the two finishes first.
        initMap(savedInstanceState);
        loadAnimations();
    }

    /**
     * Copies the launch options into fields. With no intent, every field keeps its initial value
     * and orderId stays null.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            backType = getIntent().getIntExtra("backType", 3);
            activityId = getIntent().getStringExtra("activityId");
            relationId = getIntent().getStringExtra("relationId");
            openShareFragment = getIntent().getBooleanExtra("openShareFragment", false);
            hasCheckCurOrder = getIntent().getBooleanExtra("hasCheckCurOrder", false);
        }
        // Logs the order id, which is null when the intent lacked the extra.
        Logger.d("t_car_trip" + " --getData orderId  - " + orderId);
    }

    /**
     * Looks up the title bar, the time and date views and the collapsible detail panel. It sends
     * back and more button clicks to this activity's onClick and wires the expand button to its
     * own toggle.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseTitleLayout = (RelativeLayout) findViewById(R.id.base_title_layout);
        // Setting a null listener still makes the layout clickable, so taps on the title bar are
        // consumed there instead of passing to the views beneath.
        baseTitleLayout.setOnClickListener(null);
        backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        initTitle(R.string.wait_result_detail_button);
        tripDetailInfoLayout = (RelativeLayout) findViewById(R.id.trip_detail_info);
        // Same reason as the title bar: the trip info panel swallows taps so they do not reach the
        // map under it.
        tripDetailInfoLayout.setOnClickListener(null);
        detailInfoLayout = (RelativeLayout) findViewById(R.id.detail_info);
        openDetailInfoButton = (ImageView) findViewById(R.id.open_detail_info);
        onTimeText = (TextView) findViewById(R.id.on_time);
        onDateText = (TextView) findViewById(R.id.on_date);
        offTimeText = (TextView) findViewById(R.id.off_time);
        offDateText = (TextView) findViewById(R.id.off_date);
        centerDivider = findViewById(R.id.center_divider);
        centerDivider.setVisibility(View.GONE);

        // Each tap flips the detail panel between VISIBLE and GONE. setAppraiseMode hides both
        // this button and the panel, and leaving appraise mode shows the button again.
        openDetailInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10990, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (detailInfoLayout.getVisibility() == View.VISIBLE) {
                    detailInfoLayout.setVisibility(View.GONE);
                } else {
                    detailInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Creates the map through the factory, forwards the saved state to it and adds its view to the
     * map container. The controller is fetched and configured only the first time, while
     * mapPresenter is still null.
     */
    private void initMap(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10951, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        mapLayout = (RelativeLayout) findViewById(R.id.base_map_layout);

        mapView = MapFactoryFacade.getInstance().createMap(0, this);
        mapView.onCreate(savedInstanceState);
        mapLayout.addView(mapView.getMapView());

        if (mapPresenter == null) {
            mapPresenter = mapView.getMapController();
            setupMap();
        }
    }

    /**
     * Applies fixed gesture and control settings and registers this activity as the loaded
     * listener, which is what later calls onMapLoaded.
     */
    private void setupMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapPresenter != null) {
            // 以地图中心进行放大
            mapPresenter.getUiSettings().setZoomInByScreenCenter(true);
            // 禁用默认MyLocationButton
            mapPresenter.getUiSettings().setMyLocationButtonEnabled(false);
            // 禁用默认ZoomControls
            mapPresenter.getUiSettings().setZoomControlsEnabled(false);
            // 支持滚动手势
            mapPresenter.getUiSettings().setScrollGesturesEnabled(true);
            // 禁用旋转手势
            mapPresenter.getUiSettings().setRotateGesturesEnabled(false);
            // Without this registration onMapLoaded never fires, and the zoom would only come from
            // the detail callback.
            mapPresenter.setMapLoadedListener(this);
        }
    }

    /**
     * Creates the receiver once and registers it for the pay-mode action. onDestroy unregisters
     * it.
     */
    private void registerOrderStatusReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10993, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger.d("t_car_trip" + " -- registerOrderStatusReceiver");
                    // Every pay-mode broadcast reloads the trip detail, so the status fragment
                    // follows the new payment state.
                    fetchTripDetail();
                }
            };
        }
        // 注册广播接受支付结果
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixratia.ACTION_TCAR_PAY_MODE");
        registerReceiver(orderStatusReceiver, intentFilter);
    }

    /**
     * Loads the two slide animations lazily from the application context. Each is created only if
     * its field is null, so calling this again after cancelAnimations rebuilds them.
     */
    public void loadAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(PilotApp.getInstance().getBaseContext(),
                    R.anim.bottom_in);
        }
        if (bottomOutAnimation == null) {
            bottomOutAnimation = AnimationUtils.loadAnimation(PilotApp.getInstance().getBaseContext(),
                    R.anim.bottom_out);
        }
    }

    /**
     * Copies the boarding and drop-off times and days from orderDetailEntry into the header. It is
     * only called after the entry was checked to be non-null.
     */
    private void bindTripInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onTimeText.setText(orderDetailEntry.boardTime);
        offTimeText.setText(orderDetailEntry.offTime);
        onDateText.setText(orderDetailEntry.boardDay);
        offDateText.setText(orderDetailEntry.offDay);
        // Only status 7100 hides the panel, and nothing in this method shows it again for another
        // status.
        if (orderDetailEntry.status == 7100) {
            // 取消的行程，隐藏上下车时间
            tripDetailInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the normal back icon, title and expand button, marks a refresh as pending and
     * reloads the detail. The pending flag makes that reload also run fetchShareReward.
     */
    public void switchToBackMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshPending = true;
        backButton.setImageResource(R.drawable.icon_left);
        initTitle(R.string.wait_result_detail_button);
        openDetailInfoButton.setVisibility(View.VISIBLE);
        fetchTripDetail();
    }

    /**
     * Requests the detail for orderId. On success it rebuilds the route points, the status
     * fragment, the header times and possibly the map zoom from the mapped entry.
     */
    private void fetchTripDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TCarTripDetailRequest request = new TCarTripDetailRequest();
        Logger.d("t_car_trip" + " - fetchTripDetailData  - " + orderId);
        request.setOrderId(orderId);
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<TCarTripDetailResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<TCarTripDetailResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10994, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response != null) {
                            // A null response leaves the previous entry in place, so the steps
                            // below redraw from the older data rather than clearing the screen.
                            orderDetailEntry = TripDetailMapper.toOrderDetailEntry(response);
                        }
                        if (orderDetailEntry != null) {
                            initRoutePoints();
                            // Replaces the content fragment on every successful response, so a
                            // status change after payment or appraisal swaps the fragment.
                            displayDetailByStatus(orderDetailEntry.status);
                            bindTripInfo();
                            // If onMapLoaded has not yet seen an entry, the zoom is started here.
                            // Once it has, mapLoaded is true and this branch is skipped.
                            if (!mapLoaded && mapPresenter != null) {
                                updateMapMarkers();
                            }
                            // Cleared before the call so the share reward check runs once per
                            // switchToBackMode.
                            if (refreshPending) {
                                refreshPending = false;
                                fetchShareReward();
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });
    }

    /**
     * Builds both geo points from the entry's board and off coordinates, latitude first, and asks
     * updateMarkers to show both.
     */
    private void initRoutePoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderDetailEntry != null) {
            // The points are replaced on every response, so a repeated fetch reframes the map with
            // the latest coordinates.
            boardPoint = new GeoPoint(orderDetailEntry.boardLat, orderDetailEntry.boardLon);
            offPoint = new GeoPoint(orderDetailEntry.offLat, orderDetailEntry.offLon);
            updateMarkers(true, true);
        }
    }

    /**
     * Records which markers are requested and adds a resource marker for each requested point that
     * exists, then recomputes the zoom. Both flags are stored even when a point or the controller
     * is missing.
     */
    private void updateMarkers(boolean showBoardMarker, boolean showOffMarker) {
        if (PatchProxy.proxy(new Object[]{new Byte(showBoardMarker ? (byte) 1 : (byte) 0), new Byte(showOffMarker ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10959, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boardMarkerShown = showBoardMarker;
        offMarkerShown = showOffMarker;
        // The up icon marks the boarding point and the down icon marks the drop-off point.
        if (showBoardMarker && mapPresenter != null && boardPoint != null) {
            mapPresenter.addResMarker(R.drawable.marker_up,
                    boardPoint);
        }

        if (showOffMarker && mapPresenter != null && offPoint != null) {
            mapPresenter.addResMarker(R.drawable.marker_down,
                    offPoint);
        }
        updateMapMarkers();
    }

    /**
     * Attaches the shared bottom-in animation to the view and starts it with a 500 ms duration. It
     * does nothing for a null view or after cancelAnimations has dropped the animation.
     */
    public void showBottomIn(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10960, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || bottomInAnimation == null) {
            return;
        }
        view.setAnimation(bottomInAnimation);
        bottomInAnimation.setDuration(500);
        bottomInAnimation.start();
    }

    /**
     * Mirrors showBottomIn with the bottom-out animation and the same 500 ms duration.
     */
    public void showBottomOut(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10961, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || bottomOutAnimation == null) {
            return;
        }
        view.setAnimation(bottomOutAnimation);
        bottomOutAnimation.setDuration(500);
        bottomOutAnimation.start();
    }

    /**
     * Cancels and drops both animations. onDestroy calls it, and the next loadAnimations rebuilds
     * them.
     */
    public void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bottomInAnimation != null) {
            bottomInAnimation.cancel();
            bottomInAnimation = null;
        }
        if (bottomOutAnimation != null) {
            bottomOutAnimation.cancel();
            bottomOutAnimation = null;
        }
    }

    /**
     * 进入评价模式：隐藏more按钮，更改标题和返回按钮，收起详情
     */
    public void setAppraiseMode(boolean appraiseMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(appraiseMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10963, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The back button and the back key read this flag to undo the layout switch below and show
        // the normal title, the left icon and the expand button again.
        this.appraiseMode = appraiseMode;
        moreButton.setVisibility(View.GONE);
        initTitle(getString(R.string.tcar_trip_appraise_driver));
        backButton.setImageResource(R.drawable.yellow_close);
        openDetailInfoButton.setVisibility(View.GONE);
        detailInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Maps the numeric order status to a fragment key: 5200 to appraised, 5100 to appraise, 7100
     * to cancel and 3210 to to_be_paid. Any other status leaves the current fragment untouched.
     */
    private void displayDetailByStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 10964, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("t_car_trip" + " --displayDetailByStatus status  - " + status);
        switch (status) {
            case 5200: {
                showStatusFragment("appraised");
                break;
            }
            case 5100: {
                showStatusFragment("appraise");
                break;
            }
            case 7100: {
                showStatusFragment("cancel");
                break;
            }
            case 3210: {
                showStatusFragment("to_be_paid");
                break;
            }
        }
    }

    /**
     * Replaces the content area with the fragment for the key and remembers it in currentFragment.
     */
    private void showStatusFragment(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 10965, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Skips the transaction while the activity is finishing, since a network callback can
            // still arrive then.
            if (isFinishing()) {
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            currentFragment = createStatusFragment(status);
            // An unknown key gives no fragment. In that case currentFragment becomes null and the
            // old fragment stays on screen.
            if (currentFragment == null) {
                return;
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws after the state
            // has been saved. Any other failure is caught and printed.
            ft.replace(R.id.base_content_layout, currentFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fragment for a key and passes orderDetailEntry in the bundle under the key
     * orderDetailEntry. The cancel fragment is created without the bundle, and an unknown key
     * yields null.
     */
    private Fragment createStatusFragment(String status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 10966, new Class[]{String.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetailEntry", orderDetailEntry);
        if ("to_be_paid".equals(status)) {
            return TCarTobePaidTripFragment.newInstance(bundle);
        }
        if ("appraise".equals(status)) {
            return TCarAppraiseTripFragment.newInstance(bundle);
        }
        if ("appraised".equals(status)) {
            return TCarAppraisedTripFragment.newInstance(bundle);
        }
        if ("cancel".equals(status)) {
            return new TCarCancelTripFragment();
        }
        return null;
    }

    /**
     * AspectJ static join point that describes execution of onClick. It is built once in the class
     * initializer and used by onClick to report each click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("TCarTripDetailActivity.java", TCarTripDetailActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity", "android.view.View", "v", "", "void"), 473);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10967, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A join point for this call is made before any logic, so the finally block can always
        // hand it to the tracker.
        JoinPoint joinPointMakeJP = Factory.makeJP(joinPointStaticPart, this, this, v);
        try {
            // DeviceUtils.isFastClick filters rapid repeated taps. Because the tracker call sits
            // in finally, even filtered taps are reported.
            if (!DeviceUtils.isFastClick()) {
                int nId = v.getId();
                // Only the back button has behaviour here. In appraise mode with the appraise
                // fragment showing, it collapses that fragment's bottom part and restores the
                // normal header. Otherwise it leaves through goToHome.
                if (nId == R.id.back_title) {
                    if (appraiseMode && currentFragment != null && currentFragment instanceof TCarAppraiseTripFragment) {
                        ((TCarAppraiseTripFragment) currentFragment).setBottomShown(false);
                        appraiseMode = false;
                        initTitle(getString(R.string.wait_result_detail_button));
                        backButton.setImageResource(R.drawable.icon_left);
                        openDetailInfoButton.setVisibility(View.VISIBLE);
                    } else {
                        goToHome();
                    }
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPointMakeJP);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10112 must match the one openFeeDetail uses. Only an OK result from that
        // screen reloads the detail.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10968, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 费用明细页面返回更新页面
        if (resultCode == Activity.RESULT_OK
                && requestCode == 10112) {
            fetchTripDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors onCreate: unregister the receiver, drop the animations, destroy the
        // map, then let the base class finish.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderStatusReceiver != null) {
            unregisterReceiver(orderStatusReceiver);
        }
        cancelAnimations();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Leaves the screen. When backType is anything but 3 the main screen is started first; for
     * example, backType 2 opens the main activity and then finishes this one.
     */
    public void goToHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (backType != 3) {
            callDriverGoHome();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back unwinds in layers. An open share fragment is closed first, then appraise mode is
        // exited, and only then does the screen leave through goToHome.
        if (shareFragmentShown) {
            closeFragment("tcarTripShare");
            shareFragmentShown = false;
        } else if (appraiseMode && currentFragment != null && currentFragment instanceof TCarAppraiseTripFragment) {
            ((TCarAppraiseTripFragment) currentFragment).setBottomShown(false);
            appraiseMode = false;
            initTitle(getString(R.string.wait_result_detail_button));
            backButton.setImageResource(R.drawable.icon_left);
            openDetailInfoButton.setVisibility(View.VISIBLE);
        } else {
            goToHome();
        }
    }

    /**
     * 手动付款
     */
    public void payTrip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order id, number, amount and driver id are filled only when both the entry and its
        // driverInfos exist.
        TCarTripPayRequest request = new TCarTripPayRequest();
        if (orderDetailEntry != null && orderDetailEntry.driverInfos != null) {
            request.setOrderId(orderDetailEntry.id);
            request.setOrderNo(orderDetailEntry.orderNo);
            request.setAmount(orderDetailEntry.totalFee);
            request.setDriverId(orderDetailEntry.driverInfos.driverId);
        }
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<TCarTripPayResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<TCarTripPayResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10995, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Only a content status of 1 reloads the detail so the fragment shows the
                        // paid state. Failures change nothing.
                        if (response != null && response.getContent() != null
                                && response.getContent().getStatus() == 1) {
                            fetchTripDetail();
                        }
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });

    }

    /**
     * Opens the fee detail screen for the current order with request code 10112, which
     * onActivityResult watches to reload after an OK return.
     */
    public void openFeeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, TCarTripFeeDetailActivity.class);
        if (orderDetailEntry != null) {
            intent.putExtra("orderId", orderDetailEntry.id);
        }
        startActivityForResult(intent, 10112);
    }

    /**
     * Shows the call dialog with the driver's phone and original phone. It returns without a
     * dialog when the entry or its driverInfos is missing.
     */
    public void callDriver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderDetailEntry == null || orderDetailEntry.driverInfos == null) {
            return;
        }
        DispatchCallDialog dispatchCallDialog = new DispatchCallDialog(this);
        dispatchCallDialog.showCallDialog(orderDetailEntry.driverInfos.driverPhone,
                orderDetailEntry.driverInfos.driverOriginalPhone);
    }

    /**
     * Starts the main activity by class name with goHomeType 2. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance in the task forward and finishes the activities above it.
     */
    private void callDriverGoHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, "com.ixratia.home.activity.MainActivity");
        intent.putExtra("goHomeType", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * One-shot: the flag is cleared before showing, so this method opens the share fragment at
     * most once per launch, with whatever shareInfo is loaded then.
     */
    public void showShareIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (openShareFragment) {
            openShareFragment = false;
            showShareFragment();
        }
    }

    /*
     * 获取分享信息流程
     * 1 先获取行程的详情
     * 2 调用fetchShareReward 返回activityId，在此时判断是否需要弹出dialog
     * 3 若用户点击分享，则调用fetchShareInfo获取分享信息
     * 4 打开分享面板，显示分享信息
     */

    public void fetchShareReward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped when the intent reported the current order as already checked, or when there is
        // no entry or context. The result only sets ids and may show the popup; it never opens the
        // share fragment by itself.
        if (hasCheckCurOrder || orderDetailEntry == null || context == null) {
            return;
        }
        TCarShareRewardRequest request = new TCarShareRewardRequest();
        request.setOrderId(orderDetailEntry.id);
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<ShareRewardInfo>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<ShareRewardInfo> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10996, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        ShareRewardInfo info = response.getContent();
                        // Every non-null response replaces both ids, whether or not the popup is
                        // shown, so a later fetchShareInfo uses them.
                        activityId = info.getActivityId();
                        relationId = info.getRelationId();
                        // The popup appears only when the response asks for it and carries a
                        // non-empty activity id.
                        if (info.getIsShowPopup() && !TextUtils.isEmpty(info.activityId)) {
                            showShareRewardDialog(info);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });
    }

    /**
     * Shows the reward dialog built from a bundle holding the info. Confirming records a share
     * event, starts fetchShareInfo and dismisses the dialog. Cancelling records a different event
     * and dismisses it.
     */
    public void showShareRewardDialog(final ShareRewardInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10978, new Class[]{ShareRewardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareRewardInfo", info);
        final ShareRewardDialog shareRewardDialog =
                new ShareRewardDialog(context, R.style.UcarDialog, bundle);
        shareRewardDialog.show();
        // With cancel disabled, the back key and outside taps do not close the dialog, so only its
        // own buttons lead on.
        shareRewardDialog.setCancelable(false);
        shareRewardDialog.setListener(new ShareRewardDialog.ShareRewardListener() {
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10998, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!(context instanceof BaseActivity)) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(context, "XC_bfx");
                shareRewardDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10997, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(context, "XC_fx");
                fetchShareInfo();
                shareRewardDialog.dismiss();
            }
        });
    }

    /**
     * Places the share fragment under the tag tcarTripShare in the extra layout with the current
     * shareInfo. It also sets the flag that makes onBackPressed close it.
     */
    public void showShareFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareInfo", shareInfo);
        TCarShareTripDetailFragment shareTripFragment = TCarShareTripDetailFragment.newInstance(bundle);
        showFragment("tcarTripShare", R.id.base_extra_layout, shareTripFragment, 0);
        shareFragmentShown = true;
    }

    /**
     * Only clears the flag, so the next back press skips the share layer; it does not remove the
     * fragment.
     */
    public void hideShareFragment() {
        shareFragmentShown = false;
    }

    /**
     * Needs a context and a non-empty orderId. With no activityId it shows a one-button notice and
     * stops. Otherwise it requests share info for the order, activity and relation ids.
     */
    public void fetchShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            // 无活动展示
            new DialogParams();
            DialogParams dialogParams = DialogParams.oneTitleOneBtn(
                    getString(R.string.tcar_no_share_activity),
                    getString(R.string.action_sure));
            CommonAlertDialog alertDialog = new CommonAlertDialog();
            alertDialog.show(context, dialogParams, new DialogCallback() {
                @Override
                public void onButtonClick(int index) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11000, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onButtonClick(index);
                }
            });
            return;
        }
        TCarOrderShareInfoRequest request = new TCarOrderShareInfoRequest();
        request.setOrderId(orderId);
        request.setActivityId(activityId);
        request.setRelationId(relationId);
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<TCarOrderShareInfoResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<TCarOrderShareInfoResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10999, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        shareInfo = response.getContent();
                        // An activityExpire value of exactly "1" shows the expiry message instead
                        // of the share fragment. Any other value, including null, opens the
                        // fragment.
                        boolean activityExpire = TextUtils.equals(shareInfo.getActivityExpire(), "1");
                        if (activityExpire) {
                            showActivityMessage(shareInfo.getActivityExpireMsg());
                        } else {
                            showShareFragment();
                        }
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });
    }

    /**
     * Shows msg in a one-button dialog whose callback only defers to the default handling. An
     * empty or null message shows nothing.
     */
    private void showActivityMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10981, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        new DialogParams();
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, getString(R.string.action_know));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, dialogParams, new DialogCallback() {
            @Override
            public void onButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11001, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onButtonClick(index);
            }
        });
    }

    /**
     * Unlike fetchShareReward, this ignores hasCheckCurOrder and the popup flag. It refreshes
     * activityId and relationId from the reward response and goes straight to fetchShareInfo.
     */
    public void fetchRewardAndShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderDetailEntry == null || context == null) {
            return;
        }
        TCarShareRewardRequest request = new TCarShareRewardRequest();
        request.setOrderId(orderDetailEntry.id);
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<ShareRewardInfo>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<ShareRewardInfo> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10992, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (response == null || response.getContent() == null) {
                            return false;
                        }
                        ShareRewardInfo info = response.getContent();
                        activityId = info.getActivityId();
                        relationId = info.getRelationId();
                        fetchShareInfo();
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean b, Object o) {
                        return false;
                    }
                });
    }

    /**
     * Both share callbacks from the share fragment report the share the same way, through
     * commitShare.
     */
    @Override
    public void onMomentsShared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commitShare();
    }

    @Override
    public void onWechatShared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        commitShare();
    }

    /**
     * Reports a completed share for orderId, activityId and relationId. Nothing is sent when the
     * context, orderId or activityId is missing.
     */
    private void commitShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10985, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(orderId)
                || TextUtils.isEmpty(activityId)) {
            return;
        }
        TCarOrderShareCommitRequest request = new TCarOrderShareCommitRequest();
        request.setActivityId(activityId);
        request.setOrderId(orderId);
        request.setRelationId(relationId);
        // The callback returns false for success and failure alike and does not inspect the
        // response, so a failed commit changes nothing on screen.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }
        });

    }

    /**
     * Map-ready callback registered in setupMap. mapLoaded is set only when the detail has already
     * arrived. If the map loads first, the flag stays false and the detail callback starts the
     * zoom instead.
     */
    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapPresenter == null) {
            return;
        }
        if (orderDetailEntry != null) {
            mapLoaded = true;
            refreshMapIfReady();
        }
    }

    /**
     * Repeats the controller and entry checks, then sets mapLoaded and reframes the map around the
     * shown markers.
     */
    private void refreshMapIfReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapPresenter == null) {
            return;
        }
        if (orderDetailEntry != null) {
            mapLoaded = true;
            updateMapMarkers();
        }
    }

    /**
     * Collects the points to frame: both when both markers are shown and exist, else whichever
     * single one is shown, else an empty list.
     */
    private void updateMapMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<GeoPoint> routePoints = new ArrayList<>();
        if (boardMarkerShown && offMarkerShown && boardPoint != null && offPoint != null) {
            routePoints.add(boardPoint);
            routePoints.add(offPoint);
        } else if (boardMarkerShown && boardPoint != null) {
            routePoints.add(boardPoint);
        } else if (offMarkerShown && offPoint != null) {
            routePoints.add(offPoint);
        }
        // A width above 300 is reduced by 150, so 1080 becomes 930 while 300 stays 300. The
        // computed height is not used.
        int fullMapWidth = ScreenUtils.getViewWidth(mapView.getMapView());
        ScreenUtils.getViewHeight(mapView.getMapView());
        if (fullMapWidth > 300) {
            fullMapWidth -= 150;
        }
        // The third zoomToBounds argument is 500 when MapFlagManager's flag is 1 and 400
        // otherwise; the adjusted width is passed in both cases.
        if (MapFlagManager.getInstance().getFlag() == 1) {
            mapPresenter.zoomToBounds(routePoints, fullMapWidth, 500);
        } else {
            mapPresenter.zoomToBounds(routePoints, fullMapWidth, 400);
        }

    }

}
