/*
 * Shows a list of stores that can take over a short-lease order. onCreate reads the order and
 * vehicle from the intent extras and reports them through ShortleaseOrderFlow. It then fills the
 * header views, registers a close callback with HomeDataCache and sends GetChangeStoreRequest. The
 * request's callback either fills the ListView through ChangeStoreListAdapter or shows
 * DataEmptyFragment, or a message dialog on a base error. orderInfo and vehicleInfo are shared by
 * the header, the request and the adapter. Each non-empty method first asks PatchProxy whether it
 * handles the call and returns early if it does.
 */
package com.ixratia.vehicle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.base.fragment.DataEmptyFragment;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.mapi.changestore.GetChangeStoreRequest;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.view.CarInfoView;
import com.ixratia.vehicle.view.CarPriceView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;

import unnamed.ChangeStoreListAdapter;
import unnamed.FinishCallback;
import unnamed.HomeDataCache;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ResourceIds;
import unnamed.ShortleaseOrderFlow;

public class ChangeStoreActivity extends BaseActivity {
    /**
     * Static redirect handle passed to the PatchProxy.proxy calls in this class's own methods;
     * each anonymous class below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "order_Info" extra and may be null when the extra is absent; initViews then
     * skips the header, while the request and adapter still receive the value as is.
     */
    private ShortleaseOrderInfo orderInfo;
    private VehicleInfo vehicleInfo;

    private TextView titleView;
    private ImageView carImage;
    private TextView storeIdView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2633, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.base_change_store_main);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
        // Both extras must be read before initViews and requestChangeStores run, since those
        // methods use these fields.
        orderInfo = (ShortleaseOrderInfo) getIntent().getSerializableExtra("order_Info");
        vehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicle_info");
        ShortleaseOrderFlow.reportOrderTrack(ChangeStoreActivity.this, orderInfo, "rcar_change_store_orderinfo", vehicleInfo, "rcar_change_store_vehicleinfo");
        initViews();

        // Close this screen when callback 1000 is fired; removed again in onDestroy
        HomeDataCache.getInstance().addCallback(1000, new FinishCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2639, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        // Sent after initViews so that listView is already assigned when the success handler calls
        // showStoreList.
        requestChangeStores();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops the callback registered under key 1000 in onCreate, so the shared cache no longer
        // holds this activity's finish listener.
        HomeDataCache.getInstance().removeCallbacks(false, 1000);
    }

    private void requestChangeStores() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GetChangeStoreRequest request = new GetChangeStoreRequest();
        request.setParams(orderInfo, vehicleInfo);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<VehicleInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<VehicleInfo>> arrayListHttpMapiResponse) {
                // When the proxy handles the call, its Boolean result is returned instead of the
                // body's.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{arrayListHttpMapiResponse}, this, changeQuickRedirect, false, 2640, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                ArrayList<VehicleInfo> vehicles = arrayListHttpMapiResponse.getContent();
                // Null or zero-size content counts as no stores; for example, an empty list skips
                // the adapter, shows the empty view with its close option, and returns false.
                if (vehicles != null && vehicles.size() != 0) {
                    showStoreList(vehicles);
                    return true;
                }
                showEmptyFragment(getString(ResourceIds.String.store_no_car_data),true);

                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 2641, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // A null response or one that is not an HttpMapiResponse shows the empty view and
                // returns true.
                if (response == null || !(response instanceof HttpMapiResponse)) {
                    showEmptyFragment(getString(ResourceIds.String.store_no_car_data),true);
                    return true;
                }
                HttpMapiResponse mapiResponse = (HttpMapiResponse) response;
                // Other failures return false, and a dialog with the server message appears only
                // when the code equals the code of MAPIStatus.BASE_ERROR.
                if (mapiResponse.getCode() == MAPIStatus.BASE_ERROR.getCode().intValue()) {
                    ShortleaseOrderFlow.showMessageDialog(context, mapiResponse.getMsg());
                }
                return false;
            }
        });
    }

    private void showStoreList(ArrayList<VehicleInfo> vehicles) {
        if (PatchProxy.proxy(new Object[]{vehicles}, this, changeQuickRedirect, false, 2636, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is built on each success and replaces any adapter already set on the list;
        // it also gets the order so rows can use it.
        ChangeStoreListAdapter adapter = new ChangeStoreListAdapter(this, vehicles);
        adapter.setOrderInfo(orderInfo);
        listView.setAdapter(adapter);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) findViewById(ResourceIds.Id.base_title);
        carImage = (ImageView) findViewById(ResourceIds.Id.changge_car_image);
        storeIdView = (TextView) findViewById(ResourceIds.Id.store_id);
        listView = (ListView) findViewById(ResourceIds.Id.change_store_listview);
        titleView.setText(getResources().getString(ResourceIds.String.change_store));
        findViewById(ResourceIds.Id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2642, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        // The header is filled only when both extras are present; otherwise the views keep their
        // layout defaults.
        if (vehicleInfo != null && orderInfo != null) {
            ViewGroup.LayoutParams params = carImage.getLayoutParams();
            // The picture is loaded within the image view's layout width and height, with
            // default_car_icon given for both fallback drawables.
            Sdk.getLocationService().loadImageBounded(vehicleInfo.getVehiclePic(), carImage, params.width, params.height,
                    ResourceIds.Drawable2.default_car_icon, ResourceIds.Drawable2.default_car_icon);
            storeIdView.setText(orderInfo.selectCarInfo.takeDeptName);
            CarPriceView carPriceView = (CarPriceView) findViewById(ResourceIds.Id.car_price_module);
            carPriceView.setPrice(vehicleInfo.getPrice().getMeanprice());
            CarInfoView carInfoView = (CarInfoView) findViewById(ResourceIds.Id.car_info_module);
            carInfoView.setVehicleInfo(vehicleInfo);
        }
    }

    public void showEmptyFragment(String emptyInfo,boolean showClose) {
        if (PatchProxy.proxy(new Object[]{emptyInfo, new Byte(showClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2638, new Class[]{String.class,boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message, the close flag and a tag are passed as arguments to DataEmptyFragment.
        Bundle bundle = new Bundle();
        bundle.putString("msg", emptyInfo);
        bundle.putBoolean("is_close",showClose );
        bundle.putString("tag", "empty_fragment");
        // The fragment is placed in the base_extra_layout container.
        showFragment(ResourceIds.Id.base_extra_layout, DataEmptyFragment.class, bundle, null);
    }

    /**
     * Left empty, so dismissing the network dialog does nothing on this screen.
     */
    @Override
    public void onNetworkDlgDismiss() {
    }
}
