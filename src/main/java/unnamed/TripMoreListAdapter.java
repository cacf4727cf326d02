package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：行程下更多操作列表adapter
 */
public class TripMoreListAdapter extends ArrayAdapter {
    /**
     * Passed to every PatchProxy.proxy call below. When a call reports isSupported, the method
     * returns at once, with the proxy's result where one is needed, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This list is the only data source. The ArrayAdapter's own storage stays empty, so getCount
     * and getItem are overridden to read from here.
     */
    private List<TripMoreFunctionInfo> tripMoreFunctions = new ArrayList<>();
    private Context context;

    public TripMoreListAdapter(Context context) {
        // Resource id 0 is never used for inflation because getView is overridden.
        super(context, 0);
        this.context = context;
    }

    /**
     * Appends rather than replaces, and keeps duplicates. A null argument is ignored and triggers
     * no refresh.
     */
    public void addFunctions(ArrayList<TripMoreFunctionInfo> functions) {
        if (PatchProxy.proxy(new Object[]{functions}, this, changeQuickRedirect, false, 15274, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tripMoreFunctions != null && functions != null) {
            tripMoreFunctions.addAll(functions);
            notifyDataSetChanged();
        }
    }

    /**
     * There is no bounds check: a position outside 0..size-1 throws from the list.
     */
    public TripMoreFunctionInfo getTripMoreFunction(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 15275, new Class[]{int.class}, TripMoreFunctionInfo.class);
        if (result.isSupported) {
            return (TripMoreFunctionInfo) result.result;
        } else {
            return tripMoreFunctions.get(position);
        }
    }

    @Override
    public Object getItem(int position) {
        return getTripMoreFunction(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15276, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return tripMoreFunctions.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 15277, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tripmore_item_layout, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.trip_more_icon);
            holder.text = (TextView) convertView.findViewById(R.id.trip_more_txt);
            holder.lineUp = convertView.findViewById(R.id.line_up);
            holder.lineDown = convertView.findViewById(R.id.line_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both lines are cleared before one is set again. Only row 0 shows
        // the top line and only the last row shows the bottom line; a one-item list shows both.
        holder.lineUp.setVisibility(View.GONE);
        holder.lineDown.setVisibility(View.GONE);
        holder.text.setText(tripMoreFunctions.get(position).getDescription());
        if (position < getCount()) {
            if (position == 0) {
                holder.lineUp.setVisibility(View.VISIBLE);
            }
            if (position == getCount() - 1) {
                holder.lineDown.setVisibility(View.VISIBLE);
            }
        }
        // Types 1 and 6 share one icon. Any other type leaves the icon's background untouched, so
        // a recycled row keeps the previous item's icon.
        switch (tripMoreFunctions.get(position).getType()) {
            case 1:
                holder.icon.setBackgroundResource(R.drawable.icon_func_goto_invoice);
                break;
            case 2:
                holder.icon.setBackgroundResource(R.drawable.icon_func_one_key_back);
                break;
            case 3:
                holder.icon.setBackgroundResource(R.drawable.icon_func_add_custom);
                break;
            case 4:
                holder.icon.setBackgroundResource(R.drawable.icon_func_collect_driver);
                break;
            case 5:
                holder.icon.setBackgroundResource(R.drawable.doubt);
                break;
            case 6:
                holder.icon.setBackgroundResource(R.drawable.icon_func_goto_invoice);
                break;
            case 7:
                holder.icon.setBackgroundResource(R.drawable.icon_history_message);
                break;
        }
        return convertView;
    }

    /**
     * Caches the child views in the row's tag so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        ImageView icon;
        TextView text;
        View lineUp;
        View lineDown;

        ViewHolder() {}
    }
}
