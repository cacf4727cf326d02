/*
 * Supplies airport names to a wheel picker and flags the row at a given current index unless
 * flagging is turned off. getView lets the parent adapter build or recycle the row, writes the
 * airport name into tv_item, then sets both flag views for that position; getCount reports how
 * many airports there are. Both methods first ask the patch proxy and return its result when it
 * reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;

import java.util.List;

public class AirportListAdapter extends TextWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<UCarAirportInfo> mList;
    /**
     * Zero-based row position that gets the current flag, compared directly with the adapter
     * position.
     */
    private int currentIndex;
    /**
     * When true, no row shows the current flag, even the one at currentIndex.
     */
    private boolean hideCurrent;

    public AirportListAdapter(Context context
            , @LayoutRes int layout
            , @IdRes int textViewId
            , List<UCarAirportInfo> list
            , int currentIndex, boolean hideCurrent) {
        super(context, layout, textViewId);
        this.mList = list;
        this.currentIndex = currentIndex;
        this.hideCurrent = hideCurrent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11301, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The row may be a recycled convertView, so both flag visibilities are set on every call
        // rather than left from an earlier position.
        View itemView = super.getView(position, convertView, parent);
        TextView item = (TextView) itemView.findViewById(R.id.tv_item);
        TextView flag = (TextView) itemView.findViewById(R.id.tv_current);
        TextView flag_invisible = (TextView) itemView.findViewById(R.id.tv_current_invisible);
        item.setText(mList.get(position).name);
        // Example: with currentIndex 2 and hideCurrent false, row 2 shows tv_current and keeps
        // tv_current_invisible as INVISIBLE, taking space unseen; every other row sets both to
        // GONE.
        if (position == currentIndex && !hideCurrent) {
            flag.setVisibility(View.VISIBLE);
            flag_invisible.setVisibility(View.INVISIBLE);
        } else {
            flag.setVisibility(View.GONE);
            flag_invisible.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11302, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero rows, so the wheel shows nothing instead of failing.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Always empty; the row text is written directly in getView instead.
     */
    @Override
    public CharSequence getItemText(int index) {
        return "";
    }
}
