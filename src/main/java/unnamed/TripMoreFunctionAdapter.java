/*
 * Shows trip functions as grid cells, each TripMoreFunctionInfo supplying a label, an icon URL and
 * a type code from 1 to 11. getView reuses cached child views, picks a fallback drawable by type
 * for loadIcon, and binds a click listener. That listener calls the matching
 * TripMoreFragment.MoreActionListener method when the context implements that interface. setData
 * replaces the list contents in place and asks the grid to redraw.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.fragment.TripMoreFragment;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;
import java.util.List;

public class TripMoreFunctionAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this initial list with its argument, which may be null; getCount
     * and getItem therefore check for null.
     */
    private List<TripMoreFunctionInfo> functions = new ArrayList<>();
    private Context mContext;

    public TripMoreFunctionAdapter(Context mContext, List<TripMoreFunctionInfo> functions) {
        this.mContext = mContext;
        // The caller's list reference is kept, so setData's clear and add act on that same list
        // object.
        this.functions = functions;
    }

    /**
     * A null argument is ignored and leaves the current items. Otherwise the list is created if
     * missing, emptied, refilled in order, and then notifyDataSetChanged triggers a redraw.
     */
    public void setData(ArrayList<TripMoreFunctionInfo> list) {
        if (list != null) {
            if (functions == null) {
                functions = new ArrayList<>();
            }
            functions.clear();
            for (TripMoreFunctionInfo info : list) {
                functions.add(info);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return functions != null ? functions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (functions != null) {
            // Throws IndexOutOfBoundsException for a position outside the list.
            return functions.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No null check here: the grid calls getView only when getCount is above 0, and that
        // implies functions is non-null.
        final TripMoreFunctionInfo function = functions.get(position);
        ViewHolder holder;

        if (convertView == null) {
            // Inflates against the parent without attaching, so the cell keeps the layout params
            // from its XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.trip_detail_function_grid_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_func_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_func_name);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(functions.get(position).getDescription());

        // Each type gets one drawable, used as both placeholder and error image; types 1 and 6
        // share the invoice icon. A type outside 1–11 calls no loadIcon and leaves the icon view
        // as it was.
        switch (function.getType()) {
            case 1:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_goto_invoice, R.drawable.icon_func_goto_invoice);
                break;
            case 2:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_one_key_back, R.drawable.icon_func_one_key_back);
                break;
            case 3:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_add_custom, R.drawable.icon_func_add_custom);
                break;
            case 4:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_collect_driver, R.drawable.icon_func_collect_driver);
                break;
            case 5:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_order_detail, R.drawable.icon_func_order_detail);
                break;
            case 6:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_goto_invoice, R.drawable.icon_func_goto_invoice);
                break;
            case 7:
                loadIcon(holder, function.getUrl(), R.drawable.icon_history_message, R.drawable.icon_history_message);
                break;
            case 8:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_emergency_help, R.drawable.icon_func_emergency_help);
                break;
            case 9:
                loadIcon(holder, function.getUrl(), R.drawable.icon_func_thanks_driver, R.drawable.icon_func_thanks_driver);
                break;
            case 10:
                loadIcon(holder, function.getUrl(), R.drawable.icon_get_red_packet, R.drawable.icon_get_red_packet);
                break;
            case 11:
                loadIcon(holder, function.getUrl(), R.drawable.icon_shield_driver, R.drawable.icon_shield_driver);
                break;
        }


        // The listener is replaced on each bind and dispatches on the captured item's type.
        // Nothing happens for a type outside 1–11 or when the context does not implement
        // MoreActionListener.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (function.getType()) {
                    case 1:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onInvoiceJourneyClick();
                        }
                        break;
                    case 2:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onOneKeyBackClick();
                        }
                        break;
                    case 3:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onAddCustomClick();
                        }
                        break;
                    case 4:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onCollectDriverClick();
                        }
                        break;
                    case 5:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onOrderDetailClick();
                        }
                        break;
                    case 6:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onInvoiceRequested();
                        }
                        break;
                    case 7:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onMessageHistoryClick();
                        }
                        break;
                    case 8:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onEmergencyHelpClick();
                        }
                        break;
                    case 9:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onThankDriverClick();
                        }
                        break;
                    case 10:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onShareRewardClick();
                        }
                        break;
                    case 11:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onShieldDriverClick();
                        }
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Hands the URL, both drawable ids and the cell's ImageView to
     * Sdk.getLocationService().loadImage, which fills holder.icon.
     */
    public void loadIcon(ViewHolder holder, String url, @DrawableRes int id, @DrawableRes int errorId) {
        Sdk.getLocationService().loadImage(url, id, errorId, holder.icon);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever setData reorders or replaces items.
        return position;
    }

    /**
     * Caches the icon, label and clickable container of one grid cell; getView stores it in the
     * cell's tag.
     */
    public class ViewHolder {
        ImageView icon;
        TextView name;
        LinearLayout layout;

        ViewHolder() {}
    }
}
