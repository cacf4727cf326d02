/*
 * Shows family account entries in a list grouped by type: addItems appends only items whose family
 * account id is not yet present, and getItemViewType marks the first row of each run of equal
 * types as a header row. getView inflates a header layout with a group title for such rows and a
 * plain layout otherwise, caches the child views in a ViewHolder kept as the view's tag, and fills
 * them from the item. Clicks on the detail and release labels go to the ItemActionListener given
 * at construction, with the item's family account id. Each method first calls PatchProxy.proxy
 * and, when the result reports isSupported, returns that result instead of running its own body.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccountItem;

import java.util.ArrayList;

public class FamilyAccountListAdapter extends ArrayAdapter<FamilyAccountItem> {
    /**
     * Passed to the PatchProxy.proxy calls in this class's own methods; each anonymous listener
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Dereferenced inside the click handlers, so it has to be non-null by the time a row is
     * clicked.
     */
    private ItemActionListener listener;

    public FamilyAccountListAdapter(Context context, ItemActionListener listener) {
        // Resource id 0 is given because getView inflates its own layouts rather than using
        // ArrayAdapter's default row.
        super(context, 0);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Deduplicates by family account id against rows already held and against earlier entries of
     * the same list, since each add makes the item visible to the next containsItem check.
     * Example: adding ids [a, b, a] to an adapter holding [b] leaves [b, a].
     */
    public void addItems(ArrayList<FamilyAccountItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 16631, new Class[]{ArrayList.class},
                void.class).isSupported) {
            return;
        }
        for (FamilyAccountItem item : items) {
            if (!containsItem(item)) {
                add(item);
            }
        }
    }

    /**
     * Linear scan over the current rows, calling equals on each stored item's id with the new
     * item's id.
     */
    private boolean containsItem(FamilyAccountItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16632,
                new Class[]{FamilyAccountItem.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int len = this.getCount();
        for (int i = 0; i < len; i++) {
            if (getItem(i).getFamilyAccountId().equals(item.getFamilyAccountId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycling pools: 0 for rows with a group title, 1 for plain rows; ListView only
        // passes getView a convertView from the pool matching getItemViewType, which lets getView
        // trust the cached holder's layout.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                16634, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: item types [1, 1, 2, 2] give view types [0, 1, 0, 1], so each type group opens
        // with a titled row.
        if (position == 0) {
            return 0;
        } else if (position > 0 && getItem(position).getType() != getItem(position - 1).getType()) {
            return 0;
        }
        return 1;
    }

    public interface ItemActionListener {
        public void onItemAction(int type, String familyAccountId);

        public void onCheckDetail(String familyAccountId);
    }

    public class ViewHolder {

        RelativeLayout itemBg;
        TextView groupTitle;
        TextView message;
        TextView subtitle;
        TextView trip;
        TextView amount;
        TextView checkDetail;
        TextView releaseRelation;

        private ViewHolder() {}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect,
                false, 16635, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final FamilyAccountItem item = getItem(position);
        ViewHolder holder;
        // Only the header layout has groupTitle looked up, so groupTitle stays null in holders of
        // plain rows and is only touched when the view type is 0.
        if (null == convertView) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.family_account_list_title_item, null);
                holder.groupTitle = (TextView) convertView.findViewById(R.id.family_account_item_title);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.family_account_list_item, null);
            }
            // These ids are looked up in both layouts, and the code below calls methods on each of
            // them, so both layouts are expected to contain them.
            holder.itemBg = (RelativeLayout) convertView.findViewById(R.id.family_account_list_item_bg);
            holder.message = (TextView) convertView.findViewById(R.id.family_account_title_id);
            holder.subtitle = (TextView) convertView.findViewById(R.id.family_account_subtitle_id);
            holder.trip = (TextView) convertView.findViewById(R.id.family_account_trip_id);
            holder.amount = (TextView) convertView.findViewById(R.id.family_account_amount_id);
            holder.checkDetail = (TextView) convertView.findViewById(R.id.family_account_check_detail);
            holder.releaseRelation = (TextView) convertView.findViewById(R.id.family_account_release_relation);
            // Keeping the holder as the tag lets a recycled view skip these findViewById lookups
            // on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemBg.setOnClickListener(null);
        // type 1: opened for others, type 2: opened by others for me
        if (getItemViewType(position) == 0) {
            // Types other than 1 and 2 leave the title text from the row this view showed before.
            if (item.getType() == 1) {
                holder.groupTitle.setText(context.getResources().getString(R.string.family_account_open_for_other));
            } else if (item.getType() == 2) {
                holder.groupTitle.setText(context.getResources().getString(R.string.family_account_other_open_for_me));
            }
        }
        holder.message.setText(item.getMessage());
        if (item.getType() == 1) {
            holder.subtitle.setText(context.getResources().getString(R.string.family_account_pay_by_me));
        } else if (item.getType() == 2) {
            holder.subtitle.setText(context.getResources().getString(R.string.family_account_pay_by_him));
        }
        // Concatenating with an empty string yields a String whatever the count's type, so the
        // CharSequence overload of setText is used.
        holder.trip.setText("" + item.getAccumulatedOrders());
        // The amount is followed by the text_yuan string, e.g. a consumption of 12.5 shows as 12.5
        // and that suffix.
        holder.amount.setText(item.getAccumulatedConsumption() + context.getString(R.string.text_yuan));

        // A new listener is set on each bind and captures this position's final item, so a
        // recycled view reports the id of the row it now shows.
        holder.checkDetail.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16636,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                listener.onCheckDetail(item.getFamilyAccountId());
            }
        });

        holder.releaseRelation.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16638,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The listener is called only when DeviceUtils.isFastClick returns false; the item
                // type goes with the id so the receiver can tell which of the two relation kinds
                // is being released.
                if(!DeviceUtils.isFastClick())
                    listener.onItemAction(item.getType(), item.getFamilyAccountId());
            }
        });

        return convertView;
    }

}
