/*
 * Shows a map while an order is being dispatched and, once the map reports that it has loaded,
 * places the dispatch fragment over it. onCreate reads the intent extras first, because initMap
 * centres the map on upLat/upLng. It then finds the map container, builds the map view into it,
 * and finally registers this activity as the controller's status and load listener. The extras and
 * the map controller are passed on to the fragment, which takes the controller as its dispatch
 * listener. onDestroy drops the controller reference, destroys the map view and clears the
 * fragment reference.
 */
package com.lorvalix.utcar.tcar.rollorder.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;

import unnamed.MapFactoryFacade;
import unnamed.GeoPoint;
import unnamed.MapController;
import unnamed.MapHelper;
import unnamed.MapStatusProvider;
import unnamed.MapViewWrapper;
import com.ixratia.ucar.pilot.R;

/**
 * <p>派单中Activity</p>
 */
public class TCarDispatchActivity extends BaseActivity implements MapController.MapStatusListener, MapController.MapLoadedListener {

    private MapController mapPresenter;
    private BaseCityInfo cityInfo;
    private String orderId;
    private TCarDispatchFragement dispatchFragment;
    private FrameLayout mapLayout;
    private MapViewWrapper mapView;
    private CreateOrderResponseModel createOrderResponse;
    private CreateTOrderRequest createOrderRequest;
    /**
     * Read from the "closeDispatchType" extra with a default of 2, and forwarded unchanged to the
     * fragment.
     */
    private int closeDispatchType;
    /**
     * Pickup coordinates kept as strings; initMap parses them and falls back to fixed coordinates
     * when either one is null.
     */
    private  String upLat,upLng,typeTitle;
    private int orderType;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10708, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcar_activity_dispatch_layout);
        readIntentExtras();// 读取 Intent 中的参数
        // initMapLayout must come before initMap, which adds the map view to mapLayout.
        // bindDispatchListeners must come after it, because mapPresenter is assigned only in
        // initMap.
        initMapLayout();
        initMap(savedInstanceState);// 初始化地图
        bindDispatchListeners();// 绑定地图的监听
    }

    /**
     * 显示派单 Fragment
     */
    private void showDispatchFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10709, new Class[0], void.class).isSupported) {
            return;
        }
        // Stops a fragment from being added after the activity has begun finishing.
        if (isFinishing()) return;

        // The fragment and its arguments are built only once; a later call reuses the same
        // instance and only repeats addFragment.
        if (dispatchFragment == null) {
            dispatchFragment = new TCarDispatchFragement();
            Bundle b = new Bundle();
            b.putInt("closeDispatchType",closeDispatchType);
            b.putSerializable("cityInfo", cityInfo);
            b.putString("order_id", orderId);
            b.putSerializable("data", createOrderResponse);
            b.putSerializable("createOrderData", createOrderRequest);
            b.putString("upLat",upLat);
            b.putString("upLng",upLng);
            b.putInt("type",orderType);
            b.putString("typetitle",typeTitle);
            dispatchFragment.setArguments(b);
            // The fragment receives the same controller that this activity registers its map
            // listeners on.
            dispatchFragment.setDispatchListener(mapPresenter);
        }

        addFragment(R.id.activity_main_layout, dispatchFragment);
    }

    /**
     * 绑定地图的监听
     */
    private void bindDispatchListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10710, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a controller no listeners are set, and because showDispatchFragment is called
        // only from onMapLoaded, the fragment is not shown through this path.
        if (mapPresenter != null) {
            mapPresenter.setMapStatusListener(this);
            mapPresenter.setMapLoadedListener(this);
        }
    }

    /**
     * 读取 Intent 中的参数
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10711, new Class[0], void.class).isSupported) {
            return;
        }
        // These keys must match the ones used by the starting screen. Missing strings come back
        // null, and missing ints fall back to 2 and 0.
        cityInfo = (BaseCityInfo) getIntent().getSerializableExtra("cityInfo");
        orderId = getIntent().getStringExtra("order_id");
        createOrderResponse = (CreateOrderResponseModel) getIntent().getSerializableExtra("data");
        createOrderRequest = (CreateTOrderRequest) getIntent().getSerializableExtra("createOrderData");
        closeDispatchType = getIntent().getIntExtra("closeDispatchType",2);
        upLat = getIntent().getStringExtra("upLat");
        upLng = getIntent().getStringExtra("upLng");
        orderType = getIntent().getIntExtra("type",0);
        typeTitle = getIntent().getStringExtra("typetitle");
    }

    /**
     * 初始化地图容器视图
     */
    private void initMapLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10712, new Class[0], void.class).isSupported) {
            return;
        }
        mapLayout = (FrameLayout) findViewById(R.id.activity_map_layout);
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10713, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        GeoPoint location;
        // Only null is checked, so a non-numeric string makes parseDouble throw during onCreate.
        if (upLat != null && upLng != null){
            location = new GeoPoint(Double.parseDouble(upLat),Double.parseDouble(upLng));
        }else {
            location = new GeoPoint(Double.parseDouble("39.915184"), Double.parseDouble("116.403945"));
        }
        float zoom = 14.141077F;

        mapView = MapFactoryFacade.getInstance().createMapView(
                0, this, location, zoom);
        // The wrapper gets onCreate with the saved state before its controller is fetched.
        // Gestures are then switched off through MapHelper before the view is added to the
        // container.
        mapView.onCreate(savedInstanceState);
        mapPresenter = mapView.getMapController();
        MapHelper.disableMapGestures(mapPresenter);
        mapLayout.addView(mapView.getMapView());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10714, new Class[0], void.class).isSupported) {
            return;
        }
        // super.onBackPressed is never called, so the back key does not close the activity here.
        // It only queries the fragment, and it does nothing before the fragment exists.
        if (dispatchFragment != null) {
            dispatchFragment.isSwipeBackEnabled();
        }
    }

    /**
     * The three status callbacks are required by MapStatusListener and do nothing.
     */
    @Override
    public void onStatusChangeStart(MapStatusProvider mapStatus) {

    }

    @Override
    public void onStatusChange(MapStatusProvider mapStatus) {

    }

    @Override
    public void onStatusChangeFinish(MapStatusProvider mapStatus) {

    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10715, new Class[0], void.class).isSupported) {
            return;
        }
        // Any exception thrown while showing the fragment is printed and swallowed, so a failure
        // leaves only the map on screen.
        try {
            // 显示派单 Fragment
            showDispatchFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10716, new Class[0], void.class).isSupported) {
            return;
        }
        // super.onDestroy runs first. Then the controller reference is dropped, the map view gets
        // its own onDestroy, and the fragment reference is cleared.
        super.onDestroy();

        if (mapPresenter != null) {
            mapPresenter = null;
        }

        if (mapView != null) {
            mapView.onDestroy();
        }

        dispatchFragment = null;
    }

    /**
     * The method is empty and does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


}
