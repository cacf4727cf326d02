/*
 * Shows fence names in a wheel picker and flags the row whose fence code equals selectedCode.
 * getView lets the parent adapter build or recycle the row, writes fenceName into tv_item, then
 * sets both flag views from the code comparison; getCount gives the list size. Both methods return
 * the patch proxy's result instead when it reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;

import java.util.List;

public class FenceSelectAdapter extends TextWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<FencePointInfo> mList;
    /**
     * Code of the fence to flag; null or empty means no row is flagged.
     */
    private String selectedCode;

    public FenceSelectAdapter(Context context
            , @LayoutRes int layout
            , @IdRes int textViewId
            , List<FencePointInfo> list
            , String selectedCode) {
        super(context, layout, textViewId);
        this.mList = list;
        this.selectedCode = selectedCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11309, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The row may be recycled, so every branch below sets both flag visibilities explicitly.
        View itemView = super.getView(position, convertView, parent);
        TextView item = (TextView) itemView.findViewById(R.id.tv_item);
        TextView flag = (TextView) itemView.findViewById(R.id.tv_current);
        TextView flag_invisible = (TextView) itemView.findViewById(R.id.tv_current_invisible);
        item.setText(mList.get(position).fenceName);
        // Checked first because TextUtils.equals treats two nulls as equal; without it a null
        // selectedCode would flag every fence whose code is also null.
        if (TextUtils.isEmpty(selectedCode)) {
            flag.setVisibility(View.GONE);
            flag_invisible.setVisibility(View.GONE);
        } else {
            // Example: with selectedCode "B" and fences coded "A" and "B", only the second row
            // shows tv_current, with tv_current_invisible INVISIBLE; the first sets both to GONE.
            if (TextUtils.equals(selectedCode, mList.get(position).fenceCode)) {
                flag.setVisibility(View.VISIBLE);
                flag_invisible.setVisibility(View.INVISIBLE);
            } else {
                flag.setVisibility(View.GONE);
                flag_invisible.setVisibility(View.GONE);
            }
        }
        return itemView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11310, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Always empty; the row text is written directly in getView instead.
        return "";
    }
}
