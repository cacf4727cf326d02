/*
 * Shows VehiclePriceTypeInfo entries as rows of a label and a price. The constructor copies the
 * given entries, so the adapter keeps its own list. getItem and getView both read entries through
 * getPriceItem. getCount, getPriceItem and getView each first consult PatchProxy with a fixed id
 * and return its result whenever it reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.vehicle.mode.VehiclePriceTypeInfo;
import com.ixratia.vehicle.view.CarPriceView;

import java.util.ArrayList;

public class PriceListAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Context context;
	private ArrayList<VehiclePriceTypeInfo> priceList = new ArrayList<>();

	public PriceListAdapter(Context mContext,ArrayList<VehiclePriceTypeInfo> list) {
		this.context = mContext;
		priceList.addAll(list);
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2684, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}

		int count = priceList.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getPriceItem(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so the ids do not tell rows apart.
		return 0;
	}

	public VehiclePriceTypeInfo getPriceItem(int position){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2685, new Class[]{Integer.TYPE}, VehiclePriceTypeInfo.class);
		if (result.isSupported) {
			return (VehiclePriceTypeInfo) result.result;
		}

		return priceList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 2686, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}

		PriceViewHolder holder = null;
		if(convertView == null){
			// Inflated without a parent, so the root layout parameters from the XML are not
			// applied. The holder with both subviews is saved as the tag for reuse on recycled
			// rows.
			convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.vehiclet_detail_list_item, null);
			holder = new PriceViewHolder();
			holder.detailText = (TextView) convertView.findViewById(ResourceIds.Id.detail_text_id);
			holder.priceView = (CarPriceView) convertView.findViewById(ResourceIds.Id.car_price_module);
			convertView.setTag(holder);

		}else{
			holder = (PriceViewHolder) convertView.getTag();
		}

		VehiclePriceTypeInfo vehiclePriceInfo = getPriceItem(position);
		// The entry's K value becomes the label, and its V value goes to the price view after
		// being turned into text with String.valueOf.
		holder.detailText.setText(vehiclePriceInfo.getK());
		holder.priceView.setPrice(String.valueOf(vehiclePriceInfo.getV()));
		return convertView;
	}
	
	/**
	 * Caches the label and price views of one row so recycled rows skip the lookups.
	 */
	public class PriceViewHolder{
		TextView detailText;
		CarPriceView priceView;

		PriceViewHolder() {}
	}
}
