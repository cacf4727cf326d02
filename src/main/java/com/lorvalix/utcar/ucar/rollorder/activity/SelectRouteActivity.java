/*
 * Shows the navigation routes for one order and lets the user confirm one of them. launchForResult
 * puts a NaviFacade from the PickupSpotManager into a static field and starts the activity with
 * the order id. onCreate then binds the views and calls loadRoutes, which attaches the map,
 * registers a RouteCallback and starts the manager. Route lists from onRerouteRequired are shown
 * in a one-row grid on the UI thread, and RouteSelectHelper is then queried. Confirming passes the
 * adapter's selected route to RouteSelectHelper, whose RouteSelectCallback answers update the hint
 * card, event tracking and the result. The static manager must be set before the activity is
 * created; onDestroy resets and clears it.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.sctx.NaviPathInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.CloseSelectRouteEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorManager;
import unnamed.NaviFacade;
import unnamed.NaviRouteOption;
import unnamed.OrderCarInfo;
import unnamed.PickupSpotManager;
import com.ixratia.ucar.pilot.R;
import unnamed.RouteListAdapter;
import unnamed.RouteSelectHelper;
import unnamed.SnackBarHelper;

/**
 * Each method, including those of the anonymous classes, first offers its call to
 * PatchProxy.proxy. When the returned result reports isSupported, the body is skipped; a boolean
 * method returns the proxy's result instead.
 */
