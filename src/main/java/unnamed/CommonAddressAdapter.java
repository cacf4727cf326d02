/*
 * Binds a caller-owned list of saved addresses to list rows, each showing the address name, its
 * detail text and a delete button of fixed width. getView inflates or recycles a row, caches its
 * child views in a ViewHolder kept in the row tag, then sets the layout, the text and a click
 * listener for the row's position. Tapping delete passes the view, the position and that entry's
 * addressId to the listener registered through setListener. getCount, getItem and getView first
 * offer the call to PatchProxy and return its result when that result reports isSupported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.data.commonmode.AddressListInfo;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Module Name : 设置页面 - 常用地址管理
 * Description : 常用地址 数据适配器
 */
public class CommonAddressAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext = null;
    /**
     * Held by reference, not copied, so edits the caller makes to this list appear once
     * notifyDataSetChanged is called; getCount, getItem, getView and the delete click all read it.
     */
    private ArrayList<AddressListInfo> addresses;
    /**
     * Width given to every row's delete button in getView, while the button's height matches its
     * parent.
     */
    private int deleteButtonWidth = 0;

    private AddressDeleteListener listener = null;
    private AddressClickListener clickListener = null;
    private BaseCityInfo cityInfo;
    private Activity activity;

    public CommonAddressAdapter(Context mContext, ArrayList<AddressListInfo> addresses, int deleteButtonWidth) {
        this.mContext = mContext;
        this.addresses = addresses;
        this.deleteButtonWidth = deleteButtonWidth;
        this.cityInfo = new BaseCityInfo();
        // The cast requires the Context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) this.mContext;
    }

    @Override
    public int getCount() {
        // When the proxy result reports isSupported, its value replaces the real count; otherwise
        // the count is the list size.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17906, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.addresses.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17907, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return this.addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an id stays with an entry only while the list order does not
        // change.
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 17908, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A null view means a fresh row is inflated and its children are looked up once; a
        // recycled view reuses the ViewHolder stored in its tag, so the tag has to be set whenever
        // a row is inflated.
        ViewHolder viewHolder;
        if (view == null) {
            // Passing viewGroup with attachToRoot false resolves the item's layout params against
            // the list without adding the row to it.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.add_common_address_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.add_common_address_item);
            viewHolder.deleteButton = (RelativeLayout) view.findViewById(R.id.delete_button);
            viewHolder.nameView = (TextView) view.findViewById(R.id.address_name);
            viewHolder.addressDetailView = (TextView) view.findViewById(R.id.address_name_detail);
            viewHolder.deleteText = (TextView) view.findViewById(R.id.delete_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // -1 is MATCH_PARENT, so the item area fills the row and the delete button is
        // deleteButtonWidth wide at full height; for example, a width of 180 gives a 180-pixel
        // button. Both are reapplied on every bind, whether the row is recycled or new.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        layoutParams = new android.widget.LinearLayout.LayoutParams(this.deleteButtonWidth, -1);
        viewHolder.deleteButton.setLayoutParams(layoutParams);
        viewHolder.deleteText.setText(this.mContext.getResources().getString(R.string.address_delete));
        AddressListInfo addressListInfo = this.addresses.get(i);
        viewHolder.nameView.setText(addressListInfo.address);
        viewHolder.addressDetailView.setText(addressListInfo.addressDetail);
        // A new listener is set on each bind and captures this call's position i, so a recycled
        // row never keeps the position of the entry it showed before.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;
            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17910, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // lookupClass() yields this anonymous listener class
                Factory joinPointFactory = new Factory("CommonAddressAdapter.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.adapter.CommonAddressAdapter$1", "android.view.View", "v", "", "void"), 98);
            }

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17909, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Join point for this click, built from the static part created in the class
                // initializer.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // Rapid repeat taps are skipped, as is the case with no listener set; the
                    // addressId is read from the list at click time.
                    if (!DeviceUtils.isFastClick() && CommonAddressAdapter.this.listener != null) {
                        CommonAddressAdapter.this.listener.onDelete(v, i, ((AddressListInfo) CommonAddressAdapter.this.addresses.get(i)).addressId);
                    }
                } finally {
                    // Placed in finally so the click is tracked even when the delete callback
                    // throws.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        return view;
    }

    /**
     * 点击删除回调监听
     * @param listener 回调监听
     */
    public void setListener(AddressDeleteListener listener) {
        // Replaces any earlier listener; passing null leaves delete taps with nothing to do but
        // tracking.
        CommonAddressAdapter.this.listener = listener;
    }

    public interface AddressClickListener {
    }

    /**
     * 常用地址刪除按钮点击事件回调监听
     */
    public interface AddressDeleteListener {
        /**
         * index is the adapter position of the tapped row, and addressId is the id of the entry at
         * that position.
         */
        void onDelete(View view, int index, String addressId);
    }

    /**
     * 设置页面 - 常用地址管理列表适配器 - ViewHolder
     */
    public static class ViewHolder {
        RelativeLayout itemLayout;
        RelativeLayout deleteButton;

        TextView nameView;
        TextView deleteText;
        TextView addressDetailView;

        ViewHolder() {
        }
    }
}
