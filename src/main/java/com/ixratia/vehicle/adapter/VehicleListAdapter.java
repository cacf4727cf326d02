/*
 * Feeds a ListView of vehicles: one row per vehicle followed by a single footer row, with the
 * vehicles kept in a sorted copy that puts available ones first and orders each group by mean
 * price. getView binds each vehicle row through ViewHolder, shows a promotion list sized to its
 * full height, and wires clicks. An available vehicle leads to the price details screen, the order
 * flow or a price-type dialog, and an unavailable one to the store change screen. Clicks read
 * orderInfo at click time and build order data in a new object filled from it. Most methods first
 * offer the call to PatchProxy and run their own body only when the proxy does not handle it, and
 * each click handler reports to ClickEventTracker.
 */
package com.ixratia.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.activity.ChangeStoreActivity;
import com.ixratia.vehicle.activity.ShortleaseCarDetailActivity;
import com.ixratia.vehicle.activity.VehicleMainActivity;
import com.ixratia.vehicle.mode.VehicleActiveInfo;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.view.CarInfoView;
import com.ixratia.vehicle.view.CarPriceView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.sdk.Sdk;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ActiveListAdapter;
import com.lorvalix.base.fragment.BaseFragment;
import unnamed.ShortleaseOrderFlow;
import unnamed.CarPriceDialog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import unnamed.ClickEventTracker;

public class VehicleListAdapter extends BaseAdapter {
    /**
     * Passed to PatchProxy.proxy at the start of most methods; when a call reports isSupported,
     * the method returns the proxied result and skips its own body. Each anonymous class below
     * keeps its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseFragment host;
    private final Context context;
    /**
     * Current sort direction; it starts false, so the constructor sorts ascending by mean price,
     * and toggleSort flips it.
     */
    private boolean descending = false;
    /**
     * Rows in display order, available vehicles first; it always holds a list made by this
     * adapter, never the caller's list.
     */
    private ArrayList<VehicleInfo> vehicles;
    private OnActiveSelectListener listener;

    /**
     * The order info is read only when a row is clicked or an order is built, so a value set after
     * rows are shown still applies to later clicks.
     */
    public void setOrderInfo(ShortleaseOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    private ShortleaseOrderInfo orderInfo;
   
    /**
     * 车辆列表点击事件回调
     */
    public interface OnActiveSelectListener {
        /**
         * Called with the promotion entry the user tapped in a row's preferential list, taken by
         * position from that vehicle's active list.
         */
        void onActiveSelected(VehicleActiveInfo active);
    }

    /**
     * The field is always null at this point, so a fresh list is made; a null argument leaves the
     * adapter with only the footer row. The input is copied and sorted ascending, so later changes
     * to the caller's list are not seen.
     */
    public VehicleListAdapter(BaseFragment host, ArrayList<VehicleInfo> vehicles) {
        this.host = host;
        this.context = host.getMContext();
        if (this.vehicles == null) {
            this.vehicles = new ArrayList<VehicleInfo>();
        }
        if (vehicles != null) {
            this.vehicles.addAll(sortVehicles(vehicles, descending));
        }
    }

    public void setActiveSelectListener(OnActiveSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Re-sorts the rows in the opposite price direction, refreshes the list, and returns the new
     * direction, where true means descending. Available vehicles stay ahead of unavailable ones in
     * both directions.
     */
    public boolean toggleSort() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2703, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean newToggle = !descending;
        vehicles = sortVehicles(vehicles, newToggle);
        // getView does not read descending, so updating it after the refresh does not change what
        // is drawn.
        notifyDataSetChanged();
        descending = newToggle;
        return newToggle;
    }

    @Override
    public int getCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2704, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // One row more than there are vehicles, for the footer: with 3 vehicles the count is 4 and
        // position 3 is the footer. An empty list still shows the footer.
        return vehicles.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getVehicle(i);
    }

