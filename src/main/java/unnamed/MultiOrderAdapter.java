/*
 * Lists several orders, each row showing an order time text and a status text whose colour follows
 * a numeric code on the item. setData copies the given items into the adapter's own list, getCount
 * and getItem read that list, and getView binds rows through a holder cached in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.MultiOrderItemInfo;

import java.util.ArrayList;
import java.util.List;

public class MultiOrderAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Owned by the adapter: setData fills it element by element, so later adds or removes on the
     * caller's list do not change these rows.
     */
    private List<MultiOrderItemInfo> list = new ArrayList();

    public static class OrderViewHolder {
        TextView statusView;
        TextView timeView;

        OrderViewHolder() {
        }
    }

    public MultiOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the adapter instance, so two setData calls cannot interleave their clear and
     * add steps.
     */
    public synchronized void setData(List<MultiOrderItemInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14039, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty argument leaves the current rows untouched rather than clearing them;
        // for example setData with an empty list after three orders still leaves three rows.
        // Otherwise the old contents are cleared and the new items appended in order.
        if (!(this.list == null || list == null || list.size() <= 0)) {
            this.list.clear();
            for (MultiOrderItemInfo info : list) {
                this.list.add(info);
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14040, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 for a null list; in this class the field is set at construction and not
        // reassigned.
        if (this.list != null) {
            return this.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14041, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (this.list == null) {
            return null;
        } else {
            // An index outside 0 to getCount() minus 1 throws from List.get.
            return this.list.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        View view;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14042, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reads the list directly rather than through getItem, so position must be below getCount.
        MultiOrderItemInfo item = this.list.get(position);
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it; the list adds the returned view itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.multi_order_list_item_layout, parent, false);
            holder = new OrderViewHolder();
            holder.timeView = (TextView) view.findViewById(R.id.order_time_tv);
            holder.statusView = (TextView) view.findViewById(R.id.order_status_desc);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.timeView.setText(item.orderTimeDesc);
        holder.statusView.setText(item.orderStatusDesc);
        // Codes 0, 1 and 2 select color_333333, color_dbac6f and color_999999; any other value
        // sets no colour, so the row keeps whatever colour it already had.
        if (item.orderStatusDescColor == 0) {
            holder.statusView.setTextColor(this.context.getResources().getColor(R.color.color_333333));
        } else if (item.orderStatusDescColor == 1) {
            holder.statusView.setTextColor(this.context.getResources().getColor(R.color.color_dbac6f));
        } else if (item.orderStatusDescColor == 2) {
            holder.statusView.setTextColor(this.context.getResources().getColor(R.color.color_999999));
        }
        return view;
    }
}
