/*
 * Binds invoice order entries into rows showing use time, pickup and drop-off addresses, order
 * number, amount, passenger name and phone, and a check box. Items live in the ArrayAdapter's
 * storage and are read as ElectronicOrderItemInfo through getOrderItem; getView reuses recycled
 * rows through an ElectronicOrderHolder kept in the row tag. getView, getCount and getOrderItem
 * ask PatchProxy.proxy first and return its result when isSupported. The check box only mirrors
 * each item's isChecked flag, which this class never changes; the holder exposes the box through
 * getCheckBox.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicOrderItemInfo;

public class ElectronicOrderAdapter extends ArrayAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    /**
     * The resource argument 0 is never used for inflation, since getView inflates elec_order_item
     * itself.
     */
    public ElectronicOrderAdapter(Context context) {
        super(context, 0);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,17113,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
        if(result.isSupported) return (View)result.result;
        ElectronicOrderItemInfo itemInfo = getOrderItem(position);
        // Only a null entry stored in the list reaches this branch; out-of-range positions already
        // throw inside getOrderItem.
        if(itemInfo == null) {
            return null;
        }
        ElectronicOrderHolder viewHolder = null;
        // Child lookups and paddings happen only for a newly inflated row; recycled rows reuse the
        // holder from their tag and keep the paddings already applied.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.Layout.elec_order_item,null);
            viewHolder = new ElectronicOrderHolder();
            viewHolder.useTimeText = (TextView)convertView.findViewById(R.ViewIds.use_car_time_text);
            viewHolder.getOnText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.get_on_location_text);
            viewHolder.getOffText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.get_off_location_text);
            viewHolder.orderNoText = (TextView)convertView.findViewById(com.ixratia.ucar.pilot.R.id.orderAmountNumebr1);
            viewHolder.amountText =  (TextView)convertView.findViewById(com.ixratia.ucar.pilot.R.id.orderAmountNumebr2);
            viewHolder.nameText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(com.ixratia.ucar.pilot.R.id.item_cb);
            viewHolder.phoneText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.phone_number);
            TextView orderAmountNumebr2 = (TextView)convertView.findViewById(com.ixratia.ucar.pilot.R.id.orderAmountNumebr1);
            // Paddings come from dimension resources and are applied only here, so binds of
            // recycled rows never recompute them.
            orderAmountNumebr2.setPadding(mContext.getResources().getDimensionPixelSize(R.Dimen.dd_dimen_140px),0,0,0);
            viewHolder.orderNoText.setPadding(0,0,0,0);
            viewHolder.amountText.setPadding(mContext.getResources().getDimensionPixelSize(R.Dimen.dd_dimen_20px),0,0,0);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ElectronicOrderHolder) convertView.getTag();
        }

        viewHolder.useTimeText.setText(itemInfo.orderTime);
        viewHolder.getOnText.setText(itemInfo.startAddress);
        // The drop-off view may be absent from the layout, so it is written only when findViewById
        // found it.
        if (viewHolder.getOffText!=null)
        viewHolder.getOffText.setText(itemInfo.endAddress);
        // line3 is looked up on every bind rather than cached in the holder; it is visible only
        // when the item's isShowEndPoint is set.
        RelativeLayout line3 = (RelativeLayout) convertView.findViewById(com.ixratia.ucar.pilot.R.id.line3);
        line3.setVisibility(itemInfo.isShowEndPoint?View.VISIBLE:View.GONE);
        viewHolder.orderNoText.setText(itemInfo.orderNo);
        viewHolder.amountText.setText(itemInfo.orderAmount);
        viewHolder.nameText.setText(itemInfo.passengerName);
        viewHolder.phoneText.setText(itemInfo.passengerTel);
        // Both branches are needed, because a recycled row would otherwise keep the checked state
        // of the item it showed before.
        if(itemInfo.isChecked)
            viewHolder.checkBox.setChecked(true);
        else
            viewHolder.checkBox.setChecked(false);

        return convertView;
    }


    /**
     * Caches a row's child views; getView fills the package-private fields when the row is
     * inflated.
     */
    public static class ElectronicOrderHolder{
        TextView useTimeText;
        TextView getOnText;
        TextView getOffText;
        TextView orderNoText;
        TextView amountText;
        TextView phoneText;
        TextView nameText;
        CheckBox checkBox;

        /**
         * Gives code outside the adapter access to the row's check box through the holder in the
         * row tag.
         */
        public CheckBox getCheckBox(){
            return checkBox;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17114,new Class[0],Integer.TYPE);
        if(result.isSupported) return (Integer)result.result;
        return super.getCount();
    }

    /**
     * Ids equal positions, so an id names a different item after the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Typed accessor used by getView and getItem; a position outside the stored entries throws
     * from the base list.
     */
    public  ElectronicOrderItemInfo getOrderItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,17115,new Class[]{Integer.TYPE},ElectronicOrderItemInfo.class);
        if(result.isSupported) return (ElectronicOrderItemInfo)result.result;
        return (ElectronicOrderItemInfo) super.getItem(position);
    }

    /**
     * Routes the untyped accessor through getOrderItem so both share the proxy check.
     */
    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

}
