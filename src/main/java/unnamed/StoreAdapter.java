/*
 * Backs a sectioned store list. It copies the given stores into its own list, builds one row view
 * per store and one header view per position, and answers section lookups from the arrays passed
 * to setSections. A store counts as nearby when its flagState equals the hash code of the
 * localized nearby label. That test decides whether a row shows a formatted distance or the dot
 * marker, which header text appears, and how much width the name gets. getView limits the name
 * width with calcMaxNameWidth, which leaves room for the icons that countIcons and getIconsWidth
 * measure. Tapping the dot marker counts the click and opens the store detail screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixratia.store.detail.ActivityStoreDetail;
import com.ixratia.storelist.activity.ActivityStoreList;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoreAdapter
        extends BaseAdapter
        implements SectionIndexer, SectionHeaderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created and filled once in the constructor, and no method here adds or removes rows
     * afterwards.
     */
    private ArrayList<StoreInfo> list;
    private Context context;
    private String[] sectionNames;
    /**
     * Both arrays stay null until setSections runs, and the section lookups below dereference
     * sectionPositions. The code reads it as the ascending first row of each section.
     */
    private int[] sectionPositions;
    private boolean enableSections = false;
    /**
     * When false, the dot marker is also hidden on rows that are not nearby.
     */
    private boolean showFlags = true;
    /**
     * 附近标志
     */
    private String nearlyText;

    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1944, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The row count is the size of the copied list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getStoreInfo(position);
    }

    public StoreInfo getStoreInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1945, new Class[]{Integer.TYPE}, StoreInfo.class);
        if (result.isSupported) {
            return (StoreInfo) result.result;
        }
        // A position outside the list throws IndexOutOfBoundsException.
        return (StoreInfo) this.list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 1946, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Only a new view is inflated and given a holder. A recycled view reuses the holder stored
        // in its tag.
        if (convertView == null) {
            /** 引用item的布局  **/
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_store_info_layout, null);
            StoreAdapter.ViewHolder holder = new StoreAdapter.ViewHolder();
            holder.nameView = ((TextView) convertView.findViewById(R.id.store_name));
            holder.addressView = (TextView) convertView.findViewById(R.id.store_addr);
            holder.flightAddressView =
                    ((TextView) convertView.findViewById(R.id.store_flight_addr));
            holder.distanceView =
                    ((TextView) convertView.findViewById(R.id.store_location_flag));
            holder.thirdPointView =
                    ((TextView) convertView.findViewById(R.id.store_location_flag_threepoint));
            // 8 is View.GONE and 0 is View.VISIBLE, as in the setVisibility calls below.
            holder.thirdPointView.setVisibility(8);
            holder.twentyFourHourIcon =
                    ((ImageView) convertView.findViewById(R.id.service_24_hour));
            holder.chainIcon = ((ImageView) convertView.findViewById(R.id.service_chain));
            holder.serviceTypeIcon =
                    ((ImageView) convertView.findViewById(R.id.serviceType));
            holder.servicePointIcon =
                    ((ImageView) convertView.findViewById(R.id.serviceTypePoint));
            convertView.setTag(holder);
        }
        /**** 下面代码是item的内容   *****/
        final StoreInfo storeInfo = (StoreInfo) this.list.get(position);
        StoreAdapter.ViewHolder holder = (StoreAdapter.ViewHolder) convertView.getTag();
        // A recycled view still carries the previous row's distance text and visibility, so both
        // flag views are reset before this row's state is applied.
        holder.distanceView.setText("");
        holder.distanceView.clearComposingText();
        holder.thirdPointView.clearComposingText();
        holder.distanceView.setVisibility(8);
        holder.thirdPointView.setVisibility(8);
        String text = null;
        /** 如果是附近，把得到的距离设置到控件上**/
        if (storeInfo.flagState == nearlyText.hashCode()) {
            java.text.DecimalFormat fnum = new java.text.DecimalFormat("0.00");
            java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols();
            // Fixing the separator to '.' keeps the distance format the same whatever the device
            // locale.
            symbols.setDecimalSeparator('.');
            fnum.setDecimalFormatSymbols(symbols);
            holder.distanceView.setText(this.context.getString(
                    R.string.store_distance, fnum.format(storeInfo.distance)));
            holder.distanceView.setVisibility(0);
            text = storeInfo.name;
        } else {
            /** 这里是用来显示 "." 的标志 **/
            text = storeInfo.name;
            holder.thirdPointView.setVisibility(0);
            // showFlags only hides the marker. The click listener is still attached to it below.
            if (!showFlags) {
                holder.thirdPointView.setVisibility(8);
            }
        }
        /** 设置名字的TextView **/
        holder.nameView.setText(text);
        /** 计算title最大的宽度,超过该长度后面的文本隐藏 **/
        if (calcMaxNameWidth(storeInfo) > 0) {
            holder.nameView.setMaxWidth(calcMaxNameWidth(storeInfo));
        }
        /** 设置地址和机场地址 **/
        if (TextUtils.isEmpty(storeInfo.flightAddress)) {
            holder.addressView.setText(storeInfo.address);
            holder.flightAddressView.setVisibility(8);
        } else {
            holder.flightAddressView.setVisibility(0);
            holder.addressView.setText(
                    this.context.getString(R.string.store_list_addr, storeInfo.address));
            holder.flightAddressView.setText(this.context.getString(
                    R.string.store_detail_airport_addr, storeInfo.flightAddress));
        }
        /** 通过判断后台传递的字段来显示各种小图标 **/
        if (storeInfo.getE24hour()) {
            holder.twentyFourHourIcon.setVisibility(0);
            holder.twentyFourHourIcon.setImageResource(R.drawable.store_24_hours_flag);
        } else {
            holder.twentyFourHourIcon.setVisibility(8);
        }
        if (storeInfo.getIsChain() != 0) {
            holder.chainIcon.setVisibility(0);
            holder.chainIcon.setImageResource(R.drawable.link_store_flag);
        } else {
            holder.chainIcon.setVisibility(8);
        }
        // getServiceIcon and getServicePointIcon return -1 when a store has no such icon.
        if (getServiceIcon(storeInfo) != -1) {
            holder.serviceTypeIcon.setVisibility(0);
            holder.serviceTypeIcon.setImageResource(getServiceIcon(storeInfo));
        } else {
            holder.serviceTypeIcon.setVisibility(8);
        }
        if (getServicePointIcon(storeInfo) != -1) {
            holder.servicePointIcon.setVisibility(0);
            // The service point icon is set as the view's background, not as its image source.
            holder.servicePointIcon
                    .setBackgroundResource(getServicePointIcon(storeInfo));
        } else {
            holder.servicePointIcon.setVisibility(8);
        }
        /** 跳转到店铺详情 **/
        holder.thirdPointView.setOnClickListener(new View.OnClickListener() {
            // Declared before the static block, so its null initializer runs first and the block
            // then fills it in through ajc$preClinit.
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        1952, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /** Annotation追踪 **/
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    /** 计数　**/
                    ((ActivityStoreList) StoreAdapter.this.context).addCount(StoreAdapter
                            .this.context, "XZMD_mendianxiangqing");
                    /** 启动店铺详情Activity **/
                    if ((StoreAdapter.this.context instanceof Activity)) {
                        // This changes the hosting activity's own intent. It retargets it to the
                        // detail screen and adds the store under store_info, and any extras
                        // already on that intent are kept.
                        Intent intent = ((Activity) StoreAdapter.this.context).getIntent();
                        intent.setClass(StoreAdapter.this.context, ActivityStoreDetail.class);
                        intent.putExtra("store_info", storeInfo);
                        StoreAdapter.this.context.startActivity(intent);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }

            }

            private static void ajc$preClinit() {
                if (PatchProxy
                        .proxy(new Object[0], null, changeQuickRedirect, true, 1953, new Class[0],
                                Void.TYPE).isSupported) {
                    return;
                }
                /** 当前这个匿名监听类 **/
                Factory factory =
                        new Factory("StoreAdapter.java", MethodHandles.lookup().lookupClass());
                // Describes onClick of StoreAdapter$1, taking a View named v and returning void,
                // with 173 as the recorded line.
                ajc$tjp_0 = factory.makeSJP("method-execution", factory
                                .makeMethodSig("1", "onClick", "com.ixratia.storelist.adapter" +
                                                ".StoreAdapter$1", "android.view.View", "v",
                                        "", "void"),
                        173);
            }
        });

        return convertView;
    }

    /**
     * serviceType 0 maps to the airport icon and 11 to the subway icon. Any other value gives -1,
     * meaning no icon.
     */
    private int getServiceIcon(StoreInfo storeInfo) {
        if (storeInfo.serviceType == 0) {
            return R.drawable.airport_icon;
        }
        if (storeInfo.serviceType == 11) {
            return R.drawable.subway_icon;
        }
        return -1;
    }

    /**
     * Only deptType 400 has a service point icon, and every other value gives -1.
     */
    private int getServicePointIcon(StoreInfo storeInfo) {
        if (storeInfo.deptType == 400) {
            return R.drawable.store_server_point;
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal row positions.
        return position;
    }

    @Override
    public Object[] getSections() {
        return this.sectionNames;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped. With positions {0, 5, 9}, section 7 becomes index 2
        // and returns 9, and section -1 returns 0. sectionPositions must not be empty.
        if (section >= this.sectionPositions.length) {
            section = this.sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return this.sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after the position and returns the section before
        // it. With {0, 5, 9}, position 6 stops at i = 2 and returns 1, and position 12 falls
        // through to 2. If the first start is after the position, the result is -1.
        for (int i = 0; i < this.sectionPositions.length; i++) {
            if (position < this.sectionPositions[i]) {
                return i - 1;
            }
        }
        return this.sectionPositions.length - 1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 1947, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_rcar_city_header_layout, null);
            StoreAdapter.HeaderHolder holder = new StoreAdapter.HeaderHolder();
            holder.headerNameView = ((TextView) convertView.findViewById(R.id.header_name));
            convertView.setTag(holder);
        }
        StoreAdapter.HeaderHolder holder = (StoreAdapter.HeaderHolder) convertView.getTag();
        // Uses the same nearby test as getView: nearby rows get the nearby label as their header,
        // and other rows get their region.
        StoreInfo storeInfo = (StoreInfo) this.list.get(position);
        CharSequence text = null;
        if (storeInfo.flagState == nearlyText.hashCode()) {
            text = this.nearlyText;
        } else {
            text = storeInfo.region;
        }
        holder.headerNameView.setText(text);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1948, new Class[]{Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Rows with the same flagState share a header id, so all nearby stores group under one
        // header. A position past the end returns 0.
        if (this.list.size() > position) {
            return ((StoreInfo) this.list.get(position)).flagState;
        }
        return 0L;
    }
    /**
    * 计算根据后台传递的字段来计算显示几个小图
    */
    public int countIcons(StoreInfo storeInfo) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeInfo}, this, changeQuickRedirect, false, 1949, new Class[]{StoreInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adds one for each icon getView shows: 24-hour, chain, service type and service point. A
        // 24-hour chain store with serviceType 11 and deptType 400 gives 4, and the range is 0 to
        // 4.
        int i = 0;
        if (storeInfo.getE24hour()) {
            i = 0 + 1;
        }
        int j = i;
        if (storeInfo.getIsChain() != 0) {
            j = i + 1;
        }
        i = j;
        if (getServiceIcon(storeInfo) != -1) {
            i = j + 1;
        }
        j = i;
        if (getServicePointIcon(storeInfo) != -1) {
            j = i + 1;
        }
        return j;
    }

    public int getIconsWidth(int iconCount) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{iconCount}, this, changeQuickRedirect, false, 1950, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts n icon widths plus n + 1 gaps, so one gap is counted even with zero icons. If the
        // two dimensions resolve to 30 and 12 pixels, 2 icons take 60 + 36 = 96.
        return iconCount * this.context.getResources()
                .getDimensionPixelOffset(R.dimen.dd_dimen_30px) +
                (iconCount + 1) * this.context.getResources()
                        .getDimensionPixelOffset(R.dimen.dd_dimen_12px);
    }

    /**
     * 计算title文本的最大宽度,来用于省略显示
     */
    public int calcMaxNameWidth(StoreInfo storeInfo) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{storeInfo}, this
                        , changeQuickRedirect, false, 1951, new Class[]{StoreInfo.class},
                        Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        /** 获取这个Activity的显示尺寸 **/
        DisplayMetrics displayMetrics =
                DeviceUtils.getDisplayMetrics((BaseActivity) this.context);
        /** 当前Adapter item一共有多少个小图标 **/
        int i = countIcons(storeInfo);
        // The name gets 70% of the screen width, minus the icon space, minus a reserve that uses
        // the 150px dimension for nearby rows and the 90px dimension for others. For example, 1080
        // wide, 96 for icons and 90 reserved gives 756 - 96 - 90 = 570. The result can be zero or
        // less, and getView then skips setMaxWidth.
        return (int) (displayMetrics.widthPixels * 0.7) -
                getIconsWidth(i) - (storeInfo.flagState == nearlyText.hashCode() ?
                this.context.getResources()
                        .getDimensionPixelOffset(R.dimen.dd_dimen_150px) :
                this.context.getResources()
                        .getDimensionPixelOffset(R.dimen.dd_dimen_90px));
    }

    /**
     * Kept in a row's tag, so findViewById runs only when that row is first inflated.
     */
    public class ViewHolder {
        TextView nameView;

        TextView addressView;

        TextView flightAddressView;

        TextView distanceView;

        TextView thirdPointView;

        ImageView twentyFourHourIcon;

        ImageView chainIcon;

        ImageView serviceTypeIcon;

        ImageView servicePointIcon;

        ViewHolder() {
        }
    }

    /**
     * Kept in a header view's tag, for the same reuse as ViewHolder.
     */
    public class HeaderHolder {
        TextView headerNameView;

        HeaderHolder() {
        }
    }


    /**
     * 根据后台传递的StoreInfo初始化Adapter中所有的数据
     */
    public StoreAdapter(Context context, ArrayList<StoreInfo> data, boolean
            showFlags) {

        this.context = context;
        // list is always null here, so a new list is created. A null data argument makes addAll
        // throw NullPointerException.
        if (this.list == null) {
            this.list = new ArrayList();
        }
        this.list.addAll(data);
        // The context must not be null. The label is read once, so every nearby check in this
        // adapter uses this string's hash.
        this.nearlyText = context.getString(R.string.flag_store_nearly);
        this.showFlags = showFlags;
    }

    /**
     * The arrays are stored as given. sectionPositions is expected to hold one ascending start row
     * per section name for the lookups above.
     */
    public void setSections(String[] sectionNames, int[] sectionPositions) {
        this.sectionNames = sectionNames;
        this.sectionPositions = sectionPositions;
    }
}
