/*
 * Shows a list of saved or suggested addresses, one row per FavoritesAddressItem, and passes the
 * user's choice to an OnAddressSelectListener. setData stores the list, works out whether rows
 * need a city prefix, and refreshes the view. getView then binds each row: icon, texts, distance,
 * a click listener on the select button, and an optional grid of up to six child addresses. A tap
 * on the select button or on a child address ends in onAddressSelected with the row's item and
 * position. Most methods first ask PatchProxy whether a redirect handles the call, and if so
 * return its result instead.
 */
package unnamed;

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
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.utcar.bizwidget.address.widget.ChildAddressGridView;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseAddressListAdapter extends BaseAdapter {

    /**
     * Redirect target that PatchProxy consults at the start of each method; while it is unset, the
     * normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected BaseActivity activity;
    protected ArrayList<FavoritesAddressItem> list;
    protected OnAddressClickListener itemClickListener;
    /**
     * Starts true, so the star icon shows until setData says otherwise.
     */
    protected boolean showFavoriteIcon = true;
    protected boolean showDistance;
    /**
     * Derived by updateMultiCity on every setData call; when true, getView puts the city name
     * before each detail line.
     */
    protected boolean multiCity;
    protected OnAddressSelectListener addressSelectListener;
    /**
     * The holder of the row getView is binding at the moment; bindChildAddresses reads it, so it
     * is only valid during that call.
     */
    protected AddressViewHolder holder;

    public BaseAddressListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<FavoritesAddressItem> list, boolean showFavoriteIcon,
                        boolean showDistance, String cityName) {
        // Booleans are boxed as bytes for the redirect's argument array; the Class array still
        // declares them as boolean.
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(showFavoriteIcon ? (byte) 1 : (byte) 0), Byte.valueOf(showDistance ? (byte) 1 : (byte) 0), cityName}, this, changeQuickRedirect, false, 9328, new Class[]{ArrayList.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list is kept by reference, not copied. It must be assigned before
        // updateMultiCity, which scans it, and before notifyDataSetChanged, which redraws from it.
        this.list = list;
        this.showFavoriteIcon = showFavoriteIcon;
        this.showDistance = showDistance;
        updateMultiCity(cityName);
        notifyDataSetChanged();
    }

    /**
     * 设置回调接口
     */
    public void setOnAddressSelectListener(OnAddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                9329, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list, before setData or after a null was passed, counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                9330, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Returns the position itself rather than the item; callers that need the data use
        // getAddressItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FavoritesAddressItem getAddressItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                9331, new Class[]{Integer.TYPE}, FavoritesAddressItem.class);
        if (proxyResult.isSupported) {
            return (FavoritesAddressItem) proxyResult.result;
        }
        int count = getCount();
        // Any position outside 0..count-1, or any position on an empty list, gives null instead of
        // throwing.
        if (count > 0 && position < count && position >= 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 9332, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A view is inflated only when there is nothing to recycle. Its child views are looked up
        // once and stored in the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.address_list_item_layout, null);

            holder.typeImage = (ImageView) convertView
                    .findViewById(R.id.type_img);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.favorites_address);
            holder.detailText = (TextView) convertView
                    .findViewById(R.id.favorites_detail);
            holder.selectButton = (View) convertView.findViewById(R.id.select_address_button);
            holder.recommendText = (TextView) convertView.findViewById(R.id.recommend);
            holder.poiImage = (ImageView) convertView.findViewById(R.id.poi_img);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distance_to_location);
            holder.childAddressGrid = (ChildAddressGridView) convertView.findViewById(R.id.child_address_gridview);
            convertView.setTag(holder);
        }
        holder = (AddressViewHolder) convertView.getTag();
        FavoritesAddressItem item = getAddressItem(position);

        // Source types 1 and 2 get their own icons, and 0, 3 and 4 share the POI icon. Any other
        // value sets no icon.
        if (item.addressSourceType == 1) {
            holder.poiImage.setImageResource(R.drawable.history_order_icon);
        } else if (item.addressSourceType == 2) {
            holder.poiImage.setImageResource(R.drawable.search_history_icon);
        } else if (item.addressSourceType == 3
                || item.addressSourceType == 0
                || item.addressSourceType == 4) {
            holder.poiImage.setImageResource(R.drawable.poi_icon);
        }

        holder.addressText.setTextColor(activity.getResources().getColor(R.color.color_87per));
        holder.addressText.setText(item.address);

        // For example, cityName "Hangzhou" and detail "West Lake Rd" show as "Hangzhou  West Lake
        // Rd", with two spaces between them.
        if (multiCity) {
            String result = item.cityName + "  " + item.addressDetail;
            holder.detailText.setText(result);
        } else {
            holder.detailText.setText(item.addressDetail);
        }

        if (showFavoriteIcon) {
            holder.typeImage.setVisibility(View.VISIBLE);
            if (item.isStarSelected) {
                holder.typeImage.setImageResource(R.drawable.favorites_normal1);
            } else {
                holder.typeImage.setImageResource(R.drawable.favorites_normal2);
            }
        } else {
            holder.typeImage.setVisibility(View.GONE);
        }

        if (showDistance) {
            holder.distanceText.setText(formatDistance(item.distance));
        } else {
            holder.distanceText.setText("");
        }

        // Each bind makes a new listener that captures this row's position and replaces the one a
        // recycled view had, so the tap always reports the row currently shown.
        itemClickListener = new OnAddressClickListener(position);
        holder.selectButton.setOnClickListener(itemClickListener);
        // Runs after holder is set above because bindChildAddresses works on that holder.
        // onBindItem comes last, so subclasses see the row already filled in.
        bindChildAddresses(item, position);
        onBindItem(item);
        return convertView;
    }

    /**
     * 绑定子地址
     */
    private void bindChildAddresses(final FavoritesAddressItem item, final int position) {
        if (PatchProxy.proxy(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 9333, new Class[]{FavoritesAddressItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty sub-POI list hides the grid. Otherwise the grid gets a fresh adapter
        // over at most six entries.
        if (item.subPoiItemList != null && item.subPoiItemList.size() > 0) {
            ChildAddressAdapter childAdapter = new ChildAddressAdapter(activity, limitSubPois(item.subPoiItemList));
            childAdapter.setOnItemClickListener(new ChildAddressAdapter.OnChildAddressClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChildAddressClick(int childPosition, SubPoi subPoi) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(childPosition), subPoi}, this, changeQuickRedirect, false, 9339, new Class[]{Integer.TYPE, SubPoi.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Sub-POIs without a location are ignored. Otherwise the parent item is
                    // changed in place: id, title, detail and coordinates are replaced before the
                    // listener is told.
                    if (subPoi != null && subPoi.getLocation() != null) {
                        item.poiId = subPoi.getPoiId();
                        item.address = subPoi.getTitle();
                        // The detail line is the item's district followed by the snippet, or by
                        // the title when the snippet is empty.
                        if (StringUtils2.isEmpty(subPoi.getSnippet())) {
                            item.addressDetail = item.district + subPoi.getTitle();
                        } else {
                            item.addressDetail = item.district + subPoi.getSnippet();
                        }
                        // Coordinates are stored as strings, for example latitude 30.25 becomes
                        // "30.25".
                        item.lat = Double.toString(subPoi.getLocation().getLatitude());
                        item.lon = Double.toString(subPoi.getLocation().getLongitude());
                        // The event is recorded only when a listener is present to receive the
                        // selection.
                        if (addressSelectListener != null) {
                            MonitorManager.getInstance().recordSimpleEvent(activity, "XQ_xzdd_glzdzclick");
                            addressSelectListener.onAddressSelected(item, position);
                        }
                    }
                }
            });
            holder.childAddressGrid.setVisibility(View.VISIBLE);
            holder.childAddressGrid.setAdapter(childAdapter);
        } else {
            holder.childAddressGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 获取前6个子地址
     */
    private List<SubPoi> limitSubPois(List<SubPoi> subPois) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subPois}, this, changeQuickRedirect, false, 9334, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<SubPoi> result = new ArrayList<>();
        // Copies entries in order and stops at the seventh. A list of 9 gives 6 entries and a list
        // of 4 gives all 4.
        for (int i = 0; i < subPois.size(); i++) {
            if (i < 6) {
                result.add(subPois.get(i));
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * 根据距离，显示不同的单位
     */
    private String formatDistance(int distance) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{distance}, this, changeQuickRedirect, false, 9335, new Class[]{Integer.TYPE}, String.class);
        String content;
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Negative values use the zero-metre string. 0–999 are shown as the number plus the metre
        // unit, e.g. 500 → "500" plus metre unit. 1000 through 100000 both inclusive go through
        // NumberUtils.formatRatio(distance, 1000) plus the km unit, e.g. 2500 → formatRatio(2500,
        // 1000). Anything above 100000 uses the fixed over-100 km string.
        if (distance < 0) {
            content = activity.getString(R.string.address_list_item_distance_0_meter);
        } else if (distance < 1000) {
            content = distance + activity.getString(R.string.address_list_item_distance_unit_meter);
        } else if (distance >= 1000 && distance <= 100 * 1000) {
            content = NumberUtils.formatRatio(distance, 1000) + activity.getString(R.string.address_list_item_distance_unit_k_meter);
        } else {
            content = activity.getString(R.string.address_list_item_distance_max_100km);
        }
        return content;
    }

    /**
     * 是否多城市显示
     */
    private void updateMultiCity(String cityName) {
        if (PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 9336, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset first, so a list that is all in one city clears a flag left by an earlier setData.
        multiCity = false;

        // Only neighbouring rows are compared, and a pair with an empty name on either side is
        // skipped. Substring containment either way counts as the same city, so "Beijing" and
        // "Beijing City" do not trigger.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i < list.size() - 1) {
                String d1 = list.get(i).cityName;
                String d2 = list.get(i + 1).cityName;
                if (StringUtils2.isEmpty(d1) || StringUtils2.isEmpty(d2)) {
                    continue;
                }
                if (!StringUtils2.contains(d1, d2) && !StringUtils2.contains(d2, d1)) {
                    // 发现2个相邻地址在不同城市,直接进行多城市显示
                    multiCity = true;
                    break;
                }
            }
        }

        // If the neighbours all agree, the first row's city is compared with the given current
        // city. For example, rows all in "Beijing" with cityName "Shanghai" still set multiCity to
        // true.
        if (list != null && list.size() > 0) {
            String firstCity = list.get(0).cityName;
            if (!multiCity && !StringUtils2.isEmpty(firstCity)) {
                // 和当前城市不同
                if (!StringUtils2.contains(firstCity, cityName) && !StringUtils2.contains(cityName, firstCity)) {
                    multiCity = true;
                }
            }
        }
    }

    // 地址点击
    public class OnAddressClickListener implements View.OnClickListener {

        /**
         * Built once per class in the static block. Each click pairs it with the view to form the
         * join point handed to ClickEventTracker.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        int position;

        public OnAddressClickListener(int position) {
            this.position = position;
        }

        /**
         * 使用aop进行地址点击事件的统计
         */
        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9341, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Factory factory = new Factory("BaseAddressListAdapter.java", OnAddressClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.adapter.BaseAddressListAdapter$OnAddressClickListener", "android.view.View", "v", "", "void"), 304);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9340, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The try/finally reports the click to ClickEventTracker even if onSelectButtonClick
            // throws.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            try {
                onSelectButtonClick(v, position);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }

        }
    }

    public void onSelectButtonClick(View v, int position) {
        if (PatchProxy.proxy(new Object[]{v, Integer.valueOf(position)}, this, changeQuickRedirect, false, 9337, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A tap that isFastClick reports as too soon is dropped before anything is recorded.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        // 点击统计
        MonitorManager.getInstance().recordSimpleEvent(activity, "CYDZ_tj_tj");

        // The statistics event above is recorded even when the position then turns out to be out
        // of range for the current list.
        if (list == null || list.size() == 0 || list.size() <= position || position < 0) {
            return;
        }

        FavoritesAddressItem item = list.get(position);

        // Only the select button triggers a selection. getView attaches this path only to that
        // button, so the id check guards against other callers.
        if (v.getId() == R.id.select_address_button) {
            if (addressSelectListener != null) {
                MonitorManager.getInstance().recordSimpleEvent(
                        activity, "XQ_xzdd_zdzclick");
                addressSelectListener.onAddressSelected(item, position);
            }
        }
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Swaps in a new empty list instead of clearing the old one, so the list the caller passed
        // to setData keeps its contents.
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views. getView creates it once per inflated view and keeps it in the
     * view's tag.
     */
    public class AddressViewHolder {

        public ImageView typeImage;
        public TextView addressText;
        public TextView detailText;
        public View selectButton;
        public TextView recommendText;
        public ImageView poiImage;
        public TextView distanceText;
        public ChildAddressGridView childAddressGrid;

    }

    public interface OnAddressSelectListener {

        void onAddressSelected(FavoritesAddressItem item, int position);

    }

    /**
     * 默认空实现
     */
    public void onBindItem(FavoritesAddressItem item) {
    }
}
