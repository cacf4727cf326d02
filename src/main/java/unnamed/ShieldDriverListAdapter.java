/*
 * Shows ShieldDriverEntry items, kept in ArrayAdapter's own storage, as rows with a driver's
 * portrait, name, car, rating, hot labels and a shield button. getView inflates
 * item_shield_driver_list only for a new view, caches its child views in a ShieldDriverHolder set
 * as the tag, and rebinds them from the entry on each call. A tap on the shield button passes the
 * row's entry to the listener set by setOnShieldDriverClickListener. The button's look follows the
 * entry's shieldedFlg.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.rollorder.model.ShieldDriverEntry;

public class ShieldDriverListAdapter extends ArrayAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context mContext = null;
    private OnShieldDriverClickListener shieldDriverListener = null;

    public ShieldDriverListAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter never
        // builds rows from it.
        super(context, 0);
        mContext = context;
    }

    public interface OnShieldDriverClickListener {
        void onShieldDriverClick(ShieldDriverEntry entry);
    }

    
    @Nullable
	@Override
    public Object getItem(int position) {
    
        // Routes through getShieldDriver so both lookups go the same way.
        return getShieldDriver(position);
    }

    
    @Nullable
	public ShieldDriverEntry getShieldDriver(int position) {
    
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                new Integer(position) }, this, changeQuickRedirect, false, 14062, new Class[] { Integer.TYPE }, ShieldDriverEntry.class);
        if (proxy.isSupported) {
            return (ShieldDriverEntry) proxy.result;
        }
        // Reads ArrayAdapter's own list, so entries must have been added as ShieldDriverEntry
        // objects or the cast throws.
        return (ShieldDriverEntry) super.getItem(position);
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[] {
                        new Integer(position), convertView, parent }, this, changeQuickRedirect, false, 14063, new Class[] { Integer.TYPE, View.class, ViewGroup.class }, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ShieldDriverHolder holder = null;
        // Child views are looked up only when a new row is inflated. Recycled rows get them from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shield_driver_list, parent, false);
            holder = new ShieldDriverHolder();
            holder.driverTypeView = (TextView) convertView.findViewById(R.id.driver_type_tv);
            holder.headView = (CircleImageView) convertView.findViewById(R.id.head);
            holder.driverNameView = (TextView) convertView.findViewById(R.id.name);
            holder.carTypeView = (TextView) convertView.findViewById(R.id.car_type);
            holder.carBrandView = (TextView) convertView.findViewById(R.id.car_brand);
			holder.labelsLayout = (LinearLayout) convertView.findViewById(R.id.labels_ll);
            holder.label1View = (TextView) convertView.findViewById(R.id.label1);
            holder.starView = (TextView) convertView.findViewById(R.id.star);
            holder.driverIconView = (ImageView) convertView.findViewById(R.id.iv_drivericon);
			holder.shieldButton = (TextView) convertView.findViewById(R.id.shield_driver_btn);
            convertView.setTag(holder);
        } else {
            holder = (ShieldDriverHolder) convertView.getTag();
        }

        final ShieldDriverEntry driver = getShieldDriver(position);
        // A null entry skips binding, and the view is returned as it was.
        if (driver != null) {
            // The driver type view is shown with the title, or hidden, according to
            // StringUtils2.isEmpty.
            if(!StringUtils2.isEmpty(driver.title)){
                holder.driverTypeView.setVisibility(View.VISIBLE);
                holder.driverTypeView.setText(driver.title);
            }else{
                holder.driverTypeView.setVisibility(View.GONE);
            }
			// Labels are joined with "/" and no trailing separator, so a, b, c gives "a/b/c" and a
			// single label stays as it is. A null or empty list hides the labels layout.
			if (driver.collectDriverHotLabels != null && driver.collectDriverHotLabels.size() > 0) {
			    StringBuffer buffer = new StringBuffer();
			    for (int i = 0; i < driver.collectDriverHotLabels.size(); i++) {
			        String label = driver.collectDriverHotLabels.get(i);
			        if (i == driver.collectDriverHotLabels.size() -1) {
			            buffer.append(label);
			        } else {
			            buffer.append(label);
			            buffer.append("/");
			        }
			    }
                holder.labelsLayout.setVisibility(View.VISIBLE);
			    holder.label1View.setText(buffer.toString());
			} else {
                holder.labelsLayout.setVisibility(View.GONE);
			}

	        // The portrait is requested at 110 by 110. An empty URL skips the request and clears
	        // whatever image the recycled view had.
	        if (!TextUtils.isEmpty(driver.portraitUrl)) {
	            Sdk.getLocationService().loadImageSized(driver.portraitUrl, holder.headView, 110, 110);
	        } else {
	            holder.headView.setImageDrawable(null);
	        }
	        holder.driverNameView.setText(driver.driverName);
	        holder.carTypeView.setText(driver.carGroupName);
	        holder.carBrandView.setText(driver.vehicleModelName);
            holder.starView.setText(driver.evaluate);
            Sdk.getLocationService().loadImage(driver.evaluateIconUrl, holder.driverIconView);
			holder.shieldButton.setText(driver.buttonTxt);
            // Each branch sets both background and text color, so a recycled button never keeps
            // the other style. Shielded entries get gray_rectangle_radius_6px_bg with color_666666
            // text.
            if (driver.shieldedFlg) {
                holder.shieldButton.setBackground(mContext.getResources().getDrawable(R.drawable.gray_rectangle_radius_6px_bg));
                holder.shieldButton.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            } else {
                holder.shieldButton.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_radius_6px_bg));
                holder.shieldButton.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
            }
			// Each bind installs a new listener that captures this row's entry, so a recycled
			// button reports the entry it now shows.
			holder.shieldButton.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14064,
							new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					// Without a listener the tap is ignored.
					if (shieldDriverListener != null) {
						shieldDriverListener.onShieldDriverClick(driver);
					}
				}
			});
        }
        return convertView;
    }

    
    @Override
    public long getItemId(int position) {
    
		// Ids are just positions, so an item's id changes when it moves in the list.
		return position;
    }

    public void setOnShieldDriverClickListener(OnShieldDriverClickListener listener) {
        shieldDriverListener = listener;
    }

    /**
     * Holds the row's child views so getView can reuse them without repeated lookups.
     */
    public static class ShieldDriverHolder {
        TextView driverTypeView;
        CircleImageView headView;
        TextView driverNameView;
        TextView carTypeView;
        TextView carBrandView;
        LinearLayout labelsLayout;
        TextView label1View;
        TextView starView;
        ImageView driverIconView;
        TextView shieldButton;

        ShieldDriverHolder() {}
    }
}
