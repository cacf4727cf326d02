/*
 * Shows a list of order-doubt types in a RecyclerView, one row per OrderDoubtTypeEntry with its
 * type name, and reports a tap on a row by its position to an optional DoubtTypeClickListener.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to createDoubtHolder
 * and bindItem. Each of these and getItemCount first passes its arguments to PatchProxy.proxy, and
 * when that result reports isSupported it returns the proxy's result instead of running its own
 * body.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;

import java.util.ArrayList;

public class FeeDoubtAdapter  extends RecyclerView.Adapter {

    /**
     * Passed to every PatchProxy.proxy call in this class along with a per-method id; being
     * static, it is shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference, not copied: bindItem and getItemCount read it directly, so it must be
     * non-null, and the owner must notify the adapter after changing it.
     */
    private ArrayList<OrderDoubtTypeEntry> doubtTypes;
    /**
     * May stay null, in which case taps are ignored.
     */
    private DoubtTypeClickListener clickListener;

    public FeeDoubtAdapter(Context context,ArrayList<OrderDoubtTypeEntry> doubts) {
        this.context = context;
        this.doubtTypes=doubts;
    }

    public void setClickListener(DoubtTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public FeeDoubtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoubtHolder(parent,viewType);
    }
    /**
     * Inflates with parent for layout params but attach set to false, because RecyclerView adds
     * the row itself; viewType matters only to the proxy call.
     */
    public  FeeDoubtViewHolder createDoubtHolder(ViewGroup parent, int viewType){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15220, new Class[]{ViewGroup.class, Integer.TYPE}, FeeDoubtViewHolder.class);
        if (proxyResult.isSupported) {
            return (FeeDoubtViewHolder )proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_feedoubt, parent, false);
        return new FeeDoubtViewHolder(view);
    }


    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FeeDoubtViewHolder) holder,position);
    }
    /**
     * The listener captures position as final, so a tap reports the index the row had when it was
     * last bound.
     */
    public void bindItem(FeeDoubtViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15221, new Class[]{FeeDoubtViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.typeText.setText(doubtTypes.get(position).getAbnorTypeName());
        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // item, not its earlier one.
        holder.descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onDoubtTypeClick(position);
                }
            }
        });

    }

    @Override public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15222, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return doubtTypes.size();
    }

    /**
     * Finds the name text and the clickable container once per inflated row, so bindItem does not
     * search the view tree again.
     */
    public class FeeDoubtViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        RelativeLayout descLayout;

        public FeeDoubtViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tv_feedoubt_des);
            descLayout = (RelativeLayout) itemView.findViewById(R.id.rl_doubt_des);
        }
    }

    public interface DoubtTypeClickListener{
        public void onDoubtTypeClick(int position);
    }
}
