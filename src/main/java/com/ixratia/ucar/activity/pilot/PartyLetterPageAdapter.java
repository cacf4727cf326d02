/*
 * Pager adapter that inflates one invitation card per PartyItem and fills its texts. Each card's
 * join button gets a PartyCarClickListener with a CityInfo built from that item's city, place and
 * coordinates. toLocationInfo converts a CityInfo into a LocationInfo.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import java.util.List;

import unnamed.AppConfig;
import unnamed.CityData;
import unnamed.CityInfo;
import unnamed.LocationInfo;
import unnamed.PartyCarClickListener;
import unnamed.PartyItem;

public class PartyLetterPageAdapter extends PagerAdapter {

    private Context mContext;
    private List<PartyItem> items;
    private CityInfo cityInfo;

    public static Context getContext(PartyLetterPageAdapter adapter) {
        return adapter.mContext;
    }

    public static CityInfo getCityInfo(PartyLetterPageAdapter adapter) {
        return adapter.cityInfo;
    }

    public PartyLetterPageAdapter(Context mContext, List<PartyItem> items, CityInfo cityInfo) {
        this.mContext = mContext;
        this.items = items;
        this.cityInfo = cityInfo;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as the key, so a page matches its key only
        // when they are the same view.
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container below, which is what destroyItem
        // later removes.
        View view = View.inflate(mContext, R.layout.party_yongche_layout, null);

        TextView partyName = (TextView) view.findViewById(R.id.party_name);
        TextView invatName = (TextView) view.findViewById(R.id.invat_name); // 邀请人的名字
        TextView invatContent = (TextView) view.findViewById(R.id.invat_content); // 自拟邀请文字
        TextView invatTime = (TextView) view.findViewById(R.id.invat_time);
        TextView invatAddress = (TextView) view.findViewById(R.id.invat_address);
        TextView invatType = (TextView) view.findViewById(R.id.invat_type); // 下面的aa制还是自付
        TextView invatEndDes = (TextView) view.findViewById(R.id.invat_end_des); // 描述人数或代付上限
        Button togetherBtn = (Button) view.findViewById(R.id.party_car);

        // A position beyond the list leaves the card blank and without a click listener.
        if (items != null && items.size() > position) {
            PartyItem item = items.get(position);

            partyName.setText(item.name);
            invatName.setText(item.inviterName);
            // Two full-width spaces indent the invitation text like a paragraph.
            invatContent.setText("　　" + item.inviteContent);
            invatTime.setText(item.time);
            invatAddress.setText(item.position + "  " + item.detail);
            invatType.setText(item.payTypeDesc);
            invatEndDes.setText(item.endDesc);

            {
            	CityInfo cityInfo = new CityInfo();

            	// item.cityId must be a decimal integer string, and item.lat and item.lon must
            	// parse as doubles, or Integer.valueOf and Double.valueOf throw.
            	CityData cityData =
            			AppConfig.Holder.getInstance().findCity(Integer.valueOf(item.cityId));
            	// City names come from the config lookup only when the city is found; the id,
            	// address, position and coordinates always come from the item.
            	if (cityData != null) {
            		cityInfo.cityName = cityData.cityName;
            		cityInfo.cityShortName = cityData.cityShortName;
            		cityInfo.cityCode = cityData.cityCode;
            	}

            	cityInfo.cityId = item.cityId;
            	cityInfo.address = item.detail;
            	cityInfo.position = item.position;
            	cityInfo.lat = Double.valueOf(item.lat);
            	cityInfo.lng = Double.valueOf(item.lon);
				
				// The listener gets this adapter, the item and the CityInfo built for it.
				togetherBtn.setOnClickListener(new PartyCarClickListener(this, item, cityInfo));
			}
        }

        container.addView(view);
        return view;
    }

	/**
	 * A null city gives an empty LocationInfo. Otherwise position becomes the name and the
	 * coordinates are turned into strings.
	 */
	public static LocationInfo toLocationInfo(final CityInfo cityInfo) {
		LocationInfo locationInfo = new LocationInfo();

		if (cityInfo != null) {
			locationInfo.address = cityInfo.address;
			locationInfo.name = cityInfo.position;
			locationInfo.lat = String.valueOf(cityInfo.lat);
			locationInfo.lng = String.valueOf(cityInfo.lng);
			locationInfo.cityName = cityInfo.cityName;
			locationInfo.district = cityInfo.district;
			locationInfo.province = cityInfo.province;
			locationInfo.street = cityInfo.street;
			locationInfo.areaCode = cityInfo.areaCode;
		}

		return locationInfo;
	}
    
}
