/*
 * Adapter for a person's invoice records. addItems appends and notifies, removeItem drops a record
 * and asks PersonInvoiceListActivity to reload once the list is empty, and clearItems empties the
 * list without notifying. getView maps numeric invoice type and mode codes to string resources and
 * wires the row's right area to the activity's delete dialog. Every method except the constructor
 * first tries PatchProxy and returns its result when supported.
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
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceListActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.PersonInvoiceItemInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonInvoiceItemAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private List<PersonInvoiceItemInfo> items = new ArrayList<>();

    public PersonInvoiceItemAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<PersonInvoiceItemInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17137, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // A null list is ignored; otherwise the new records go after the existing ones and the
        // view refreshes.
        if (items != null && list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void removeItem(PersonInvoiceItemInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 17139,
                new Class[]{PersonInvoiceItemInfo.class}, void.class).isSupported) {
            return;
        }
        if (items != null) {
            // Removal matches by equals on PersonInvoiceItemInfo, and only the first match is
            // dropped.
            items.remove(info);
            notifyDataSetChanged();
            // Once the last record is gone the activity is asked to reload; this cast assumes the
            // context is a PersonInvoiceListActivity.
            if(getCount()==0){
                ((PersonInvoiceListActivity)context).loadInvoices(true);
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17140, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (items != null) return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 17141, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (items != null) return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 17142, new Class[]{int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The id comes from the record itself, so it stays with the record when positions shift.
        if (items != null) return items.get(position).id;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 17143, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        PersonInvoiceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_listviewitem, null);
            holder = new PersonInvoiceViewHolder();
            holder.billTimeText = (TextView) convertView.findViewById(R.id.billtime);
            holder.billTypeText = (TextView) convertView.findViewById(R.id.billtype);
            holder.billMoneyText = (TextView) convertView.findViewById(R.id.billmoney);
            holder.billStateText = (TextView) convertView.findViewById(R.id.billstate);
            holder.rightLayout = ((RelativeLayout) convertView.findViewById(R.id.item_right));
            convertView.setTag(holder);
        } else {
            holder = (PersonInvoiceViewHolder) convertView.getTag();
        }

        // A null record leaves the recycled row's old texts in place; only the click listener and
        // the left area are updated.
        final PersonInvoiceItemInfo info = items.get(position);
        if (info != null) {
            holder.billTimeText.setText(info.getInvoiceTime());
            holder.billMoneyText.setText(info.getInvoiceAmount());
            String type = "";
            String typeDec = "";
            // Codes 1 and 2 pick the by-money or by-trip label; any other code leaves the label
            // empty.
            switch (info.getInvoiceType()) {
                case 1:
                    type = context.getString(R.string.p_bill_record_byMoney);
                    break;
                case 2:
                    type = context.getString(R.string.p_bill_record_byTrip);
                    break;
            }

            switch (info.getInvoiceMode()) {
                case 1:
                    typeDec = context.getString(R.string.bill_record_invoice_zhi);
                    break;
                case 2:
                    typeDec = context.getString(R.string.bill_record_invoice_electronic);
                    break;
            }

            // The mode label comes first, so mode 2 with type 1 gives the electronic label
            // followed by the by-money label.
            holder.billTypeText.setText(typeDec + type);
            holder.billStateText.setText(info.getInvoiceStatusDesc());
        }
        // A fresh listener is set on every bind so it captures this row's record; the fast-click
        // check drops rapid repeat taps.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastClick()) {
                    if (context instanceof PersonInvoiceListActivity) {
                        ((PersonInvoiceListActivity) context).showDeleteDialog(info);
                    }
                }
            }
        });
        // The left area is forced visible on every bind.
        RelativeLayout item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
        item_left.setVisibility(View.VISIBLE);
        return convertView;
    }

    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17144, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Clears without notifying, so callers refresh the list themselves, for example through a
        // following addItems.
        items.clear();
    }

    public static class PersonInvoiceViewHolder {
        TextView billTimeText;
        TextView billTypeText;
        TextView billMoneyText;
        TextView billStateText;
        RelativeLayout rightLayout;
    }
}