    /**
     * Returns null for any index at or past the vehicle count, which includes the footer position.
     */
    public VehicleInfo getVehicle(int i) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2705, new Class[]{Integer.TYPE}, VehicleInfo.class);
        if (patchResult.isSupported) {
            return (VehicleInfo) patchResult.result;
        }
        if (i < vehicles.size()) {
            return vehicles.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(i), convertView, viewGroup}, this, changeQuickRedirect, false, 2706, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        // Footer rows are inflated anew on each call and never take a recycled view, so
        // convertView is only reused for vehicle rows.
        int type = getItemViewType(i);
        if (type == 1) {
            return View.inflate(context, R.layout.vehiclet_list_view_bottom_item_layout, null);
        } else {
            final ViewHolder viewHolder;
            View view;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise the item
            // layout is inflated and bound, and the holder is stored as the tag for the next
            // reuse.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            } else {
                view = View.inflate(context, R.layout.rcar_vehicle_list_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            final VehicleInfo vehicle = getVehicle(i);
            // The image is requested at the width and height set in the layout for the image view,
            // passing the default car icon for both drawable arguments.
            ViewGroup.LayoutParams layoutParams = viewHolder.carImage.getLayoutParams();
           Sdk.getLocationService().loadImageBounded(vehicle.getVehiclePic(), viewHolder.carImage, layoutParams.width, layoutParams.height, R.drawable.default_car_icon, R.drawable.default_car_icon);
          // Unavailable vehicles are drawn at 40% opacity; the alpha is set in both branches
          // because a recycled row may carry the other value.
          if (vehicle.isHave()) {
                viewHolder.carImage.setAlpha(1.0f);
            } else {
                viewHolder.carImage.setAlpha(0.4f);
            }
            viewHolder.carInfoView.setVehicleInfo(vehicle);
            viewHolder.carPriceView.setPrice(vehicle.getPrice().getMeanprice());
            ListView listView = viewHolder.preferentialLayout;
            // The promotion list is shown only when the vehicle has entries; a new
            // ActiveListAdapter and click listener are set on every bind, so a recycled row does
            // not keep the previous vehicle's entries.
            if (!ShortleaseOrderFlow.isListEmpty(vehicle.getActiveList())) {
                listView.setVisibility(View.VISIBLE);
                ActiveListAdapter activeListAdapter = new ActiveListAdapter(context, vehicle.getActiveList());
                listView.setAdapter(activeListAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Built once per anonymous class in its static initializer and reused on every
                    // click to create the tracking join point.
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initStaticPart();
                    }

                    private static void initStaticPart() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2714, new Class[0], Void.TYPE).isSupported)
                            return;
                        Factory factory = new Factory("VehicleListAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onItemClick", "com.ixratia.vehicle.adapter.VehicleListAdapter$1",
                                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "",
                                        "void"), 142);
                    }

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2713, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            // The listener is optional; the tapped entry comes from the same
                            // active list that backs the inner adapter, so the position lines up
                            // with it.
                            if (listener != null) {
                                listener.onActiveSelected(vehicle.getActiveList().get(position));
                            }
                        } finally {
                            // In finally so the click is tracked even when the listener throws.
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                });
                
                // Sizes the inner list to show every entry at once: each item view is built and
                // measured with unspecified constraints, and dividers sit only between items. For
                // 3 items of 40 px and a 2 px divider the height is 120 + 2 × 2 = 124.
                int totalHeight = 0;
                for (int j = 0; j < activeListAdapter.getCount(); j++) {
                    View listItem = activeListAdapter.getView(j, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + (listView.getDividerHeight() * (activeListAdapter.getCount() - 1));
                listView.setLayoutParams(params);
            } else {
                listView.setVisibility(View.GONE);
            }

            // Available vehicle: carFullIcon, ausgebuchtId and specialLayout are hidden, and the
            // price and unit take the grey_1 color.
            if (vehicle.isHave()) {
                viewHolder.carFullIcon.setVisibility(View.GONE);
                viewHolder.ausgebuchtId.setVisibility(View.GONE);
                viewHolder.carPriceView.setPriceColor(R.color.rcar_car_selection_grey_1);
                viewHolder.carPriceView.setUnitColor(R.color.rcar_car_selection_grey_1);
                viewHolder.specialLayout.setVisibility(View.GONE);
                // The price details entry appears only when a price exists and has day details; a
                // null price hides it instead of failing.
                if ((vehicle.getPrice() == null) || ShortleaseOrderFlow.isListEmpty(vehicle.getPrice().getDaydetails())) {
                    viewHolder.priceQueryLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.priceQueryLayout.setVisibility(View.VISIBLE);
                }
                // Opens ShortleaseCarDetailActivity with this vehicle and the current order info
                // as extras; the listener is set even when the layout is hidden.
                viewHolder.priceQueryLayout.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initStaticPart();
                    }

                    private static void initStaticPart() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2716, new Class[0], Void.TYPE).isSupported)
                            return;
                        Factory factory = new Factory("VehicleListAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.adapter.VehicleListAdapter$2", "android.view.View",
                                        "v", "", "void"), 179);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2715, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                        try {
                            Intent intent = new Intent(context, ShortleaseCarDetailActivity.class);
                            intent.putExtra("vehicleList", vehicle);
                            intent.putExtra("carInfo", orderInfo);
                            context.startActivity(intent);
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
                viewHolder.fullView.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initStaticPart();
                    }

                    private static void initStaticPart() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2718, new Class[0], Void.TYPE).isSupported)
                            return;
                        Factory factory = new Factory("VehicleListAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.adapter.VehicleListAdapter$3", "android.view.View",
                                        "v", "", "void"), 190);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2717, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                        // context must be a VehicleMainActivity because it is cast for this
                        // counter call; the second count below casts it to BaseActivity.
                        try {
                            ((VehicleMainActivity) context).addCount(context, "CX_cheliang");

                            // With no price or no price types there is nothing to order, so the
                            // click ends here; the return still runs the tracking in finally but
                            // skips the slRentCar count.
                            if (vehicle.getPrice() == null || ShortleaseOrderFlow.isListEmpty(vehicle.getPrice().getType())) {
                                return;
                            }

                            // A single price type goes straight into
                            // ShortleaseOrderFlow.startOrder with 0 as the last argument; several
                            // types open CarPriceDialog first.
                            if (vehicle.getPrice().getType().size() == 1) {
                                ShortleaseOrderInfo buildOrderInfo = buildOrderInfo(vehicle);
                                ShortleaseOrderFlow.startOrder(host, buildOrderInfo, vehicle, 0);
                            } else {
                                showTypeDialog(vehicle);
                            }

                            ((BaseActivity) context).addCount(context, "slRentCar");
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            } else {
                // Unavailable vehicle: carFullIcon and ausgebuchtId are shown, price details and
                // specialLayout are hidden, the colors switch to grey_2, and tapping the row opens
                // the store change screen instead of ordering.
                viewHolder.carFullIcon.setVisibility(View.VISIBLE);
                viewHolder.ausgebuchtId.setVisibility(View.VISIBLE);
                viewHolder.priceQueryLayout.setVisibility(View.GONE);
                viewHolder.specialLayout.setVisibility(View.GONE);
                viewHolder.carPriceView.setPriceColor(R.color.rcar_car_selection_grey_2);
                viewHolder.carPriceView.setUnitColor(R.color.rcar_car_selection_grey_2);
                viewHolder.fullView.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initStaticPart();
                    }

                    private static void initStaticPart() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2720, new Class[0], Void.TYPE).isSupported)
                            return;
                        Factory factory = new Factory("VehicleListAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixratia.vehicle.adapter.VehicleListAdapter$4", "android.view.View",
                                        "v", "", "void"), 222);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2719, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                        try {
                            openChangeStore(vehicle);
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            }
            return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2707, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // The last position, getCount() - 1, is the footer and gets type 1; other rows use
        // BaseAdapter's default type 0. With 4 rows only position 3 is type 1.
        if ((getCount() - 1) == position) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2708, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // BaseAdapter's default of one type plus one for the footer gives 2, which covers the
        // types 0 and 1 returned above.
        return super.getViewTypeCount() + 1;
    }

    /**
     * Used when a vehicle has more than one price type: opens CarPriceDialog with an order built
     * for this vehicle and the "common_type" tag. It does nothing for a null vehicle.
     */
    private void showTypeDialog(VehicleInfo vehicle) {
        if (PatchProxy.proxy(new Object[]{vehicle}, this, changeQuickRedirect, false, 2709, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == vehicle)
            return;
        ShortleaseOrderInfo buildOrderInfo = buildOrderInfo(vehicle);
        CarPriceDialog changeStoreDialog = new CarPriceDialog(host, buildOrderInfo, vehicle, "common_type");
        changeStoreDialog.show();
    }

    @NonNull
    private ShortleaseOrderInfo buildOrderInfo(VehicleInfo vehicle) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{vehicle}, this, changeQuickRedirect, false, 2710, new Class[]{VehicleInfo.class}, ShortleaseOrderInfo.class);
        if (patchResult.isSupported) {
            return (ShortleaseOrderInfo) patchResult.result;
        }
        ShortleaseOrderInfo buildOrderInfo = new ShortleaseOrderInfo();
        buildOrderInfo.copy(orderInfo);
        //未填写取还车地址时，使用车辆自身的取还门店
        if (TextUtils.isEmpty(buildOrderInfo.selectCarInfo.takeAddress) && TextUtils.isEmpty(buildOrderInfo.selectCarInfo.returnAddress)) {
            buildOrderInfo.selectCarInfo.takeDeptId = String.valueOf(vehicle.getLeaseDepartmentId());
            buildOrderInfo.selectCarInfo.returnDeptId = String.valueOf(vehicle.getReturnDepartmentId());
        }
        return buildOrderInfo;
    }

    /**
     * Starts ChangeStoreActivity with the vehicle, the order info and the host activity's
     * requireCompletion flag, so context must be a VehicleMainActivity for that read. A null
     * vehicle does nothing.
     */
    private void openChangeStore(VehicleInfo vehicle) {
        if (PatchProxy.proxy(new Object[]{vehicle}, this, changeQuickRedirect, false, 2711, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (vehicle != null) {
            Intent intent = new Intent();
            intent.setClass(context, ChangeStoreActivity.class);
            intent.putExtra("vehicle_info", vehicle);
            intent.putExtra("order_Info", orderInfo);
            intent.putExtra("requireCompletion", ((VehicleMainActivity)context).requireCompletion);
            context.startActivity(intent);

        }

    }

    /**
     * Holds one row's child views; ButterKnife.bind fills the annotated fields through
     * VehicleListAdapter$ViewHolder_ViewBinding, which fails if any of these ids is missing from
     * the row layout.
     */
    public class ViewHolder {
        @BindView(R.id.car_info_module)
        CarInfoView carInfoView;
        @BindView(R.id.car_price_module)
        CarPriceView carPriceView;
        @BindView(R.id.car_image)
        ImageView carImage;
        @BindView(R.id.car_full_icon)
        TextView carFullIcon;
        @BindView(R.id.preferential_layout)
        ListView preferentialLayout;
        @BindView(R.id.car_query)
        TextView carQuery;
        @BindView(R.id.price_query_layout)
        RelativeLayout priceQueryLayout;
        @BindView(R.id.ausgebucht_id)
        RelativeLayout ausgebuchtId;
        @BindView(R.id.full_view)
        LinearLayout fullView;
        @BindView(R.id.bottom_layout)
        RelativeLayout bottomLayout;
        @BindView(R.id.economize_price)
        TextView economizePrice;
        @BindView(R.id.cost_price)
        TextView costPrice;
        @BindView(R.id.special_layout)
        LinearLayout specialLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns a sorted copy and leaves the input list unchanged. Available vehicles come before
     * unavailable ones, and within each group mean price is ascending, or descending when the flag
     * is true. For available A at 300, unavailable B at 100 and available C at 200, ascending
     * gives C, A, B and descending gives A, C, B.
     */
    private ArrayList<VehicleInfo> sortVehicles(ArrayList<VehicleInfo> vehicles, final boolean descending) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{vehicles, new Byte(descending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2712, new Class[]{ArrayList.class, Boolean.TYPE}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList<VehicleInfo>) patchResult.result;
        }
        ArrayList<VehicleInfo> result = new ArrayList<VehicleInfo>(vehicles);
        // Collections.sort is stable, so vehicles with equal availability and price keep their
        // relative order.
        Collections.sort(result, new Comparator<VehicleInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(VehicleInfo v1, VehicleInfo v2) {
                PatchProxyResult comparePatchResult = PatchProxy.proxy(new Object[]{v1, v2}, this, changeQuickRedirect, false, 2721, new Class[]{VehicleInfo.class, VehicleInfo.class}, Integer.TYPE);
                if (comparePatchResult.isSupported) {
                    return ((Integer) comparePatchResult.result).intValue();
                } else if (v1.isHave() != v2.isHave()) {
                    return v1.isHave() ? -1 : 1;
                } else {
                    Integer p1 = Integer.valueOf(v1.getPrice().getMeanprice());
                    Integer p2 = Integer.valueOf(v2.getPrice().getMeanprice());
                    return descending ? (p2.compareTo(p1)) : (p1.compareTo(p2));
                }
            }
        });
        return result;
    }
}
