/*
 * Shows a plain list of trip order id strings passed to the constructor, one id per row. Rows
 * reuse recycled views through a ViewHolder stored as the tag. Each method that calls
 * PatchProxy.proxy returns its result instead of running its own body when that result reports
 * isSupported.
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

import java.util.List;

public class TripOrderIdAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<String> orderIds;

    public static class ViewHolder {
        TextView orderId;
    }

    public TripOrderIdAdapter(Context context, List<String> orderIds) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it appear once the
        // list view is told to refresh.
        this.orderIds = orderIds;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16169, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list gives a count of 0, so no rows are requested from getView.
        return this.orderIds != null ? this.orderIds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object[] objArr = new Object[]{new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16170, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.orderIds != null ? this.orderIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not derived from the order id string.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        Object[] objArr = new Object[]{new Integer(position), convertView2, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16171, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder viewHolder;
        if (convertView2 == null) {
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.activity_ent_trip_list_layout_listviewitem, null);
            viewHolder = new ViewHolder();
            viewHolder.orderId = (TextView) convertView2.findViewById(R.id.tv_order_id);
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView2.getTag();
        }
        // Each bind rewrites the id text, replacing whatever the recycled row showed before.
        viewHolder.orderId.setText(this.orderIds.get(position));
        return convertView2;
    }
}
