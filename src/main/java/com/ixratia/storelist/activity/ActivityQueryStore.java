/*
 * Shows a list of stores handed over in the launching Intent, sorted nearest first, and returns
 * the store the user taps to the caller as the activity result. onCreate reads the "addr_info" and
 * "stores_info" extras and binds the back button. Only when both extras are present and the list
 * is non-empty does it set the title and build the list. The sorted storeList is shared by the
 * adapter and the click listener, so a row's position is also the index of the store it returns.
 * Each row's name width is capped at the screen width minus the space taken by that row's icons
 * and a fixed margin. Many methods first call PatchProxy, and when it reports the call as
 * supported they return its result instead of running their own body.
 */
package com.ixratia.storelist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.storelist.model.QueryAddressInfo;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.ResourceIds;

/**
 * Screen that lists stores for one queried address and lets the user pick one of them.
 */
public class ActivityQueryStore extends BaseActivity {
    /**
     * Static field passed to every PatchProxy.proxy call in this class; each anonymous class below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backButton;
    private ListView listView;

    /**
     * Sorted in place by initStoreList; getView and onItemClick both index into it by row
     * position.
     */
    private List<StoreInfo> storeList;
    /**
     * Only its name is used, as the screen title.
     */
    private QueryAddressInfo addressInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1887, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_stores_layout);

        // The extras must be read before the check below. initViews runs whether or not they
        // exist, so the back button still works on an empty screen.
        readIntentData();
        initViews();
        // If either extra is missing or the list is empty, the title is left unset and the list
        // gets no adapter.
        if(addressInfo != null && storeList != null && !storeList.isEmpty()) {
            initTitle(addressInfo.name);
            initStoreList();
        }

    }

    private void readIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getSerializableExtra returns null when the extra is absent, and onCreate checks for that
        // before using either field.
        addressInfo = (QueryAddressInfo) getIntent().getSerializableExtra("addr_info");
        storeList = (List<StoreInfo>) getIntent().getSerializableExtra("stores_info");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.back_title);
        listView = (ListView) findViewById(R.id.left_list);
        // Back only finishes the screen through onBackPressed. No result is set, so the caller
        // receives Activity.RESULT_CANCELED.
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1895, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
    }

    private void initStoreList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Captured once, so getCount keeps reporting this size even if storeList changes later.
        final int storeCount = storeList.size();
        //按距离排序
        Collections.sort(storeList, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compare(Object o1, Object o2) {
                return compareStores((StoreInfo) o1, (StoreInfo) o2);
            }

            // Returns the sign of distance1 minus distance2. For example, distances 1.5 and 0.8
            // give 1, so the 0.8 store is placed first.
            public int compareStores(StoreInfo o1, StoreInfo o2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 1897, new Class[]{StoreInfo.class, StoreInfo.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                double storeDis1 = o1.getDistance();
                double storeDis2 = o2.getDistance();
                if (storeDis1 > storeDis2) {
                    return 1;
                } else if (storeDis1 == storeDis2) {
                    return 0;
                }
                return -1;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 1898, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // position matches the sorted storeList because the adapter renders rows from the
                // same list.
                StoreInfo item = storeList.get(position);
                Intent data = new Intent();
                data.putExtra("store_info", item);
                // -1 is Activity.RESULT_OK. The chosen store travels back under the "store_info"
                // key.
                ActivityQueryStore.this.setResult(-1, data);
                ActivityQueryStore.this.finish();
            }
        });
        listView.setAdapter(new BaseAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int getCount() {
                // Row count comes from the value captured before sorting, which equals the list
                // size.
                return storeCount;
            }

            public Object getItem(int i) {
                // Always null, so row data is read from storeList directly rather than through
                // getItem.
                return null;
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 1900, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
                ViewHolder holder = null;
                if (convertView == null) {
                    // A new row is inflated and its holder built only when there is no recycled
                    // view to reuse. The holder is stored as the view's tag.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_store_info_layout, null);
                    holder = new ViewHolder();
                    holder.storeNameView = (TextView) (convertView.findViewById(R.id.store_name));
                    holder.addrView = (TextView) (convertView.findViewById(R.id.store_addr));
                    holder.flightAddrView = (TextView) (convertView.findViewById(R.id.store_flight_addr));
                    holder.locationFlagView = (TextView) (convertView.findViewById(R.id.store_location_flag));
                    holder.locationFlagThreePointView = (TextView) (convertView.findViewById(R.id.store_location_flag_threepoint));
                    holder.locationFlagThreePointView.setVisibility(View.GONE);
                    holder.service24HourView = (ImageView) (convertView.findViewById(R.id.service_24_hour));
                    holder.serviceChainView = (ImageView) (convertView.findViewById(R.id.service_chain));
                    holder.serviceTypeView = (ImageView) (convertView.findViewById(R.id.serviceType));
                    holder.serviceTypePointView = (ImageView) (convertView.findViewById(R.id.serviceTypePoint));
                    convertView.setTag(holder);
                }

                // The holder is read back from the tag both for fresh rows and for recycled ones.
                StoreInfo item = storeList.get(position);
                holder = (ViewHolder) (convertView.getTag());
                // Recycled rows keep the previous row's text and visibility, so the distance flags
                // are reset before this row's values are applied.
                holder.locationFlagView.setText("");
                holder.locationFlagView.clearComposingText();
                holder.locationFlagThreePointView.clearComposingText();
                holder.locationFlagView.setVisibility(View.GONE);
                holder.locationFlagThreePointView.setVisibility(View.GONE);

                // Two fixed decimals with '.' as the separator whatever the locale. For example, a
                // distance of 3.456 is shown as "3.46".
                DecimalFormat df = new DecimalFormat("0.00");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(symbols);
                holder.locationFlagView.setText(context.getString(R.string.store_distance, df.format(item.distance)));
                holder.locationFlagView.setVisibility(View.VISIBLE);

                String nameStr = item.name;
                holder.locationFlagThreePointView.setVisibility(View.GONE);
                holder.storeNameView.setText(nameStr);
                // The width is only applied when positive. On screens too narrow for the icons and
                // margin, no cap is set here.
                if (getNameMaxWidth(item) > 0) {
                    holder.storeNameView.setMaxWidth(getNameMaxWidth(item));
                }
                // Without a flight address, the plain address is shown and the airport line is
                // hidden. Otherwise both lines are formatted through their string resources.
                if (TextUtils.isEmpty(item.flightAddress)) {
                    holder.addrView.setText(item.address);
                    holder.flightAddrView.setVisibility(View.GONE);
                } else {
                    holder.flightAddrView.setVisibility(View.VISIBLE);
                    holder.addrView.setText(context.getString(R.string.store_list_addr, item.address));
                    holder.flightAddrView.setText(context.getString(R.string.store_detail_airport_addr, item.flightAddress));
                }

                // Each icon shown below adds one to the count that getServiceIconCount uses for
                // the name width, so the two must stay in step.
                if (item.getE24hour()) {
                    holder.service24HourView.setVisibility(View.VISIBLE);
                    holder.service24HourView.setImageResource(R.drawable.store_24_hours_flag);
                } else {
                    holder.service24HourView.setVisibility(View.GONE);
                }

                if (item.getIsChain() != 0) {
                    holder.serviceChainView.setVisibility(View.VISIBLE);
                    holder.serviceChainView.setImageResource(R.drawable.link_store_flag);
                } else {
                    holder.serviceChainView.setVisibility(View.GONE);
                }

                // serviceType values 0 and 11 select the two drawables in getServiceTypeIcon. Any
                // other value hides this icon.
                if (getServiceTypeIcon(item) != -1) {
                    holder.serviceTypeView.setVisibility(View.VISIBLE);
                    holder.serviceTypeView.setImageResource(getServiceTypeIcon(item));
                } else {
                    holder.serviceTypeView.setVisibility(View.GONE);
                }

                if (getDeptTypeIcon(item) != -1) {
                    holder.serviceTypePointView.setVisibility(View.VISIBLE);
                    // This icon is set as a background, not as an image source.
                    holder.serviceTypePointView.setBackgroundResource(getDeptTypeIcon(item));
                } else {
                    holder.serviceTypePointView.setVisibility(View.GONE);
                }
                return convertView;
            }

            // Caches the row's child views so that recycled rows skip findViewById.
            public class ViewHolder {
                TextView storeNameView;
                TextView addrView;
                TextView flightAddrView;
                TextView locationFlagView;
                TextView locationFlagThreePointView;
                ImageView service24HourView;
                ImageView serviceChainView;
                ImageView serviceTypeView;
                ImageView serviceTypePointView;

                ViewHolder() {}
            }

        });
    }

    /**
     * -1 means no icon. Both getView and getServiceIconCount test for it.
     */
    private int getServiceTypeIcon(StoreInfo store) {
        return store.serviceType == 0 ? R.drawable.airport_icon : store.serviceType == 11 ? R.drawable.subway_icon : -1;
    }

    /**
     * Only deptType 400 has an icon. Any other value yields -1.
     */
    private int getDeptTypeIcon(StoreInfo store) {
        return store.deptType == 400 ? R.drawable.store_server_point : -1;
    }

    /**
     * Only finishes the screen, without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Counts the icons a row will show, from 0 to 4. For example, a 24-hour chain store with
     * serviceType 11 and a deptType other than 400 gives 1 + 1 + 1 = 3.
     */
    public int getServiceIconCount(StoreInfo store) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{store}, this, changeQuickRedirect, false, 1892, new Class[]{StoreInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Starts at 1 for the 24-hour icon and drops to 0 when the store isn't open around the
        // clock.
        int ret = 1;
        if (!store.getE24hour()) {
            ret = 0;
        }
        if (store.getIsChain() != 0) {
            ret++;
        }
        if (getServiceTypeIcon(store) != -1) {
            ret++;
        }
        if (getDeptTypeIcon(store) != -1) {
            ret++;
        }
        return ret;
    }

    /**
     * Each icon takes one wide unit, and there are iconCount + 1 gaps, one between icons and one
     * at each end. If the two dimensions resolve to 30 and 12 pixels, 3 icons need 90 + 48 = 138
     * pixels.
     */
    public int getIconsWidth(int iconCount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(iconCount)}, this, changeQuickRedirect, false, 1893, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : context.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_30px) * iconCount + (iconCount + 1) * context.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_12px);
    }

    /**
     * Screen width minus icon space minus a fixed margin. For example, a screen 1080 pixels wide
     * with 138 pixels of icons and a 150-pixel margin gives 792. The result can be zero or
     * negative, which getView then ignores.
     */
    public int getNameMaxWidth(StoreInfo store) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{store}, this, changeQuickRedirect, false, 1894, new Class[]{StoreInfo.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : DeviceUtils.getDisplayMetrics((BaseActivity) this.context).widthPixels - getIconsWidth(getServiceIconCount(store)) - context.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_150px);
    }
}
