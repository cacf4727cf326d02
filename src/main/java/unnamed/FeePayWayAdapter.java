/*
 * Lists fee name/value pairs in a RecyclerView, one row per ActualFeeInfoEntry, with its name as
 * the title and its value beside it. The adapter keeps its own list: setItems replaces the
 * contents with the given entries and refreshes every row. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which forward to createPayWayHolder and bindItem, and
 * bindItem hands the entry to PayWayViewHolder.bind. setItems, createPayWayHolder, bindItem,
 * getItemCount and bind each first offer their arguments to PatchProxy.proxy, and when the result
 * reports isSupported they return that result, or just return, without running their own body.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.ActualFeeInfoEntry;

import java.util.ArrayList;
import java.util.List;

public class FeePayWayAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once and afterwards only cleared and refilled, so the adapter never holds a caller's
     * list object.
     */
    private List<ActualFeeInfoEntry> payWayItems = new ArrayList<>();
    private Context mContext;

    public FeePayWayAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument just clears the list: setItems(null) after three entries leaves zero rows.
     * notifyDataSetChanged runs in both cases, so stale rows are dropped.
     */
    public void setItems(List<ActualFeeInfoEntry> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15225, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        payWayItems.clear();
        if (items != null) {
            payWayItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull @Override public PayWayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return createPayWayHolder(parent,viewType);
    }
    @NonNull
    public PayWayViewHolder createPayWayHolder(@NonNull ViewGroup parent, int viewType){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15226, new Class[]{ViewGroup.class, Integer.TYPE}, PayWayViewHolder.class);
        if (proxyResult.isSupported) {
            return (PayWayViewHolder) proxyResult.result;
        }
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_trip_detail_fee_pay_way, parent, false);
        return new PayWayViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PayWayViewHolder) holder,position);
    }
    /**
     * position indexes payWayItems directly; it stays in range because getItemCount reports that
     * list's size.
     */
    public void bindItem(@NonNull PayWayViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15227, new Class[]{PayWayViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.bind(position,payWayItems.get(position));
    }

    @Override public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15228, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The row count is the number of entries copied in by the last setItems call, or zero
        // before any call.
        return payWayItems != null ? payWayItems.size() : 0;
    }

    /**
     * Keeps the two text views found once per inflated row. The adapter's static
     * changeQuickRedirect is reused here because the holder has none of its own.
     */
    public class PayWayViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView valueView;

        PayWayViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.pay_way_title);
            valueView = (TextView) itemView.findViewById(R.id.pay_way_value);
        }

        /**
         * position is used only in the proxy call; the shown texts come from the entry's name and
         * value fields.
         */
        void bind(int position, ActualFeeInfoEntry value) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), value}, this, changeQuickRedirect, false, 15229, new Class[]{Integer.TYPE, ActualFeeInfoEntry.class}, Void.TYPE).isSupported) {
                return;
            }
            titleView.setText(value.name);
            valueView.setText(value.value);
        }
    }

}
