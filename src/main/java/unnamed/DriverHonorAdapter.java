/*
 * Shows DriverHonorEntry titles in a RecyclerView. Each title's selected look comes from its
 * entry's choosed mode, which this adapter sets. The adapter keeps its own list, and every change
 * to data, expansion or selection ends in notifyDataSetChanged, so all visible rows rebind.
 * Folding happens only in getItemCount, which limits the rows to the first FOLDED_COUNT entries. A
 * tap hands the bound entry and its current position to the listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.trip.mode.DriverHonorEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's honour titles, four to a row. Folded, only the first row shows; a tap on a title
 * tells the listener, which opens its description, and the title stays marked (with the arrow's
 * side, above or below) until the description closes.
 */
public class DriverHonorAdapter extends RecyclerView.Adapter<DriverHonorAdapter.HonorViewHolder> {

    /**
     * The number of rows shown while folded. With fewer titles than this, getItemCount gives the
     * list size.
     */
    private static final int FOLDED_COUNT = 4;

    private final Context mContext;
    /**
     * A separate list, refilled by setData, so later changes to the caller's list do not show. The
     * entries themselves are shared, though, and their modes are changed in place.
     */
    private final List<DriverHonorEntry> honors = new ArrayList<>();
    private boolean expanded;
    private OnItemClickListener onItemClickListener;

    public DriverHonorAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sets the titles; selectedIndex is the title whose description is still open, or -1.
     */
    public void setData(List<DriverHonorEntry> list, int selectedIndex) {
        honors.clear();
        if (list != null) {
            honors.addAll(list);
        }
        // Every entry except selectedIndex is reset. The one at selectedIndex keeps the mode it
        // came with, so an open description stays marked across a refresh. An index of -1, or one
        // out of range, resets them all.
        for (int i = 0; i < honors.size(); i++) {
            if (i != selectedIndex) {
                honors.get(i).setChoosedMode(DriverHonorEntry.NARROW_DEFAULT);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<DriverHonorEntry> list) {
        setData(list, -1);
    }

    /**
     * Changes only how many rows getItemCount reports. Entries and their modes stay as they are.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * Marks the title whose description shows, above the title when above is true.
     */
    public void setItemSelected(boolean above, DriverHonorEntry entry) {
        // Clearing every title first keeps at most one marked. entry must not be null; if it is
        // not in the list, no listed title ends up marked.
        for (DriverHonorEntry honor : honors) {
            honor.setChoosedMode(DriverHonorEntry.NARROW_DEFAULT);
        }
        entry.setChoosedMode(above ? DriverHonorEntry.NARROW_UP : DriverHonorEntry.NARROW_DOWM);
        notifyDataSetChanged();
    }

    public void onPopupLayoutChanged(boolean above, DriverHonorEntry entry) {
        setItemSelected(above, entry);
    }

    public void clearSelection() {
        for (DriverHonorEntry honor : honors) {
            honor.setChoosedMode(DriverHonorEntry.NARROW_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void resetSelection() {
        clearSelection();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public HonorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HonorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_item_driver_honor_designation, parent, false));
    }

    @Override
    public void onBindViewHolder(final HonorViewHolder holder, int position) {
        final DriverHonorEntry entry = honors.get(position);
        holder.titleText.setText(entry.getName());
        // The selected state is read from the entry at bind time, so it follows the last setData,
        // setItemSelected or clearSelection.
        holder.titleText.setSelected(entry.isChoosed());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, not bind time, so it reflects moves since
                    // binding. It can be RecyclerView.NO_POSITION while an update is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), entry);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 10 titles give 4 rows folded and 10 expanded, while 3 titles give 3 rows
        // either way.
        return expanded ? honors.size() : Math.min(FOLDED_COUNT, honors.size());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DriverHonorEntry entry);
    }

    static class HonorViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        HonorViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_driver_honor_title);
        }
    }
}
