/*
 * Backs a list of per-order cancellation fees: items are appended through addAll or addFees, and
 * getView binds each item's orderDate and cancelFee strings into a recycled row whose TextViews
 * are cached in a holder stored in the view tag. The last row is drawn bold with its own colours
 * and every other row in normal grey, so the final entry stands apart from the rest.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.model.MultiOrderCancelFeeInfo;

public class CancelFeeAdapter extends ArrayAdapter<MultiOrderCancelFeeInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public CancelFeeAdapter(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates its own row layout rather than relying
        // on the superclass resource.
        super(context, 0);
        mContext = context;
    }

    @Override
    public void addAll(MultiOrderCancelFeeInfo... items) {
        // Routes the varargs addAll through addFees so both entry points pass through the same
        // hook before reaching ArrayAdapter.addAll.
        addFees(items);
    }

    public void addFees(MultiOrderCancelFeeInfo... feeInfos) {
        // Each method here first offers its arguments to PatchProxy.proxy with a fixed id; when
        // the returned result reports isSupported, that result stands in for the method body,
        // which is then skipped.
        if (PatchProxy.proxy(new Object[]{feeInfos}, this, changeQuickRedirect, false, 14031, new Class[]{MultiOrderCancelFeeInfo[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The explicit super call matters: calling addAll here would re-enter the override above
        // and recurse back into addFees without end.
        super.addAll(feeInfos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14032, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        FeeViewHolder feeViewHolder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.have_fee_order_item_layout, null);
            TextView dateView = (TextView) convertView.findViewById(R.id.have_fee_order_date);
            TextView feeView = (TextView) convertView.findViewById(R.id.have_fee_order_price);
            feeViewHolder = new FeeViewHolder(dateView, feeView);
            convertView.setTag(feeViewHolder);
        } else {
            feeViewHolder = (FeeViewHolder) convertView.getTag();
        }
        // Both branches set typeface and colour because a recycled row may still carry the bold
        // style from when it was the last row; with three items, only position 2 is bold.
        if (position == getCount() - 1) {
            feeViewHolder.dateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            feeViewHolder.dateView.setTextColor (parent.getContext().getResources().getColor (R.color.color_c4c4c4));
            feeViewHolder.feeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            feeViewHolder.feeView.setTextColor (parent.getContext().getResources().getColor (R.color.color_dbac6f));
        } else {
            feeViewHolder.dateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            feeViewHolder.dateView.setTextColor (parent.getContext().getResources().getColor (R.color.color_999999));
            feeViewHolder.feeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            feeViewHolder.feeView.setTextColor (parent.getContext().getResources().getColor (R.color.color_999999));
        }
        feeViewHolder.dateView.setText(getItem(position).orderDate);
        feeViewHolder.feeView.setText(getItem(position).cancelFee);
        return convertView;
    }

    /**
     * Holder attached to each row with setTag so getView skips repeated findViewById lookups on
     * recycled rows.
     */
    public class FeeViewHolder {
        public TextView dateView;
        public TextView feeView;

        FeeViewHolder(TextView date, TextView fee) {
            this.dateView = date;
            this.feeView = fee;
        }
    }
}
