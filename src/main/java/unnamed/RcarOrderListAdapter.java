/*
 * Displays rental-car orders, one row per RcarOrderItemInfo, in a list built on ArrayAdapter, so
 * orders live in the superclass's list. addOrders appends orders but skips any whose orderId is
 * already present, so repeated calls with overlapping orders add each orderId once. getView
 * recycles rows through RcarOrderViewHolder and fills in the order number, status, rental period,
 * pickup and return places, car model and pay area. Taps on the pay button and on the row go to
 * the hosting TripListActivity. addOrders, containsOrder and getView first offer their arguments
 * to PatchProxy.proxy and return its result whenever it reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mode.RcarOrderItemInfo;

import java.util.ArrayList;

/**
 * Description: 城市租车订单列表
 */

public class RcarOrderListAdapter extends ArrayAdapter<RcarOrderItemInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public RcarOrderListAdapter(@NonNull Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Synchronized on the adapter instance; null or empty input is a no-op. Example: the list
     * holds ids 1 and 2, and items carry 2, 3 and 3; only one 3 is appended, because each add is
     * visible to the next containsOrder check.
     */
    synchronized public void addOrders(ArrayList<RcarOrderItemInfo> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15249, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }
        for (RcarOrderItemInfo item : items) {
            if (!containsOrder(item)) {
                add(item);
            }
        }
    }

    /**
     * Linear scan over every current entry comparing orderId, so one addOrders call makes up to
     * current size times batch size comparisons.
     */
    private boolean containsOrder(RcarOrderItemInfo item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15250, new Class[]{RcarOrderItemInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            RcarOrderItemInfo orderInfo = getItem(i);
            if (orderInfo.orderId == item.orderId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15251, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        RcarOrderViewHolder viewHolder = null;
        // With no view to reuse, the layout is inflated, all ten views are found once and kept in
        // the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new RcarOrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rcar_order_list_layout, null);
            viewHolder.orderIdView = (TextView) convertView.findViewById(R.id.order_id);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.order_status_desc);
            viewHolder.takeCarTimeView = (TextView) convertView.findViewById(R.id.take_car_time);
            viewHolder.takeCarLocationView = (TextView) convertView.findViewById(R.id.take_car_location);
            viewHolder.offCarLocationView = (TextView) convertView.findViewById(R.id.off_car_location);
            viewHolder.carTypeView = (TextView) convertView.findViewById(R.id.car_type);
            viewHolder.goToPayButton = (Button) convertView.findViewById(R.id.go_to_pay);
            viewHolder.payButtonLayout = (LinearLayout) convertView.findViewById(R.id.pay_button_layout);
            viewHolder.payTipsView = (TextView) convertView.findViewById(R.id.pay_tips);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RcarOrderViewHolder) convertView.getTag();
        }
        final RcarOrderItemInfo orderInfo = getItem(position);
        if (orderInfo == null) {
            return null;
        }
        viewHolder.orderIdView.setText(orderInfo.orderNo);
        viewHolder.statusView.setText(orderInfo.orderStatusName);
        // Status 7 is drawn grey and every other status in the accent colour; both branches set a
        // colour, so recycled rows are reset.
        if (orderInfo.orderStatus == 7) {
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_dbac6f));
        }

        // rentDays is turned into a String before formatting, so the rent_day format's placeholder
        // must accept a string; for example, rentDays 3 fills it with "3".
        String rentPeriod = orderInfo.leaseDate + "   至   " + orderInfo.returnDate + "  " + String.format(context.getString(R.string.rent_day), "" + orderInfo.rentDays);
        viewHolder.takeCarTimeView.setText(rentPeriod);
        String takeCarStr = context.getString(R.string.take_car_location);
        String takeCarLocation = orderInfo.leaseDeptName;
        // takeMode 1 swaps both the label and the place to send_car_door and sendCarAddress; any
        // other value keeps the take_car_location label and leaseDeptName.
        if (orderInfo.takeMode == 1) {
            takeCarStr = context.getString(R.string.send_car_door);
            takeCarLocation = orderInfo.sendCarAddress;
        }
        String offCarStr = context.getString(R.string.return_car_location);
        String returnCarLocaiton = orderInfo.returnDeptName;
        // Same rule for returning: returnMode 1 uses get_car_door and fetchCarAddress, otherwise
        // return_car_location and returnDeptName.
        if (orderInfo.returnMode == 1) {
            offCarStr = context.getString(R.string.get_car_door);
            returnCarLocaiton = orderInfo.fetchCarAddress;
        }
        // Each line reads label, then city, then place, separated by fixed runs of spaces and a
        // dash.
        String takeCarText = takeCarStr + "    " + orderInfo.leaseCityName + "  —  " + takeCarLocation;
        String returnCarText = offCarStr + "    " + orderInfo.returnCityName + "  —  " + returnCarLocaiton;
        viewHolder.takeCarLocationView.setText(takeCarText);
        viewHolder.offCarLocationView.setText(returnCarText);
        // Splitting happens only when a '|' appears after the first character; a name with none,
        // or whose first '|' is at index 0, is shown unchanged. Example: "A|B" becomes A and B,
        // each followed by two spaces, before the final delete.
        if (orderInfo.vehicleModeName.indexOf("|") > 0) {
            // The pipe is escaped because split takes a regular expression, where a bare | would
            // match the empty string.
            String[] carTypeNames = orderInfo.vehicleModeName.split("\\|");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < carTypeNames.length; i++) {
                builder.append(carTypeNames[i]);
                builder.append("  ");
            }
            builder.delete(builder.length() - 1, builder.length()); //去掉尾部空格
            viewHolder.carTypeView.setText(builder.toString());
        } else {
            viewHolder.carTypeView.setText(orderInfo.vehicleModeName);
        }

        if (!TextUtils.isEmpty(orderInfo.payDescTips)) {
            viewHolder.payTipsView.setVisibility(View.VISIBLE);
            viewHolder.payTipsView.setText(orderInfo.payDescTips);
        } else {
            viewHolder.payTipsView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderInfo.payBtnTips)) {
            viewHolder.goToPayButton.setVisibility(View.VISIBLE);
            viewHolder.goToPayButton.setText(orderInfo.payBtnTips);
        } else {
            viewHolder.goToPayButton.setVisibility(View.GONE);
        }

        // The tips text and the button are shown or hidden independently above; their shared
        // container is hidden only when both are empty.
        if (TextUtils.isEmpty(orderInfo.payDescTips) && TextUtils.isEmpty(orderInfo.payBtnTips)) {
            viewHolder.payButtonLayout.setVisibility(View.GONE);
        } else {
            viewHolder.payButtonLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind and capture this row's orderInfo, so a recycled row
        // acts on its current order.
        viewHolder.goToPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only when DeviceUtils.isFastClick() returns false. The pay center
                // then opens only for btnType 1 and only when the context is a TripListActivity;
                // otherwise the tap does nothing.
                if (!DeviceUtils.isFastClick()) {
                    if (orderInfo.btnType == 1 && context instanceof TripListActivity) {
                        ((TripListActivity) context).openRcarPayCenter(orderInfo);
                    }
                }

            }
        });
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps open the order detail under the same fast-click and TripListActivity
                // checks, but without the btnType condition.
                if (!DeviceUtils.isFastClick()) {
                    if (context instanceof TripListActivity) {
                        ((TripListActivity) context).openRcarOrderDetail(orderInfo);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Static holder with one field per view found in getView, stored as each row's tag.
     */
    public static class RcarOrderViewHolder {
        TextView orderIdView;
        TextView statusView;
        TextView takeCarTimeView;
        TextView takeCarLocationView;
        TextView offCarLocationView;
        TextView carTypeView;
        Button goToPayButton;
        TextView payTipsView;
        LinearLayout payButtonLayout;
        LinearLayout itemLayout;
    }

    /**
     * The id is the position, so it stays tied to an order only while entries are not reordered or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
