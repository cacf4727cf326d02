/*
 * Shows the vehicles for one filter type in a list, lets the user flip the price sort order, and
 * opens a dialog when nothing matches. onCreateView binds the views and then reads arguments.
 * readArguments stores the filter type from the fragment arguments and the order from the activity
 * intent, and loads at once only for the "全部" type. requestVehicleList is also called whenever
 * onVisible reports visible after view creation. Its callback either fills the adapter through
 * showVehicleList or opens a dialog whose button handler, dialogListener, finishes the activity or
 * resets the tab. priceAscending is shared by onClick, showVehicleList and updatePriceIcon.
 */
package com.ixratia.vehicle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.base.fragment.BaseLazyFragment;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.activity.VehicleMainActivity;
import com.ixratia.vehicle.adapter.VehicleListAdapter;
import com.ixratia.vehicle.mapi.carlist.GetVehicleListRequest;
import com.ixratia.vehicle.mode.FilterCar;
import com.ixratia.vehicle.mode.VehicleActiveInfo;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.mode.VehicleListInfo;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.ResourceIds;
import unnamed.ShortleaseOrderFlow;

/**
 * 实现功能：选择车辆逻辑页面
 */

public class SelectCarListFragment extends BaseLazyFragment {
    /**
     * Static hook read by every PatchProxy.proxy call in this class and its anonymous callbacks;
     * when the proxy reports a call as supported, that call returns the proxy's result and skips
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.sticky_vehicle_list)
    ListView stickyVehicleList;
    /**
     * Created anew on each successful load in showVehicleList and null until then, which is why
     * onClick checks it.
     */
    private VehicleListAdapter adapter;
    /**
     * Order read from the activity intent extra "select_car"; it may be null, and it is passed
     * into every request and, when set, into the adapter.
     */
    private ShortleaseOrderInfo shortleaseOrder;

    /**
     * Last filter given to requestVehicleList, cast from its Object argument.
     */
    private FilterCar filterCar;

    /**
     * Type read from the fragment arguments under "FRAGMENTTAD"; it stays null if that entry is
     * missing or of another type.
     */
    private FilterCar.ForType filterType;

    @BindView(R.id.price_layout)
    FrameLayout priceLayout;

    @BindView(R.id.price_icon)
    ImageView priceIcon;

