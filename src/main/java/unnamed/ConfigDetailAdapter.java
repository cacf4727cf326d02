/*
 * Shows ConfigDetail entries as rows of an icon loaded from a URL and a description text. The
 * adapter keeps the caller's list object itself rather than a copy, so changes made to that list
 * appear on the next getCount and getView calls. Each method except getItemId first consults
 * PatchProxy with its own id and returns that result when it reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.mode.ConfigDetail;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;

public class ConfigDetailAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private ArrayList<ConfigDetail> configList;
	
	public ConfigDetailAdapter(Context mContext,ArrayList<ConfigDetail> lists) {
		this.context = mContext;
		this.configList = lists;
	}
	
	
	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2697, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		
		return configList.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2698, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return (Object) result.result;
		}
		
		return configList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Uses the position as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 2699, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		
		ConfigViewHolder holder = null;
		// A new row is inflated, and its holder stored as the tag, only when there is no recycled
		// view to reuse.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.config_detail_item, null);
			holder = new ConfigViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(ResourceIds.Id.config_detail_img);
			holder.descText = (TextView) convertView.findViewById(ResourceIds.Id.config_detail_txt);
			convertView.setTag(holder);
		}else{
			holder = (ConfigViewHolder) convertView.getTag();
		}
		
		holder.descText.setText(configList.get(position).getDesc());
		// The ImageView's layout width and height are passed as the bounds for the image load. For
		// match_parent or wrap_content these are the negative layout constants, not pixel sizes.
		android.view.ViewGroup.LayoutParams params=holder.imageView.getLayoutParams();
		Sdk.getLocationService().loadImageBounded(configList.get(position).getIconUrl(), holder.imageView, params.width, params.height, 0, 0);
		return convertView;
	}
	
	public class ConfigViewHolder{
		ImageView imageView;
		TextView descText;

		ConfigViewHolder() {}
	}

}
