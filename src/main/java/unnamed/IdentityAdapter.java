/*
 * Lists IdentityInfo choices, showing each one's identification name. Selected entries are drawn
 * in a different text colour, and the divider under the last row is hidden. Entries arrive through
 * addItems and are held by ArrayAdapter's own storage, which getCount and getView then read.
 * addItems, getCount and getView may each be taken over by PatchProxy before their bodies run.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.IdentityInfo;

import java.util.List;

public class IdentityAdapter extends ArrayAdapter<IdentityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public IdentityAdapter(@NonNull Context context) {
        super(context, 0);
        this.mContext = context;
    }

    /**
     * Synchronized on the adapter; null or empty input adds nothing, otherwise items are appended
     * in list order.
     */
    public synchronized void addItems(List<IdentityInfo> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6824, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (data != null && data.size() != 0) {
                for (IdentityInfo bank : data) {
                    add(bank);
                }
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6825, new Class[0], Integer.TYPE);
        // Without a patch result this is ArrayAdapter's own count, which getView uses to find the
        // last row.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : super.getCount();
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6826, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // New rows are inflated without a parent and tagged with their holder; recycled rows are
        // expected to carry that tag, since it is cast back without a check.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.mContext).inflate(R2.Layout.layout_identify_item_layout, (ViewGroup) null);
            viewHolder.nameView = (TextView) view.findViewById(R2.Id.tv);
            viewHolder.dividerView = view.findViewById(R2.Id.divider_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        IdentityInfo info = getItem(position);
        viewHolder.nameView.setText(info.getIdentificationName());
        // 8 is View.GONE and 0 is View.VISIBLE. The last row (for example, position 2 of 3) hides
        // its divider and every other row shows it, which also resets recycled rows.
        if (position == getCount() - 1) {
            viewHolder.dividerView.setVisibility(8);
        } else {
            viewHolder.dividerView.setVisibility(0);
        }
        // Both branches set a colour, so a recycled row never keeps a previous item's highlight.
        if (info.isSelected) {
            viewHolder.nameView.setTextColor(this.mContext.getResources().getColor(R2.Color2.color_dbac6f));
        } else {
            viewHolder.nameView.setTextColor(this.mContext.getResources().getColor(R2.Color2.color_666666));
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the name text and divider of one row.
     */
    public static class ViewHolder {
        TextView nameView;
        View dividerView;

        private ViewHolder() {
        }
    }
}
