/*
 * Shows a list of invoice records: addItems appends EntInvoiceItemInfo entries to one backing list
 * and refreshes the view, and getView renders each entry's time, amount, status and a label built
 * from its invoice mode and type. Rows reuse recycled views through a ViewHolder stored as the
 * view's tag, so every bound field is set again on each call. Each method that calls
 * PatchProxy.proxy first hands it its arguments; when the returned result reports isSupported,
 * that result is returned in place of the method's own body.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceItemInfo;

import java.util.ArrayList;
import java.util.List;

public class BillRecordAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Starts empty and is only appended to or cleared, so getCount is 0 until the first addItems
     * call.
     */
    private List<EntInvoiceItemInfo> list = new ArrayList<>();

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        TextView billMoney;
        TextView billState;
        TextView billTime;
        TextView billType;
        RelativeLayout itemRight;
    }

    public BillRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so repeated calls (for example paged loads) accumulate. A null
     * argument is ignored, and notifyDataSetChanged makes the list view re-query getCount and
     * getView.
     */
    public void addItems(List<EntInvoiceItemInfo> listItems) {
        Object[] objArr = new Object[]{listItems};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16152, new Class[]{List.class}, Void.TYPE).isSupported && this.list != null && listItems != null) {
            this.list.addAll(listItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16155, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object[] objArr = new Object[]{new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16156, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.list != null ? this.list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Object[] objArr = new Object[]{new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16157, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // The row id comes from the entry's own id field rather than from its position.
        return this.list != null ? this.list.get(position).id : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        Object[] objArr = new Object[]{new Integer(position), convertView2, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16158, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its children are cached in a new ViewHolder set as the tag.
        if (convertView2 == null) {
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.activity_bill_account_record_listviewitem, null);
            viewHolder = new ViewHolder();
            viewHolder.billTime = (TextView) convertView2.findViewById(R.id.billtime);
            viewHolder.billType = (TextView) convertView2.findViewById(R.id.billtype);
            viewHolder.billMoney = (TextView) convertView2.findViewById(R.id.billmoney);
            viewHolder.billState = (TextView) convertView2.findViewById(R.id.billstate);
            viewHolder.itemRight = (RelativeLayout) convertView2.findViewById(R.id.item_right);
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView2.getTag();
        }
        EntInvoiceItemInfo entInvoiceItemInfo = this.list.get(position);
        if (entInvoiceItemInfo != null) {
            viewHolder.billTime.setText(entInvoiceItemInfo.getInvoiceTime());
            viewHolder.billMoney.setText(entInvoiceItemInfo.getInvoiceAmount());
            // Type 1 selects the by-money string and 2 the by-trip string; any other value leaves
            // an empty string.
            String type = "";
            switch (entInvoiceItemInfo.getInvoiceType()) {
                case 1:
                    type = this.context.getString(R.string.bill_record_byMoney);
                    break;
                case 2:
                    type = this.context.getString(R.string.bill_record_byTrip);
                    break;
            }
            // Mode 1 selects bill_record_invoice_zhi and 2 the electronic string; other values add
            // nothing.
            String mode = "";
            switch (entInvoiceItemInfo.getInvoiceMode()) {
                case 1:
                    mode = this.context.getString(R.string.bill_record_invoice_zhi);
                    break;
                case 2:
                    mode = this.context.getString(R.string.bill_record_invoice_electronic);
                    break;
            }
            // Mode text comes first, with no separator: mode 2 with type 1 shows the electronic
            // string followed directly by the by-money string.
            viewHolder.billType.setText(mode + type);
            viewHolder.billState.setText(entInvoiceItemInfo.getInvoiceStatusDesc());
        }
        // The left block is looked up on each bind instead of through the holder, and it is set
        // visible every time (0 is View.VISIBLE).
        RelativeLayout leftLayout = (RelativeLayout) convertView2.findViewById(R.id.item_left);
        leftLayout.setVisibility(0);
        return convertView2;
    }

    public void clear() {
        // Empties the list without calling notifyDataSetChanged, so an attached list view
        // refreshes only on its next data change notification, such as the next addItems call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16159, new Class[0], Void.TYPE).isSupported) {
            this.list.clear();
        }
    }
}
