/*
 * Backs a list view that shows at most three VehicleActiveInfo entries, each row with a flag icon
 * and a tips text. The constructor copies the given items into the adapter's own list, so later
 * changes to the caller's list are not seen. getCount, getActiveInfo and getView each first ask
 * PatchProxy with a fixed numeric id and return its result whenever it reports isSupported,
 * running their own body only otherwise. getItem and getView both read entries through
 * getActiveInfo.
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
import com.ixratia.vehicle.mode.VehicleActiveInfo;

import java.util.ArrayList;

public class ActiveListAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private ArrayList<VehicleActiveInfo> activeList = new ArrayList<>();
	
	public ActiveListAdapter(Context mContext,ArrayList<VehicleActiveInfo> list) {
		this.context = mContext;
		activeList.addAll(list);
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2700, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		
		int count = activeList.size();
		// Caps the row count at three: five entries give 3 and two give 2, so entries past index 2
		// are never requested by the list.
		if(count >= 3){
			count = 3;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getActiveInfo(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so the id does not tell rows apart.
		return 0;
	}
	
	public VehicleActiveInfo getActiveInfo(int position){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2701, new Class[]{Integer.TYPE}, VehicleActiveInfo.class);
		if (result.isSupported) {
			return (VehicleActiveInfo) result.result;
		}
		
		return activeList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 2702, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		
		ActiveViewHolder holder = null;
		// A new row is inflated and its holder stored as the tag only when there is no recycled
		// view; recycled rows reuse the tagged holder instead of looking up the subviews again.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.rcar_vehicle_active_item, parent, false);
			holder = new ActiveViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ActiveViewHolder) convertView.getTag();
		}

		String imageType = getActiveInfo(position).getImageFlag();
		// Flag "2" selects the hot-event icon and "1" the preferential icon; any other value sets
		// nothing, so a recycled row keeps whatever background it had before.
		if(imageType.equals("2")){
			holder.flagIcon.setBackgroundResource(ResourceIds.Drawable2.hot_event_icon);
		}else if(imageType.equals("1")){
			holder.flagIcon.setBackgroundResource(ResourceIds.Drawable2.preferential_icon);
		}
		holder.tipsText.setText(getActiveInfo(position).getImageTips());
		return convertView;
	}
	
	public class ActiveViewHolder{
		TextView tipsText;
		ImageView flagIcon;

		ActiveViewHolder(View view) {
			tipsText = (TextView) view.findViewById(ResourceIds.Id.text);
			flagIcon = (ImageView) view.findViewById(ResourceIds.Id.icon);
		}
	}
}
