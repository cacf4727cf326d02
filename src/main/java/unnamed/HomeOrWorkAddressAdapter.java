/*
 * Binds a caller-owned list of addresses to rows for either the home or the company slot, chosen
 * by setType, with an edit area and a clear button on each row. getView inflates or recycles a row
 * through a ViewHolder kept in the row tag, sets the label, icon and button text for the current
 * type, shows the entry's address and attaches two click listeners. Tapping the edit area records
 * an event and opens SetAddressActivity for the same type. Tapping the clear button reports the
 * position and addressId to the listener set with setListener. Call setType before rows are bound,
 * because with a type other than 1 or 2 the label, icon and button text are not set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Module Name : 设置页面 - 家和公司地址管理
 * Description : 家和公司地址数据适配器
 */
public class HomeOrWorkAddressAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference, not copied, so edits the caller makes show after notifyDataSetChanged;
     * getCount, getView and the clear click all read it.
     */
    private ArrayList<AddressListInfo> addresses;
    private Context mContext = null;
    private AddressActionListener listener = null;
    private BaseCityInfo cityInfo;
    /**
     * The constructor does not set this, so it is 0 until setType is called.
     */
    private int type; // 1 为家    2 为公司
    private int deleteButtonWidth = 0;

    public HomeOrWorkAddressAdapter(Context mContext, ArrayList<AddressListInfo> addresses, int deleteButtonWidth) {
        this.mContext = mContext;
        this.addresses = addresses;
        this.deleteButtonWidth = deleteButtonWidth;
        this.cityInfo = new BaseCityInfo();
    }

    public void setType(int type) {
        // getView reads this when binding a row, and the edit click reads it when tapped. A change
        // therefore reaches the edit action at once, but reaches visible labels and icons only
        // when rows are rebound.
        this.type = type;
    }

    @Override
    public int getCount() {
        // When the proxy result reports isSupported, its value replaces the real count; otherwise
        // the count is the list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17913, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they follow list order rather than entries.
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 17914, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder;
        // A null view means a fresh row is inflated and its children are looked up once; a
        // recycled row reuses the ViewHolder from its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.add_home_default_address_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_left);
            viewHolder.deleteButton = (RelativeLayout) view.findViewById(R.id.delete_button);
            viewHolder.collectionIcon = (ImageView) view.findViewById(R.id.collection_small);
            viewHolder.editIcon = (ImageView) view.findViewById(R.id.home_addr_edit);
            viewHolder.addressView = (TextView) view.findViewById(R.id.tv_home_address_name);
            viewHolder.deleteText = (TextView) view.findViewById(R.id.delete_text);
            viewHolder.tipView = (TextView) view.findViewById(R.id.text_tip);
            viewHolder.editLayout = (LinearLayout) view.findViewById(R.id.ll_home_addr_edit);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // -1 is MATCH_PARENT, so the left area fills the row and the clear button is
        // deleteButtonWidth wide at full height; for example, 160 gives a 160-pixel button. These
        // are reapplied on every bind.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        android.widget.LinearLayout.LayoutParams layoutParams2 = new android.widget.LinearLayout.LayoutParams(deleteButtonWidth, -1);
        viewHolder.deleteButton.setLayoutParams(layoutParams2);
        // Type 1 sets the home label and icon, and type 2 sets the company ones; both use the same
        // clear text. Any other value skips both branches, so a recycled row keeps the label and
        // icon it had before.
        if (type == 1) {
            viewHolder.tipView.setText("家");
            viewHolder.collectionIcon.setImageResource(R.drawable.addr_home_new_icon);
            viewHolder.deleteText.setText(mContext.getResources().getString(R.string.address_clear));
        } else if (type == 2) {
            viewHolder.tipView.setText("公司");
            viewHolder.collectionIcon.setImageResource(R.drawable.addr_company_new_icon);
            viewHolder.deleteText.setText(mContext.getResources().getString(R.string.address_clear));
        }
        // Only the address field is shown; the clear action reads addressId from the list
        // separately at click time.
        AddressListInfo addressListInfo = addresses.get(i);
        viewHolder.addressView.setText(addressListInfo.address);
        // Listeners are replaced on every bind, so each one captures the current position i rather
        // than the position a recycled row had before.
        viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;
            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17916, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // lookupClass() yields this anonymous listener class
                Factory joinPointFactory = new Factory("HomeOrWorkAddressAdapter.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.adapter.HomeOrWorkAddressAdapter$1", "android.view.View", "v", "", "void"), 112);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // The event is recorded before any navigation, whatever the type.
                    MonitorManager.getInstance().recordSimpleEvent(HomeOrWorkAddressAdapter.this.mContext, "CYDZ_qt");
                    // type is read at click time; for example, type 2 passes 2 as the third
                    // argument. A type other than 1 or 2 records the event but opens nothing.
                    if (type == 1) {
                        // The cast requires mContext to be a BaseActivity; another Context type
                        // throws ClassCastException on click.
                        SetAddressActivity.startFromActivity((BaseActivity) mContext, false, 1, 3);
                    } else if (type == 2) {
                        SetAddressActivity.startFromActivity((BaseActivity) mContext, false, 2, 3);
                    }
                } finally {
                    // Placed in finally so the click is tracked even if starting the activity
                    // throws.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        // A second listener on the same row, built the same way as the edit one, with its own
        // static join-point part.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;
            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17918, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // lookupClass() yields this anonymous listener class
                Factory joinPointFactory = new Factory("HomeOrWorkAddressAdapter.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.adapter.HomeOrWorkAddressAdapter$2", "android.view.View", "v", "", "void"), 124);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17917, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // Skips rapid repeat taps and does nothing when no listener is set; the
                    // addressId comes from the list at click time.
                    if (!DeviceUtils.isFastClick() && HomeOrWorkAddressAdapter.this.listener != null) {
                        HomeOrWorkAddressAdapter.this.listener.onAddressDelete(v, i, ((AddressListInfo) HomeOrWorkAddressAdapter.this.addresses.get(i)).addressId);
                    }
                } finally {
                    // Tracking in finally runs even when the callback throws.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        return view;
    }

    /**
     * 点击地址列表内的删除按钮回调监听
     * @param listener 回调监听器
     */
    public void setListener(AddressActionListener listener) {
        // Replaces any earlier listener; with null, clear taps are only tracked.
        HomeOrWorkAddressAdapter.this.listener = listener;
    }

    /**
     * ViewHolder 常用地址管理内的地址ListView ViewHolder
     */
    public static class ViewHolder {
        RelativeLayout itemLayout; // item左部区域
        RelativeLayout deleteButton; // 删除按钮
        LinearLayout editLayout;
        ImageView collectionIcon; // 家 / 公司 图标
        ImageView editIcon; // item编辑图标
        TextView addressView;
        TextView deleteText; // 删除按钮内的文案
        TextView tipView; // 对应家 / 公司

        ViewHolder() {
        }
    }

    /**
     * 常用地址管理 地址动作监听接口
     */
    public interface AddressActionListener {
        /**
         * position is the adapter position of the tapped row, and addressId is that entry's id.
         */
        void onAddressDelete(View view, int position, String addressId);
    }
}
