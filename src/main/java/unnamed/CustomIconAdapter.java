/*
 * Shows a list of CustomIconInfo entries as rows with a title, an image loaded from the entry's
 * url and an optional direct-order marker. setData copies the given entries into the adapter's own
 * list. getCount and getItem read that list, and getView uses both of them to bind each row
 * through a holder kept in the view tag. Each public method except getItemId first defers to
 * PatchProxy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：个性化图标数据适配器
 */
public class CustomIconAdapter extends BaseAdapter {
	/**
	 * Shared by every proxied method here. A result with isSupported set replaces the method's own
	 * work.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	/**
	 * Owned by the adapter. setData refills it rather than keeping the caller's list.
	 */
	private List<CustomIconInfo> list = new ArrayList<>();
	
	public CustomIconAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Synchronized on the adapter. It does not notify observers itself.
	 */
	public synchronized void setData(List<CustomIconInfo> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11323, new Class[]{List.class},
				void.class).isSupported) {
			return;
		}
		// A null or empty input returns early, so the previous entries stay; an empty list never
		// clears the adapter.
		if (this.list == null || list == null || list.size() <= 0) {
			return;
		}
		this.list.clear();
		for (CustomIconInfo customIconInfo : list) {
			this.list.add(customIconInfo);
		}
		return;
	}
	
	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11324, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		return (list != null) ? list.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
				11325, new Class[]{int.class}, Object.class);
		if (result.isSupported) {
			return (Object) result.result;
		}
		// ArrayList.get throws for a position outside 0 to size-1.
		return (list == null) ? null : list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
				changeQuickRedirect, false, 11326, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		CustomIconViewHolder holder = null;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false keeps the XML layout params
			// without adding the row to the parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.ucar_home_custom_list_item_layout, parent, false);
			holder = new CustomIconViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.home_panel_btn_item_tx);
			holder.iconView = (ImageView) convertView.findViewById(R.id.home_panel_btn_item_img);
			holder.directOrderIcon = (ImageView) convertView.findViewById(R.id.icon_direct_order);
			
			convertView.setTag(holder);
		} else {
			holder = (CustomIconViewHolder) convertView.getTag();
		}
		
		if (getCount() > 0) {
			CustomIconInfo customIconInfo = (CustomIconInfo) getItem(position);
			if (customIconInfo != null && holder != null) {
				// Title and image are updated only when the name is non-empty and both views
				// exist. Otherwise a recycled row keeps its previous title and image. The drawable
				// service_default_icon is passed to loadImage with the url and target view.
				if ((holder.titleView != null) && !TextUtils.isEmpty(customIconInfo.name) && holder.iconView != null) {
					holder.titleView.setText(customIconInfo.name);
					Sdk.getLocationService().loadImage(customIconInfo.url, 0, R.drawable.service_default_icon, holder.iconView);
				}
				if (holder.directOrderIcon != null) {
					// The marker shows only when isPre is "0" and type is not "0". For example,
					// isPre "0" with type "2" shows it, and type "0" hides it. Both fields must be
					// non-null for equals to be called.
					if (customIconInfo.isPre.equals("0") && !customIconInfo.type.equals("0")) {
						holder.directOrderIcon.setVisibility(View.VISIBLE);
					} else {
						holder.directOrderIcon.setVisibility(View.GONE);
					}
				}
			}
		}
		
		return convertView;
	}
	
	public static class CustomIconViewHolder {
		TextView titleView;
		ImageView iconView;
		ImageView directOrderIcon;

		CustomIconViewHolder() {}
	}
}
