/*
 * Binds user functions into list rows built from item_user_function, showing a title, tips, a
 * bundled icon, an optional red dot and, for one function id, an extra driving service line. Items
 * sit in the inherited mData list, which the constructor creates and setData refills; getView
 * reads them through the inherited getItem and inflates rows with the inherited inflater. setData
 * and getView first hand their call to PatchProxy.proxy and return early when it reports
 * isSupported.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;

import java.util.ArrayList;
import java.util.List;

import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class UserFunctionAdapter extends BaseListAdapter<UserFunction> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserFunctionAdapter(Context context) {
        super(context);
        // Gives setData a list to refill, so the adapter never holds the caller's list itself.
        mData = new ArrayList<>();
    }

    @Override
    public void setData(List<UserFunction> functionList) {
        if (PatchProxy.proxy(new Object[]{functionList}, this, changeQuickRedirect, false, 17593, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears before copying, so a null argument empties the list and then throws from addAll;
        // nothing here calls notifyDataSetChanged.
        if (mData != null) {
            mData.clear();
            mData.addAll(functionList);
        }
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 17594, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        UserFunction item = getItem(position);
        ViewHolder holder;
        // Inflates only when no row is recycled, caching all six child views in a ViewHolder tag
        // so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(Layout.item_user_function,
                    null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.func_ico);
            holder.nameView = (TextView) convertView.findViewById(R.id.func_name);
            holder.tipView = (TextView) convertView.findViewById(R.id.func_tip);
            holder.redPoint = (ImageView) convertView.findViewById(ViewIds.red_point);
			holder.drivingServiceLayout = (LinearLayout)convertView.findViewById(R.id.ll_driving_service);
			holder.drivingServiceText = (TextView)convertView.findViewById(ViewIds.tv_driving_service);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, since a recycled row still carries the previous item's
        // text and icon.
        holder.nameView.setText(item.title);
        holder.tipView.setText(item.tips);
        holder.icon.setImageResource(item.mDrawableID);

        // A showType of 1 shows the red dot; any other value, for example 0 or 2, hides it with
        // GONE so it takes no space.
        if (item.getShowType() == 1) {
            holder.redPoint.setVisibility(View.VISIBLE);
        } else {
            holder.redPoint.setVisibility(View.GONE);
        }

		// function id 12 shows the driving service entry
		if (item.getFunctionId() == 12){
			// The line's text comes from the item's more field and is shown only in this row.
			holder.drivingServiceText.setText(item.more);
			holder.drivingServiceLayout.setVisibility(View.VISIBLE);
		} else {
			// Hiding is needed here too, since a row recycled from function 12 would otherwise
			// keep its driving service line visible.
			holder.drivingServiceLayout.setVisibility(View.GONE);
		}

        return convertView;

    }

    /**
     * Static holder for the six child views, stored as each row's tag.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView tipView;
        public ImageView redPoint;
		public TextView drivingServiceText;
		public LinearLayout drivingServiceLayout;

    }

}
