/*
 * Hosts a non-interactive map behind a dispatch fragment for an order. onCreate reads the order
 * data from intent extras, builds a map view centred on the pickup point, and registers this
 * activity as the map's status and load listener. Only when the map reports it has loaded is the
 * fragment created, with the same extras and the shared map controller. The map view is driven
 * through pause, resume and destroy from the activity's own lifecycle. Each guarded method returns
 * early when its PatchProxy.proxy call reports isSupported.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.map.DispatchMapContainer;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;

import unnamed.MapFactoryFacade;
import unnamed.GeoPoint;
import unnamed.NumberUtils;
import unnamed.MapController;
import unnamed.MapHelper;
import unnamed.MapStatusProvider;
import unnamed.MapViewWrapper;

public class DispatchActivity extends BaseActivity implements MapController.MapStatusListener, MapController.MapLoadedListener {

    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mapContainer;
    private MapViewWrapper mapView;
    private MapController map;
    private DispatchFragment dispatchFragment;

    /**
     * Read as a string extra, but handed to the fragment with putSerializable.
     */
    private String cityId;
    private UCarOrderInfo createOrderInfo;
	private CreateOrderResponseModel createOrderResponse;
	private String orderId;
    private int closeDispatchType;
    private boolean from = false;
    private String upLat;
    private String upLng;

    private int orderType;
    private String typeTitle;
    private boolean concierge;
    private boolean fromMultiBookDetail;

    /**
     * 自然生命周期方法
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports isSupported, none of the setup below runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13823, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_layout);

        // Order matters: initMap reads upLat and upLng from initIntentData and mapContainer from
        // initViews, and bindListeners needs the map controller set by initMap.
        initIntentData();
        initViews();
        initMap(savedInstanceState);
        bindListeners();
    }

    private void initIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cityId = getIntent().getStringExtra("cityInfo");
        orderId = getIntent().getStringExtra("order_id");
        // Missing extras fall back to defaults: closeDispatchType to 2, and the booleans to false.
        closeDispatchType = getIntent().getIntExtra("closeDispatchType", 2);
        createOrderResponse = (CreateOrderResponseModel) getIntent().getSerializableExtra("data");
        createOrderInfo = (UCarOrderInfo) getIntent().getSerializableExtra("createOrderData");
        from = getIntent().getBooleanExtra("from", false);
        upLat = getIntent().getStringExtra("upLat");
        upLng = getIntent().getStringExtra("upLng");

        // These extras are copied into the fragment's arguments under the same keys in
        // showDispatchFragment, so a renamed key must change in both places.
        orderType = getIntent().getIntExtra("type", 0);
        typeTitle = getIntent().getStringExtra("typetitle");
        concierge = getIntent().getBooleanExtra("concierge", false);
        fromMultiBookDetail = getIntent().getBooleanExtra("isFromMultiBookDetail", false);
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mapContainer = (RelativeLayout) findViewById(R.id.dispatch_map_container);

    }

    private void initMap(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13826, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mapContainer.getLayoutParams();
        // shift the map container up by the map height offset
        params.topMargin = DispatchMapContainer.mapHeightOffset * -1;
        // For example, an offset of 200 gives a top margin of -200, so the container begins 200
        // pixels above its laid-out position.
        mapContainer.setLayoutParams(params);

        GeoPoint defaultPoint;
        // Both coordinates must be non-empty; if either is missing, the fixed fallback point below
        // is used.
        if (!TextUtils.isEmpty(upLat) && !TextUtils.isEmpty(upLng)) {
            defaultPoint = new GeoPoint(NumberUtils.parseDouble(upLat), NumberUtils.parseDouble(upLng));
        } else {
            defaultPoint = new GeoPoint(39.915184, 116.403945);
        }
        mapView = MapFactoryFacade.getInstance().createMapView(0, this,
                defaultPoint, 14.141077f);
        // The map view gets the activity's saved state so its own lifecycle starts alongside the
        // activity's.
        mapView.onCreate(savedInstanceState);

        map = mapView.getMapController();
        MapHelper.disableMapGestures(map);
        mapContainer.addView(mapView.getMapView());

    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no controller, no load listener is set, so onMapLoaded never runs and the dispatch
        // fragment is never shown.
        if (map != null) {
            map.setMapStatusListener(this);
            map.setMapLoadedListener(this);
        }
    }

    private void showDispatchFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The map can finish loading after the activity has started finishing; skipping here
        // avoids a fragment transaction on a closing activity.
        if (isFinishing()) {
            return;
        }
        // The fragment is built only once. Later calls reuse the same instance and only repeat the
        // replace.
        if (dispatchFragment == null) {
            dispatchFragment = new DispatchFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("closeDispatchType", closeDispatchType);
            bundle.putSerializable("cityInfo", cityId);
            bundle.putString("order_id", orderId);
            bundle.putSerializable("data", createOrderResponse);
            bundle.putSerializable("createOrderData", createOrderInfo);
            bundle.putBoolean("from", from);
            bundle.putString("upLat", upLat);
            bundle.putString("upLng", upLng);

            bundle.putInt("type", orderType);
            bundle.putString("typetitle", typeTitle);
            bundle.putBoolean("concierge", concierge);
            bundle.putBoolean("isFromMultiBookDetail", fromMultiBookDetail);
            dispatchFragment.setArguments(bundle);
            // The fragment receives the same controller this activity listens to, so both work on
            // one map.
            dispatchFragment.setMapController(map);
        }
        replaceFragment(R.id.dispatch_fragment_container, dispatchFragment);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (map != null) {
            // The controller reference is dropped before the map view is destroyed, and the
            // fragment reference is cleared after.
            map = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        dispatchFragment = null;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
    }

    // does not save any instance state
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back is first offered to deliverBackPressed. super.onBackPressed is never called here,
        // so this method never finishes the activity by itself.
        if (!deliverBackPressed() && dispatchFragment != null && dispatchFragment.isAdded()) {
            dispatchFragment.isSwipeBackEnabled();
        }
    }

    /**
     * map状态监听
     */
    @Override
    public void onStatusChangeStart(MapStatusProvider mapStatusProvider) {

    }

    @Override
    public void onStatusChange(final MapStatusProvider mapStatusProvider) {
    }

    @Override
    public void onStatusChangeFinish(MapStatusProvider mapStatusProvider) {
        // Only the finish of a status change is forwarded; the start and in-progress callbacks are
        // empty.
        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 13834, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the fragment and its overlay presenter may still be null if the map moves before
        // the fragment is shown.
        if (dispatchFragment != null && dispatchFragment.getOverlayPresenter() != null) {
            dispatchFragment.getOverlayPresenter().onMarkerClicked(mapStatusProvider);

        }
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from building or replacing the fragment is printed and swallowed, so the
        // map stays up without the fragment.
        try {
            showDispatchFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] setFragmentContainerIds() {
        // The single fragment container id given to the base activity.
        return new int[]{R.id.main_layer_layout};
    }

    /**
     * Exposes the shifted map container as a plain View.
     */
    public View getMapContainer() {
        return mapContainer;
    }
}
