/*
 * Read-only list adapter showing order summaries for an invoice. setItems swaps in the list,
 * getCount and getItem read it behind null guards, and getView fills one row per OrderInfoModel
 * with time, addresses, passenger details and two money amounts. Each of the count, item and view
 * methods first passes its call to PatchProxy and returns the proxied value when it is supported.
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

public class OrderInfoAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Starts empty, so the list has zero rows before setItems is called.
     */
    private List<OrderInfoModel> items = new ArrayList<>();

    public void setItems(List<OrderInfoModel> infoModels) {
        // Replaces the reference without calling notifyDataSetChanged, so the caller must notify
        // for the list to refresh; a null list makes getCount return 0 and getItem return null.
        items = infoModels;
    }

    public OrderInfoAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17150, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 17151, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not anything stable per order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 17152, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        OrderInfoViewHolder holder;
        if (convertView == null) {
            // A new row gets its holder stored as its tag; recycled rows take it back from the
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_invoice_order_list_info_item, null);
            holder = new OrderInfoViewHolder();
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.billtime);
            holder.boardPositionText = (TextView) convertView.findViewById(R.id.get_on_location_text);
            holder.offPositionText = (TextView) convertView.findViewById(R.id.get_off_location_text);
            holder.memberNameText = (TextView) convertView.findViewById(R.id.person_name);
            holder.memberPhoneText = (TextView) convertView.findViewById(R.id.person_tel_phone);
            holder.orderMoneyText = (TextView) convertView.findViewById(R.id.tv_order_money);
            holder.payableMoneyText = (TextView) convertView.findViewById(R.id.tv_pay_money);
            holder.endPointLayout = (LinearLayout) convertView.findViewById(R.id.ll_get_off_location);
            convertView.setTag(holder);
        } else {
            holder = (OrderInfoViewHolder) convertView.getTag();
        }

        // No null guard is needed here, since a list view only asks for positions below getCount,
        // which is 0 when the list is null.
        OrderInfoModel orderInfoModel = items.get(position);
        holder.orderTimeText.setText(orderInfoModel.getOrderTime());
        holder.boardPositionText.setText(orderInfoModel.getBoardPosition());
        holder.offPositionText.setText(orderInfoModel.getOffPosition());
        holder.memberNameText.setText(orderInfoModel.getMemberName());
        holder.memberPhoneText.setText(orderInfoModel.getMemberPhone());
        // The order amount is wrapped in fixed text, so an amount of 25 shows as 订单25元, while the
        // payable amount is shown bare through string concatenation.
        holder.orderMoneyText.setText("订单" + orderInfoModel.getOrderMoney() + "元");
        holder.payableMoneyText.setText(orderInfoModel.getPayableMoney() + "");
        // Both branches set visibility, so a recycled row never keeps the previous order's
        // drop-off section.
        if (orderInfoModel.getShowEndPoint()) {
            holder.endPointLayout.setVisibility(View.VISIBLE);
        } else {
            holder.endPointLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static holder, so it keeps no reference to the adapter.
     */
    public static class OrderInfoViewHolder {
        TextView orderTimeText;
        TextView boardPositionText;
        TextView offPositionText;
        TextView memberNameText;
        TextView memberPhoneText;
        TextView payableMoneyText;
        TextView orderMoneyText;
        LinearLayout endPointLayout;
    }
}