    /**
     * True after an odd number of price taps since the last load; showVehicleList resets it to
     * false when a fresh adapter is set.
     */
    private boolean priceAscending = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // As in every method here, the call is first offered to PatchProxy with its arguments and
        // types, and only an unsupported result lets the body run.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 2723, new Class[]{LayoutInflater.class,
                        ViewGroup.class,
                        Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout root's parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_select_car_list_layout, null);
        // Binding must come before readArguments, because a load started there ends in
        // showVehicleList, which uses stickyVehicleList and priceIcon.
        ButterKnife.bind(this, view);
        readArguments();
        return view;
    }

    /**
     * 按传入车型构建的筛选条件
     */
    private FilterCar defaultFilter = new FilterCar();

    //获取上一界面传递过来的参数
    private void readArguments() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 2724, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Requires the fragment to have been given an arguments bundle.
        Serializable serializable = getArguments().getSerializable("FRAGMENTTAD");
        if (serializable instanceof FilterCar.ForType) {
            filterType = (FilterCar.ForType) serializable;
        }
        if (filterType != null) {
            // The type is added to defaultFilter, which is the filter used both by the initial
            // load and by onVisible.
            defaultFilter.fiterCarForType.add(filterType);
        }
        // Read from the hosting activity's intent rather than the fragment arguments; a missing
        // extra leaves it null.
        shortleaseOrder = (ShortleaseOrderInfo) getActivity().getIntent()
                .getSerializableExtra("select_car");
        if (null != filterType) {
            // Only the "全部" type loads right at view creation; other types wait for onVisible.
            if (filterType.filterCarType.equals("全部")) {
                //去后台请求车辆列表数据
                requestVehicleList(defaultFilter);
            }
        }

    }

    /**
     * 获取请求车辆列表数据
     */
    private void requestVehicleList(Object filter) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{filter}, this,
                changeQuickRedirect, false, 2725, new Class[]{Object.class},
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Without a network connection, the request is skipped and only a "networkFailed" event is
        // logged; hosts that are not a BaseActivity skip this check.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.checkNetworkAndShowError()) {
                MonitorManager.getInstance()
                        .recordSimpleEvent(baseActivity, "networkFailed");
                return;
            }
        }

        GetVehicleListRequest request = new GetVehicleListRequest();
        // The cast requires a FilterCar; any other Object throws ClassCastException.
        filterCar = (FilterCar) filter;
        // A filter holding only the "全部" type sends null as the filter, as with defaultFilter
        // built from that type; any other filter, including "全部" plus more types, is sent as it
        // is.
        if (filterCar.getForType().size() == 1
                && filterCar.getForType().get(0).filterCarType.equals("全部")) {
            //全部车辆，需要特殊处理
            request.setParams(shortleaseOrder, null);
        } else {
            request.setParams(shortleaseOrder, filterCar);
        }
        // The callback sends an empty or failed result to a dialog and a non-empty one to
        // showVehicleList.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<VehicleListInfo>>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<VehicleListInfo>>
                    response) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(
                        new Object[]{response}, this, changeQuickRedirect, false, 2733,
                        new Class[]{HttpMapiResponse.class},
                        Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                // An empty result is logged and answered with the no-vehicle dialog, yet still
                // returns true, just as a shown list does.
                if (isEmpty(response)) {
                    MonitorManager.getInstance()
                            .recordSimpleEvent(getActivity(), "rcar_car_list_no_vehicle_data");
                    showNoVehicleDialog();
                    return true;
                }
                showVehicleList(response.getContent());
                return true;
            }

            // True for a null response, null content, or content whose groups all hold zero
            // vehicles; for example, groups of sizes 0, 0 and 2 return false at the third group.
            private boolean isEmpty(HttpMapiResponse<ArrayList<VehicleListInfo>> response) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(
                        new Object[]{response}, this, changeQuickRedirect, false, 2734,
                        new Class[]{HttpMapiResponse.class},
                        Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return true;
                }
                for (VehicleListInfo v : response.getContent()) {
                    if (v.getVehicleLists().size() > 0) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(
                        new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this,
                        changeQuickRedirect,
                        false, 2735,
                        new Class[]{boolean.class, Object.class},
                        Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                // Every failure logs the same no-data event as an empty success.
                MonitorManager.getInstance().recordSimpleEvent(getActivity(),
                        "rcar_car_list_no_vehicle_data");
                // An HttpMapiResponse error shows its server message only when its code equals
                // BASE_ERROR's, and other codes show nothing; any other error, including null,
                // gets the no-vehicle dialog.
                if (error != null && error instanceof HttpMapiResponse) {
                    HttpMapiResponse response = (HttpMapiResponse) error;
                    if (response.getCode() == MAPIStatus.BASE_ERROR.getCode().intValue()) {
                        ShortleaseOrderFlow.showMessageDialogWithCallback(getActivity(), response
                                .getMsg(), dialogListener);
                    }
                } else {
                    showNoVehicleDialog();
                }
                // Unlike onSuccess, a failure returns false to the caller of the callback.
                return false;
            }
        });
    }

    private void showVehicleList(ArrayList<VehicleListInfo> content) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content}, this,
                changeQuickRedirect, false, 2726, new Class[]{ArrayList.class},
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Flattens all groups into one list in group order; for example, groups of 2 and 3
        // vehicles give a list of 5.
        ArrayList<VehicleInfo> vehicleLists = new ArrayList<>();
        for (VehicleListInfo vehicle : content) {
            vehicleLists.addAll(vehicle.getVehicleLists());
        }
        // A new adapter replaces the previous one on each load.
        adapter = new VehicleListAdapter(this, vehicleLists);
        //携带shortlease  订单中的数据
        if (shortleaseOrder != null) {
            adapter.setOrderInfo(shortleaseOrder);
        }
        // A chosen activity is forwarded to showCarActivity only when the host is a
        // VehicleMainActivity; other hosts ignore it.
        adapter.setActiveSelectListener(new VehicleListAdapter.OnActiveSelectListener() {
            @Override
            public void onActiveSelected(VehicleActiveInfo info) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{info}, this,
                        changeQuickRedirect, false, 2736,
                        new Class[]{VehicleActiveInfo.class},
                        Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                if (getActivity() instanceof VehicleMainActivity) {
                    ((VehicleMainActivity) getActivity()).showCarActivity(info);
                }

            }
        });
        stickyVehicleList.setAdapter(adapter);
        // Resetting the flag and redrawing the icon keeps the arrow in step with the newly set
        // adapter.
        priceAscending = false;
        updatePriceIcon();
    }

    @Override
    public void onVisible(boolean visible) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2727,
                new Class[]{boolean.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Reloads with defaultFilter on every visible transition once the view exists.
        if (visible && viewCreated.get()) {
            requestVehicleList(defaultFilter);
        }
    }

    /**
     * Static description of onClick's execution, built once in the static initializer and used to
     * make the join point that ClickEventTracker receives.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private static void initJoinPoints() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null,
                changeQuickRedirect, true, 2731,
                new Class[0],
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Factory factory = new Factory(
                "SelectCarListFragment.java",
                SelectCarListFragment.class);
        // Describes onClick by its declaring class, its single View parameter named view, and its
        // void return.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0",
                "onClick", "com.ixratia.vehicle.fragment"
                        + ".SelectCarListFragment", "android.view.View", "view",
                "",
                "void"),
                191);
    }

    static {
        // Runs when the class is initialised, so onClickJoinPoint is set before the first click.
        initJoinPoints();
    }

    @OnClick
    void onClick(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this,
                changeQuickRedirect, false, 2728, new Class[]{View.class},
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The join point is built before the branch, so tracking in finally covers every click,
        // including other ids and a body that throws.
        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this,
                this, view);
        try {
            int i = view.getId();
            if (i == R.id.price_layout) {
                MonitorManager.getInstance()
                        .recordSimpleEvent(getActivity(), "rcar_car_list_reorder_vehicle_list_by_price");
                // The flag flips on every tap, but the adapter sort and the icon only update once
                // a list has loaded.
                priceAscending = !priceAscending;
                if (adapter != null) {
                    adapter.toggleSort();
                    updatePriceIcon();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(makeJP);
        }
    }

    private void updatePriceIcon() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 2729, new Class[0],
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Ascending shows the down arrow; the default state shows the up arrow.
        if (priceAscending) {
            priceIcon.setImageResource(R.drawable.icon_price_arrow_down);
        } else {
            priceIcon.setImageResource(R.drawable.icon_price_arrow_up);
        }
    }

    /**
     * Shared by the server-message dialog and the no-vehicle dialog; the button index is not used.
     */
    private DialogCallback dialogListener = new DialogCallback() {
        @Override
        public void onButtonClick(int buttonIndex) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{new Integer(buttonIndex)}, this, changeQuickRedirect, false,
                    2732,
                    new Class[]{int.class},
                    Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
            // For the "全部" type the activity closes; any other type falls back to the default tab
            // when the host is a VehicleMainActivity.
            if (filterType != null && filterType.filterCarType.equals("全部")) {
                getActivity().finish();
            } else {
                if (getActivity() instanceof VehicleMainActivity) {
                    ((VehicleMainActivity) getActivity()).resetToDefaultTab();
                }
            }
        }
    };

    private void showNoVehicleDialog() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 2730, new Class[0],
                Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // One title, one description and one button, all taken from string resources; pressing the
        // button reaches dialogListener.
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(
                getString(R.string.custom_dialog_title),
                getString(R.string.rcar_no_car_for_type),
                getString(R.string.i_known));

        new CommonAlertDialog().show(getActivity(), params, dialogListener);
    }
}
