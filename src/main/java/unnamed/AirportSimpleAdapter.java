/*
 * Supplies airport names to a wheel picker as plain rows with no current-item flag. getView lets
 * the parent adapter build or recycle the row and writes the name of the airport at that position
 * into tv_item; getCount reports the list size. Each method returns the patch proxy's result
 * instead when it reports the call as supported.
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

public class AirportSimpleAdapter extends TextWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<UCarAirportInfo> mList;
    private boolean hideCurrent;

    public AirportSimpleAdapter(Context context
            , @LayoutRes int layout
            , @IdRes int textViewId
            , List<UCarAirportInfo> list,
            boolean hideCurrent) {
        super(context, layout, textViewId);
        this.mList = list;
        this.hideCurrent = hideCurrent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11303, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The position must lie inside mList, since it is used as a direct list index below.
        View itemView = super.getView(position, convertView, parent);
        // Only tv_item is filled; unlike the list variant, no flag views are looked up or changed.
        TextView item = (TextView) itemView.findViewById(R.id.tv_item);       item.setText(mList.get(position).name);
        return itemView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11304, new Class[]{}, Integer.TYPE);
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