public class SelectRouteActivity extends BaseActivity
        implements View.OnClickListener, RouteSelectHelper.RouteSelectCallback {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call made by the activity's own
     * methods; each anonymous class declares and passes its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backImage;
    private TextView titleText;
    private TextureMapView mapView;
    private CircleImageView driverImage;
    private TextView vehicleNoText;
    private TextView carColorText;
    private TextView carInfoText;
    private TextView realTimeStatusText;
    private ImageView locateImage;
    private RecyclerView routeRecyclerView;
    private TextView confirmText;
    private LinearLayout contentLayout;
    private CardView routesContentCard;
    private CardView loadingCard;
    private CardView errorCard;
    private CardView hintCard;
    private TextView retryText;
    private TextView hintText;
    private RouteListAdapter routeAdapter;
    private String orderId;
    /**
     * Shown in the snackbar when onError receives code 3003; onFailed replaces it with the message
     * it is given.
     */
    private String successMessage = "路线选择成功";
    // Handed over by the launching screen before this activity starts.
    private static NaviFacade selectRouteManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13951, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters: bindViews must run before initContent, which uses titleText and
        // mapView, and initContent creates routeAdapter, which bindListeners needs to attach the
        // route-chosen listener.
        readOrderExtra();
        setContentView(R.layout.select_rout_layout);
        bindViews();
        initContent(savedInstanceState);
        bindListeners();
        // loadRoutes needs the manager set by launchForResult; without one (the static was
        // cleared) the screen closes.
        loadRoutes();
        // Registration lets the two onEventMainThread methods receive OrderCarInfo and
        // CloseSelectRouteEvent posts; it happens even if loadRoutes already called finish, and
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void readOrderExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // May be null when the extra is absent; it is passed on unchanged to every
        // RouteSelectHelper call.
        orderId = getIntent().getStringExtra("extra_data_order");
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backImage = (ImageView) findViewById(R.id.back_title);
        titleText = (TextView) findViewById(R.id.base_title);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        driverImage = (CircleImageView) findViewById(R.id.civ_driver_image_id);
        vehicleNoText = (TextView) findViewById(R.id.tv_vehicleNo);
        carColorText = (TextView) findViewById(R.id.tv_car_color);
        carInfoText = (TextView) findViewById(R.id.tv_car_info);
        realTimeStatusText = (TextView) findViewById(R.id.tv_real_time_status);
        locateImage = (ImageView) findViewById(R.id.iv_request_local);
        routeRecyclerView = (RecyclerView) findViewById(R.id.rv_route_recommend);
        confirmText = (TextView) findViewById(R.id.tv_route_confirm);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content_layout);
        routesContentCard = (CardView) findViewById(R.id.cv_routes_content);
        loadingCard = (CardView) findViewById(R.id.cv_loading);
        errorCard = (CardView) findViewById(R.id.cv_error);
        hintCard = (CardView) findViewById(R.id.cv_hint);
        retryText = (TextView) findViewById(R.id.tv_retry);
        hintText = (TextView) findViewById(R.id.tv_hint);
    }

    private void initContent(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13954, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText("选择行程路线");
        // The map view needs the saved state here; onResume, onPause and onDestroy forward the
        // rest of its lifecycle.
        mapView.onCreate(savedInstanceState);
        routeAdapter = new RouteListAdapter(this);
        // The route manager is the one launchForResult handed over.
    }

    private void showRoutes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Routes, loading and error are three exclusive states: each show method makes exactly one
        // of the three cards visible, and confirm is enabled only while routes are shown.
        confirmText.setEnabled(true);
        routesContentCard.setVisibility(View.VISIBLE);
        loadingCard.setVisibility(View.GONE);
        errorCard.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmText.setEnabled(false);
        routesContentCard.setVisibility(View.GONE);
        loadingCard.setVisibility(View.VISIBLE);
        errorCard.setVisibility(View.GONE);
    }

    private void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmText.setEnabled(false);
        routesContentCard.setVisibility(View.GONE);
        loadingCard.setVisibility(View.GONE);
        errorCard.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backImage.setOnClickListener(this);
        locateImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        retryText.setOnClickListener(this);
        // If initContent did not create the adapter, tapping a route is never forwarded to the
        // manager.
        if (routeAdapter != null) {
            routeAdapter.setOnRouteChosenListener(new RouteListAdapter.OnRouteChosenListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onRouteChosen(int index, NaviRouteOption routeOption) {
                    if (PatchProxy.proxy(new Object[]{index, routeOption}, this, changeQuickRedirect, false, 13981, new Class[]{int.class, NaviRouteOption.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Forwards the tapped route to the manager; it does not change the adapter's
                    // selection, which confirmRoute later reads.
                    applySelectedRoute(routeOption);
                }
            });
        }
    }

    private void applySelectedRoute(NaviRouteOption routeOption) {
        if (PatchProxy.proxy(new Object[]{routeOption}, this, changeQuickRedirect, false, 13959, new Class[]{NaviRouteOption.class}, Void.TYPE).isSupported) {
            return;
        }
        // A route without an id is ignored, so the manager keeps whatever value it had before.
        if (routeOption.getRouteId() != null) {
            selectRouteManager.setStartName(routeOption.getRouteId());
        }
    }

    private void loadRoutes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectRouteManager == null) {
            finish();
            return;
        }
        // Confirm stays disabled until a route list or an error arrives.
        showLoading();
        selectRouteManager.attachMap(mapView.getMap());
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        selectRouteManager.setCallback(new NaviFacade.RouteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onRoutesLoaded(List<NaviPathInfo> routes) {
            }

            @Override
            public void onCalculated(final NaviPathInfo routeInfo) {
                if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 13983, new Class[]{NaviPathInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The manager may call back off the main thread, so view work is posted to the UI
                // thread, and the isFinishing check stops it after the screen has begun closing.
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13985, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        if (routeInfo != null) {
                            // Highlights the adapter item whose key equals the calculated route's
                            // id; a null routeInfo changes nothing.
                            routeAdapter.selectRouteByKey(routeInfo.getRouteId());
                        }
                    }
                });
            }

            @Override
            public boolean onRerouteRequired(final List<NaviPathInfo> routes) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{routes}, this, changeQuickRedirect, false, 13982, new Class[]{List.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Logs only whether the list is null; the list itself is handed on, and true is
                // returned regardless of its contents.
                Log.e("amap_sctx", "SelectRoutManager onSelectRoute:" + (routes == null));
                handleRoutesFetched(routes);
                return true;
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 13984, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13986, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // Codes 3005 to 3008 are dropped without any UI change. Code 3002 shows
                        // the error card and then, since it is not 3003, also reaches the else
                        // branch: errorCode 3002 leads to showError and then a snackbar with
                        // errorMessage. Only 3003 finishes with RESULT_OK and shows
                        // successMessage.
                        if (errorCode == 3005 || errorCode == 3006 || errorCode == 3007 || errorCode == 3008) {
                            return;
                        }
                        if (errorCode == 3002) {
                            showError();
                        }
                        if (errorCode == 3003) {
                            finishWithResult();
                            SnackBarHelper.showText(SelectRouteActivity.this, successMessage, true, new boolean[]{true});
                        } else {
                            SnackBarHelper.showText(SelectRouteActivity.this, errorMessage, false, new boolean[]{false});
                        }
                    }
                });
            }
        });
        // Started only after setCallback, so the callback is in place before any result can come
        // back.
        selectRouteManager.start();
    }

    private void handleRoutesFetched(final List<NaviPathInfo> routes) {
        if (PatchProxy.proxy(new Object[]{routes}, this, changeQuickRedirect, false, 13961, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13987, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Displays the routes first; queryRoute then reports back through this activity's
                // RouteSelectCallback methods, for example onRouteReplaced, which looks up ids in
                // the adapter just filled.
                populateRoutes(routes);
                RouteSelectHelper.queryRoute(SelectRouteActivity.this, orderId, SelectRouteActivity.this);
            }
        });
    }

    private void populateRoutes(final List<NaviPathInfo> routes) {
        if (PatchProxy.proxy(new Object[]{routes}, this, changeQuickRedirect, false, 13962, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null list the loading card stays visible and confirm stays disabled, though
        // handleRoutesFetched still runs the query.
        if (routes == null) return;
        showRoutes();
        // Each call builds a fresh layout manager and sets the adapter again, so a later list
        // fully replaces the earlier one and its column count.
        final List<NaviRouteOption> routeOptions = NaviRouteOption.fromNaviPaths(routes);
        routeAdapter.setRoutes(routeOptions);
        // The span count equals the number of routes, so all options sit in one row; 3 routes give
        // 3 columns. An empty list still gets one column, because GridLayoutManager needs a span
        // count of at least 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Math.max(1, routeOptions.size()));
        routeRecyclerView.setLayoutManager(layoutManager);
        routeRecyclerView.setAdapter(routeAdapter);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13963, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before dispatch, and the finally block records the click even if
        // a handler throws or the click matched no view.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Views are matched by identity against the fields set in bindViews; clicks from any
            // other view do nothing except get tracked.
            if (v == backImage) {
                navigateBackToOrder();
            } else if (v == locateImage) {
                Log.e("amap_sctx", "缩放可视区域");
                zoomToRoutes();
            } else if (v == confirmText) {
                // The event is recorded before confirmRoute checks for a selection, so it is
                // logged even when nothing is selected.
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_xzlx_qrclick");
                confirmRoute();
            } else if (v == retryText) {
                retryFetch();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Runs once from the static initializer, so onClickJoinPoint exists before any instance can
     * receive a click.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("SelectRouteActivity.java", SelectRouteActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.activity.SelectRouteActivity", "android.view.View", "v", "", "void"), 284);
    }

    static {
        initJoinPoints();
    }

    private void retryFetch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading state stays until the manager reports routes or an error through the
        // callback registered in loadRoutes.
        showLoading();
        if (selectRouteManager != null) {
            selectRouteManager.stop();
        }
    }

    /**
     * Shared by the back arrow and the system back key; the activity does not finish here, and
     * closing is left to RouteSelectHelper.confirmAbandonRoute.
     */
    private void navigateBackToOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RouteSelectHelper.confirmAbandonRoute(this, orderId);
    }

    private void zoomToRoutes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing once onDestroy has cleared the manager.
        if (selectRouteManager != null) {
            selectRouteManager.release();
        }
    }

    private void confirmRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns silently when no route is selected; otherwise the selection goes to
        // RouteSelectHelper with this activity as the callback.
        if (routeAdapter.getSelectedRoute() == null) return;
        RouteSelectHelper.selectRoute(this, orderId, routeAdapter.getSelectedRoute(), this);
    }

    @Override
    public void onFailed(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13968, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored message is what the 3003 branch of onError later shows.
        this.successMessage = message;
        if (selectRouteManager != null) {

            // The route id reaches setEndName only when the manager, a selected route and its id
            // are all present; every other case records the XQ_xzlx_failed_qrclick event with a
            // text naming what was missing.
            if (routeAdapter.getSelectedRoute() != null && routeAdapter.getSelectedRoute().getRouteId() != null) {
                selectRouteManager.setEndName(routeAdapter.getSelectedRoute().getRouteId());
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "xq_xzlx_success_qrclick", "SelectRouteId:" + routeAdapter.getSelectedRoute().getRouteId());
            } else {
                MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_xzlx_failed_qrclick", "fetchSelected or RawRouteId is null");
            }
        } else {
            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "XQ_xzlx_failed_qrclick", "PassengerSelectRouteManager is null");
        }
    }

    /**
     * Finishes with RESULT_OK once RouteSelectHelper reports that its notice was dismissed.
     */
    @Override
    public void onNoticeDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishWithResult();
    }

    private void finishWithResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both code 3003 and a dismissed notice lead here; the isFinishing check makes sure the
        // dialog flag and the result are set only once.
        if (isFinishing()) {
            return;
        }
        RouteSelectHelper.markRouteDialogShown();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRouteReplaced(String selectedRouteId, String message) {
        if (PatchProxy.proxy(new Object[]{selectedRouteId, message}, this, changeQuickRedirect, false, 13971, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null id is ignored, which leaves the hint card as it was.
        if (TextUtils.isEmpty(selectedRouteId)) return;
        // The returned flag tells whether the adapter held a route with this id. If the adapter
        // holds A and B and the id is C, the flag is false and the hint card shows the message;
        // for A, the card is hidden and its text cleared.
        boolean marked = routeAdapter.markRouteSelected(selectedRouteId);
        if (!marked) {
            hintCard.setVisibility(View.VISIBLE);
            hintText.setText(message);
        } else {
            hintCard.setVisibility(View.GONE);
            hintText.setText("");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The manager is reset and then set to null, so a later instance created without
        // launchForResult finishes itself in loadRoutes. The isRegistered check covers an onCreate
        // that returned before registering.
        if (mapView != null) mapView.onDestroy();
        if (selectRouteManager != null) {
            selectRouteManager.reset();
        }
        selectRouteManager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is not called, so the back key never closes the screen directly.
        navigateBackToOrder();
    }

    /**
     * EventBus delivers this on the main thread, so views can be updated here directly.
     */
    public void onEventMainThread(OrderCarInfo driverInfo) {
        if (PatchProxy.proxy(new Object[]{driverInfo}, this, changeQuickRedirect, false, 13976, new Class[]{OrderCarInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        showDriverInfo(driverInfo);
    }

    public void onEventMainThread(CloseSelectRouteEvent flagHolder2) {
        if (PatchProxy.proxy(new Object[]{flagHolder2}, this, changeQuickRedirect, false, 13977, new Class[]{CloseSelectRouteEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag only decides whether RouteSelectHelper shows its cancel toast. No result is
        // set, so the caller receives RESULT_CANCELED.
        boolean showCancelToast = flagHolder2.getEnabled();
        RouteSelectHelper.showCancelToast(showCancelToast);
        finish();
    }

    private void showDriverInfo(OrderCarInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 13978, new Class[]{OrderCarInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null info leaves the driver card untouched.
        if (info == null) return;
        vehicleNoText.setText(info.getPlateNumber());
        carInfoText.setText(info.getCarType());
        realTimeStatusText.setText(info.getRemark());
        // The color is written with a "·" prefix only when it is non-empty; otherwise the previous
        // color text stays.
        if (!TextUtils.isEmpty(info.getCarColor())) carColorText.setText("·" + info.getCarColor());
        // The default head image is set first, and then loadImage is given the service level and
        // the same view.
        driverImage.setImageResource(R.drawable.icon_driver_head);
        Sdk.getLocationService().loadImage(info.getServiceLevel(), driverImage);
    }

    public static void launchForResult(Activity activity, int requestCode,
                                       String orderId, PickupSpotManager pickupSpotManager) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(requestCode), orderId, pickupSpotManager}, null, changeQuickRedirect, true, 13979, new Class[]{Activity.class, Integer.TYPE, String.class, PickupSpotManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no PickupSpotManager, no activity is started and the static manager keeps its
        // previous value.
        if (pickupSpotManager == null) return;
        // The manager is stored before startActivityForResult so that loadRoutes in the new
        // instance finds it; the order id travels in the extra read by readOrderExtra.
        setRouteManager(pickupSpotManager.getRequestHandler());
        Intent intent = new Intent(activity, SelectRouteActivity.class);
        intent.putExtra("extra_data_order", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overwrites any manager left from an earlier launch; onDestroy is the only other place that
     * writes this field.
     */
    private static void setRouteManager(NaviFacade manager) {
        selectRouteManager = manager;
    }
}
