/*
 * Lists VehicleInfo entries as store rows, each showing store name, address, a distance line and a
 * mean price, with two tappable areas. Tapping the location area opens the store detail screen.
 * Tapping the rent area either starts the order flow directly or shows a price dialog, depending
 * on how many price types the vehicle has. Both rent paths build their order from the
 * ShortleaseOrderInfo given through setOrderInfo, adjusted to the tapped vehicle's department by
 * buildOrderInfo. Each method first consults PatchProxy with its own numeric id and returns early
 * when that result reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.store.detail.ActivityStoreDetail;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.view.CarPriceView;
import com.lorvalix.base.activity.BaseActivity;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangeStoreListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RequestContext host;
    private Context context;
    private ArrayList<VehicleInfo> list = new ArrayList<>();
    /**
     * If setOrderInfo is never called, buildOrderInfo copies from this empty ShortleaseOrderInfo.
     */
    private ShortleaseOrderInfo orderInfo = new ShortleaseOrderInfo();

    /**
     * Takes the Context from the host and copies the vehicles into the adapter's own list. That
     * list is not changed afterwards, so positions captured by the click listeners stay valid.
     */
    public ChangeStoreListAdapter(RequestContext host, ArrayList<VehicleInfo> lists) {
        this.context = host.getMContext();
        this.host = host;
        list.addAll(lists);

    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2687, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getVehicle(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public VehicleInfo getVehicle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2688, new Class[]{Integer.TYPE}, VehicleInfo.class);
        if (result.isSupported) {
            return (VehicleInfo) result.result;
        }
        return list.get(position);
    }

    public void setOrderInfo(ShortleaseOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 2689, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final StoreViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters declared in the XML are not
            // applied; the holder keeps the subviews found here and is stored as the row's tag.
            convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.change_store_item, null);
            holder = new StoreViewHolder();
            holder.titleText = (TextView) convertView.findViewById(ResourceIds.Id.change_store_title);
            holder.addressText = (TextView) convertView.findViewById(ResourceIds.Id.change_store_address);
            holder.takeStoreNameText = (TextView) convertView.findViewById(ResourceIds.Id.change_take_store_name);
            holder.locationLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.location_view);
            holder.serviceTypeIcon = (ImageView) convertView.findViewById(ResourceIds.Id.serviceType);
            holder.carPriceView = (CarPriceView) convertView.findViewById(ResourceIds.Id.car_price_module);
            holder.rentCarLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.rent_car_id);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        final VehicleInfo vehicle = getVehicle(position);
        holder.titleText.setText(vehicle.getFromStoreName());
        String takeStoreName = context.getResources().getString(ResourceIds.String.change_take_store_name);
        // Strips every percent sign from the resource label before the distance description is
        // appended to it.
        takeStoreName = takeStoreName.replaceAll("%", "");
        holder.addressText.setText(vehicle.getFromStoreAddress());
        holder.takeStoreNameText.setText(takeStoreName + vehicle.getDistanceDesc());
        holder.carPriceView.setPrice(vehicle.getPrice().getMeanprice());
        // The listener captures the final position and, when tapped, opens the detail screen for
        // the entry at that position.
        holder.locationLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                preClinit();
            }

            private static JoinPoint.StaticPart staticPart;

            // Runs once from the static initializer and builds the JoinPoint static part
            // describing this onClick, which every click then reuses to create its JoinPoint.
            private static void preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the listener's own class
                Factory jf = new Factory("ChangeStoreListAdapter.java", new Object() {}.getClass().getEnclosingClass());
                staticPart = jf.makeSJP("method-execution", jf.makeMethodSig("1", "onClick", "com.ixratia.vehicle.adapter.ChangeStoreListAdapter$1", "android.view.View", "v", "", "void"), 105);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2693, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                // The try/finally makes trackClick run even when opening the store detail throws.
                try {
                    openStoreDetail(list.get(position));
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        holder.rentCarLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                preClinit();
            }

            private static JoinPoint.StaticPart staticPart;

            // Same one-time setup as the location listener, describing this listener's onClick.
            private static void preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2696, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the listener's own class
                Factory jf = new Factory("ChangeStoreListAdapter.java", new Object() {}.getClass().getEnclosingClass());
                staticPart = jf.makeSJP("method-execution", jf.makeMethodSig("1", "onClick", "com.ixratia.vehicle.adapter.ChangeStoreListAdapter$2", "android.view.View", "v", "", "void"), 114);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2695, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                try {
                    VehicleInfo vehicielInfo = list.get(position);
                    // Nothing happens, not even the count, when the price or its type list is null
                    // or empty. A single type goes straight into ShortleaseOrderFlow.startOrder
                    // with index 0; two or more open the price dialog instead. After either branch
                    // the host's slRentCar count is bumped, which needs the context to be a
                    // BaseActivity.
                    if (vehicielInfo.getPrice() != null && !ShortleaseOrderFlow.isListEmpty(vehicielInfo.getPrice().getType())) {
                        if (vehicielInfo.getPrice().getType().size() == 1) {
                            // vehicle was read at bind time for the same position, so it is the
                            // same object as vehicielInfo, since the list never changes after
                            // construction.
                            ShortleaseOrderInfo orderInfo = buildOrderInfo(vehicle);
                            ShortleaseOrderFlow.startOrder(host, orderInfo, vehicle, 0);

                        } else {
                            showChangeDialog(vehicielInfo);
                        }
                        ((BaseActivity) context).addCount(context, "slRentCar");
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }

            }
        });
        return convertView;
    }

    /**
     * 跳转到门店详情
     */
    private void openStoreDetail(VehicleInfo vehicleInfo) {
        if (PatchProxy.proxy(new Object[]{vehicleInfo}, this, changeQuickRedirect, false, 2690, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the store id is set on the StoreInfo, taken from the vehicle's lease department. A
        // null vehicle opens nothing.
        StoreInfo storeInfo = new StoreInfo();
        if (vehicleInfo != null) {
            Intent intent = new Intent();
            storeInfo.setId(vehicleInfo.getLeaseDepartmentId());
            intent.setClass(context, ActivityStoreDetail.class);
            intent.putExtra("commitIsShow", false);
            intent.putExtra("store_info", storeInfo);
            this.context.startActivity(intent);
        }

    }


    /**
     * 显示渠道大于1 时切换渠道的dialog
     */
    private void showChangeDialog(VehicleInfo vehicielInfo) {
        if (PatchProxy.proxy(new Object[]{vehicielInfo}, this, changeQuickRedirect, false, 2691, new Class[]{VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null vehicle shows nothing. Otherwise the dialog gets an order adjusted to this
        // vehicle plus the "chang_store_type" tag.
        if (vehicielInfo != null) {
            ShortleaseOrderInfo orderInfo = buildOrderInfo(vehicielInfo);
            CarPriceDialog priceDialog = new CarPriceDialog(this.host, orderInfo, vehicielInfo, "chang_store_type");
            priceDialog.show();
        }

    }

    @NonNull
    private ShortleaseOrderInfo buildOrderInfo(VehicleInfo vehicielInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vehicielInfo}, this, changeQuickRedirect, false, 2692, new Class[]{VehicleInfo.class}, ShortleaseOrderInfo.class);
        if (result.isSupported) {
            return (ShortleaseOrderInfo) result.result;
        }
        // Works on a fresh ShortleaseOrderInfo filled by copy from the stored one and returns it,
        // so every call starts from the same stored template.
        ShortleaseOrderInfo orderInfo = new ShortleaseOrderInfo();
        orderInfo.copy(this.orderInfo);
        // Same city, same store and no addresses for both pickup and return moves both departments
        // to the vehicle's store. For example, take and return "12" with vehicle department 34
        // become "34" and "34".
        if (orderInfo.selectCarInfo.takecityId.equals(orderInfo.selectCarInfo.returnCityId) && orderInfo.selectCarInfo.takeDeptId.equals(orderInfo.selectCarInfo.returnDeptId) &&
                TextUtils.isEmpty(orderInfo.selectCarInfo.takeAddress) && TextUtils.isEmpty(orderInfo.selectCarInfo.returnAddress)) {
            orderInfo.selectCarInfo.takeDeptId = String.valueOf(vehicielInfo.getLeaseDepartmentId());
            orderInfo.selectCarInfo.returnDeptId = String.valueOf(vehicielInfo.getLeaseDepartmentId());
        } else if (!orderInfo.selectCarInfo.takeDeptId.equals(orderInfo.selectCarInfo.returnDeptId) || !TextUtils.isEmpty(orderInfo.selectCarInfo.takeAddress) || !TextUtils.isEmpty(orderInfo.selectCarInfo.returnAddress)) {
            orderInfo.selectCarInfo.takeDeptId = String.valueOf(vehicielInfo.getLeaseDepartmentId());
        }
        return orderInfo;
    }

    /**
     * Holds the row's subviews, found once at inflation and kept as the row view's tag.
     */
    public class StoreViewHolder {
        TextView titleText;
        TextView addressText;
        TextView takeStoreNameText;
        ImageView serviceTypeIcon;
        CarPriceView carPriceView;
        LinearLayout rentCarLayout;
        LinearLayout locationLayout;
    }

}
