/*
 * Shows custom icon entries as rows, each with a title, an icon and two badges. setData copies a
 * caller's list into the adapter's own list. getCount, getItem and getView read from that list,
 * and getView fills a ViewHolder cached in each row's tag. An icon comes from a local resource id
 * when one is set, otherwise from the entry's URL together with a drawable picked by the entry's
 * type code. setData, getCount, getItem and getView first offer the call to PatchProxy and return
 * its result when isSupported is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;
import java.util.List;

public class IconListAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter's own copy of the entries: it starts empty and is only ever cleared and
     * refilled, never reassigned.
     */
    private List<CustomIconInfo> list = new ArrayList<>();
    private Context context;

    public IconListAdapter(Context context){
        this.context = context;
    }

    public synchronized void setData(List<CustomIconInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13264, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty argument leaves the previous entries in place, so this cannot clear the
        // adapter.
        if (list != null && data != null && data.size() > 0) {
            list.clear();
            for (CustomIconInfo info : data) {
                list.add(info);
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13265, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13266, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // position must lie between 0 and getCount() - 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id points at a different entry after setData changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, contentView, parent}, this, changeQuickRedirect, false, 13267, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder;
        // The lookups run once per inflated row, and recycled rows take the holder from the tag. A
        // view missing from the layout leaves its holder field null, and the null checks below
        // skip it.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.Layout.ucar_panel_btns_item, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) contentView.findViewById(com.ixratia.ucar.pilot.R.id.panel_btn_item_tx);
            holder.iconView = (ImageView) contentView.findViewById(com.ixratia.ucar.pilot.R.id.panel_btn_item_img);
            holder.directOrderIcon = (ImageView) contentView.findViewById(com.ixratia.ucar.pilot.R.id.icon_direct_order);
            holder.modifiedIcon = (ImageView) contentView.findViewById(com.ixratia.ucar.pilot.R.id.icon_modified);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        if (getCount() > 0) {
            CustomIconInfo info = (CustomIconInfo) getItem(position);
            if (info == null || holder == null) return contentView;

            // An empty name leaves whatever text the row already shows.
            if (holder.titleView != null && !TextUtils.isEmpty(info.name)) {
                holder.titleView.setText(info.name);
            }
            if (holder.directOrderIcon != null) {
                // The badge shows only when isPre is "0" and type is not "0". For example, isPre
                // "0" with type "2" shows it, and type "0" hides it.
                if (info.isPre.equals("0") && !info.type.equals("0")) {
                    holder.directOrderIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.directOrderIcon.setVisibility(View.GONE);
                }
            }
            if (holder.modifiedIcon != null) {
                holder.modifiedIcon.setVisibility(info.isDefault ? View.VISIBLE : View.GONE);
            }
            if (holder.iconView != null) {
                // A non-zero local resource id takes priority over the URL.
                if (info.imgResId != 0) {
                    holder.iconView.setImageResource(info.imgResId);
                } else {
                    // Type codes "1", "2", "3", "6" and "0" each pick their own drawable. Any
                    // other code, null included, falls back to the default service drawable.
                    if ("2".equals(info.type)) {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.icon_book_car, holder.iconView);
                    } else if ("1".equals(info.type)) {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.icon_fast_car, holder.iconView);
                    } else if ("3".equals(info.type)) {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.icon_flight, holder.iconView);
                    } else if ("6".equals(info.type)) {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.start_party_icon, holder.iconView);
                    } else if ("0".equals(info.type)) {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.custom_icon_add, holder.iconView);
                    } else {
                        Sdk.getLocationService().loadImage(info.url, 0, com.ixratia.ucar.pilot.R.drawable.service_default_icon, holder.iconView);
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Holds a row's four child views so getView skips repeated findViewById calls.
     */
    public static class ViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView directOrderIcon;
        ImageView modifiedIcon;

        ViewHolder() {}
    }

}
