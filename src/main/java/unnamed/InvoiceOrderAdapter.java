/*
 * Renders a list of trip orders for invoicing. setOrders swaps in the caller's list, and getView
 * fills each row with the order's time, pick-up and drop-off places, member name and phone, order
 * amount and payable amount. Rows reuse recycled views through a ViewHolder kept as the view's
 * tag. Methods that call PatchProxy.proxy return its result instead of running their own body
 * whenever that result reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class InvoiceOrderAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<OrderInfoModel> orders = new ArrayList<>();

    public static class ViewHolder {
        TextView billTime;
        TextView getOffLocation;
        LinearLayout getOffLayout;
        TextView getOnLocation;
        TextView payMoney;
        TextView personName;
        TextView personTelPhone;
        TextView orderMoney;
    }

    public InvoiceOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged, so an attached
     * list view shows the new data only after a refresh is triggered. A null list makes getCount
     * return 0.
     */
    public void setOrders(List<OrderInfoModel> data) {
        this.orders = data;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16163, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.orders != null ? this.orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object[] objArr = new Object[]{new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16164, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.orders != null ? this.orders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        Object[] objArr = new Object[]{new Integer(position), convertView2, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16165, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder viewHolder;
        if (convertView2 == null) {
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.activity_bill_ent_invoice_order_list_info_item, null);
            viewHolder = new ViewHolder();
            viewHolder.billTime = (TextView) convertView2.findViewById(R.id.billtime);
            viewHolder.getOnLocation = (TextView) convertView2.findViewById(R.id.get_on_location_text);
            viewHolder.getOffLocation = (TextView) convertView2.findViewById(R.id.get_off_location_text);
            viewHolder.personName = (TextView) convertView2.findViewById(R.id.person_name);
            viewHolder.personTelPhone = (TextView) convertView2.findViewById(R.id.person_tel_phone);
            viewHolder.orderMoney = (TextView) convertView2.findViewById(R.id.tv_order_money);
            viewHolder.payMoney = (TextView) convertView2.findViewById(R.id.tv_pay_money);
            viewHolder.getOffLayout = (LinearLayout) convertView2.findViewById(R.id.ll_get_off_location);
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView2.getTag();
        }
        // Uses the entry at this position directly. Every field is written on each bind, so a
        // recycled row keeps nothing from its previous order.
        OrderInfoModel orderModel = this.orders.get(position);
        viewHolder.billTime.setText(orderModel.getOrderTime());
        viewHolder.getOnLocation.setText(orderModel.getBoardPosition());
        viewHolder.getOffLocation.setText(orderModel.getOffPosition());
        viewHolder.personName.setText(orderModel.getMemberName());
        viewHolder.personTelPhone.setText(orderModel.getMemberPhone());
        // The amount is placed between the two literal words, so an order money of 25 shows as
        // 订单25元.
        viewHolder.orderMoney.setText("订单" + orderModel.getOrderMoney() + "元");
        // Concatenating with an empty string turns the payable amount into a String before it
        // reaches setText.
        viewHolder.payMoney.setText("" + orderModel.getPayableMoney());
        // Both branches are needed because rows are recycled: a row that hid the drop-off block
        // for one order must show it again for the next. 0 is View.VISIBLE, and 8 is View.GONE,
        // which also removes the block's space from the layout.
        if (orderModel.getShowEndPoint()) {
            viewHolder.getOffLayout.setVisibility(0);
        } else {
            viewHolder.getOffLayout.setVisibility(8);
        }
        return convertView2;
    }
}
