/*
 * Renders family-account trip entries as list rows in one of two layouts: one with a drop-off line
 * for entries whose isShowEndPoint is set, and one without. getItemViewType picks the layout.
 * getView inflates it on first use, caches its children in a TripListHolder, then fills status,
 * optional subtitle, countdown, payment state and price, time, addresses, passenger text, a red
 * dot and a concierge line. getStatusColor and getPayStateColor map status codes to color
 * resources. getItemViewType and getView ask PatchProxy.proxy first and return its result when
 * isSupported.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;
import com.orhanobut.logger.Logger;

public class FamilyTripListAdapter extends ArrayAdapter<TripListItemEntry>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public FamilyTripListAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Must match the two values getItemViewType returns, 0 and 1, so the list keeps a separate
     * recycle pool per layout and getView only receives rows of the matching layout.
     */
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,16643,new Class[]{Integer.TYPE},Integer.TYPE);
        if(result.isSupported) return (Integer)result.result;
        // A null stored entry throws NullPointerException here, and an out-of-range position
        // throws inside getItem.
        TripListItemEntry itemEntry = getItem(position);
        if(itemEntry.getIsShowEndPoint()){
            return 0;
        }else{
            return 1;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,16644,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
        if(result.isSupported) return (View)result.result;
        TripListHolder viewHolder = null;
        TripListItemEntry itemInfo = getItem(position);
        // Computed once and reused both to choose the layout and to guard the drop-off text below.
        int tripType = getItemViewType(position);
        if(convertView == null){
            viewHolder = new TripListHolder();
            if(tripType == 0){
                convertView = LayoutInflater.from(context).inflate(R.Layout.trip_list_item_swape,null);
                // Only the end-point layout has a drop-off view; for type 1 rows getOffText stays
                // null.
                viewHolder.getOffText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_getoff_location);
            }else if (tripType == 1){
                convertView = LayoutInflater.from(context).inflate(R.Layout.trip_list_item_no_end_position,null);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.Layout.trip_list_item_no_end_position,null);
            }

            // These lookups are shared by both layouts, so each id must exist in both.
            viewHolder.itemLeft = (LinearLayout) convertView.findViewById(com.ixratia.ucar.pilot.R.id.item_left);
            viewHolder.conciergeItem = (LinearLayout) convertView.findViewById(com.ixratia.ucar.pilot.R.id.concierge_item);
            viewHolder.conciergeText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.concierge_item_text);
            viewHolder.conciergeDetailText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.concierge_item_detail);
            viewHolder.statusText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_status_desc);
            viewHolder.subStatusText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_status_sub_desc);
            viewHolder.countTimeText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_count_time);
            viewHolder.countTimeDescText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_count_time_desc);
            viewHolder.priceDescText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_price_desc);
            viewHolder.priceText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_price);
            viewHolder.statusTimeText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_status_time);
            viewHolder.getOnText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_geton_location);
            viewHolder.passengerText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.order_passenger);
            viewHolder.redDot = (ImageView)convertView.findViewById(R.ViewIds.red_dot);
            viewHolder.typeText = (TextView) convertView.findViewById(R.ViewIds.type_tv_trip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TripListHolder) convertView.getTag();
        }
        // Every row gets the same type label string.
        viewHolder.typeText.setText(context.getString(com.ixratia.ucar.pilot.R.string.family_account_detail_item_title));
        viewHolder.statusText.setText(itemInfo.getStatusDesc());
        // getStatusColor returns a color resource id, which getColor resolves to the actual color
        // value.
        viewHolder.statusText.setTextColor(context.getResources().getColor(getStatusColor(itemInfo.getStatus())));
        // The subtitle view is hidden when the text is empty, so a recycled row does not show the
        // previous item's subtitle.
        if(!TextUtils.isEmpty(itemInfo.getSubTitle())){
            viewHolder.subStatusText.setText(itemInfo.getSubTitle());
            viewHolder.subStatusText.setVisibility(View.VISIBLE);
        }else{
            viewHolder.subStatusText.setVisibility(View.GONE);
        }
        // The countdown shows only when remainSec is positive and notificationFlag is exactly 1;
        // every other case hides both countdown views.
        if(itemInfo.getRemainSec() > 0) {
            if(itemInfo.getNotificationFlag()==1){
                viewHolder.countTimeText.setVisibility(View.VISIBLE);
                viewHolder.countTimeDescText.setVisibility(View.VISIBLE);
                viewHolder.countTimeDescText.setText(itemInfo.getCancelDesc());
                // Minutes are not padded, but seconds are. For example, 125 gives m 2 and s 5,
                // which becomes "2:05"; 3725 gives "62:05"; 60 gives "1:00".
                int m = itemInfo.getRemainSec() / 60;
                int s = itemInfo.getRemainSec() % 60;
                String strTime = String.format("%s:%s", m, s < 10 ? "0" + s : s);
                viewHolder.countTimeText.setText(strTime);
            }else{
                viewHolder.countTimeText.setVisibility(View.GONE);
                viewHolder.countTimeDescText.setVisibility(View.GONE);
            }
        }
        else {
            viewHolder.countTimeText.setVisibility(View.GONE);
            viewHolder.countTimeDescText.setVisibility(View.GONE);
        }

        // The pay-state view is made visible here, but the block below hides it again when the
        // price is empty.
        if(!TextUtils.isEmpty(itemInfo.getPayStateDesc())){
            viewHolder.priceDescText.setVisibility(View.VISIBLE);
            viewHolder.priceDescText.setText(itemInfo.getPayStateDesc());
            viewHolder.priceDescText.setTextColor(context.getResources().getColor(getPayStateColor(itemInfo.getStatus())));
        }
        else {
            viewHolder.priceDescText.setVisibility(View.GONE);
        }
        // Price and pay-state text show together only when both strings are non-empty; otherwise
        // both views are hidden. The price is suffixed with the text_yuan string.
        if(!TextUtils.isEmpty(itemInfo.getPrice())&&!TextUtils.isEmpty(itemInfo.getPayStateDesc())){
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(itemInfo.getPrice()+context.getString(com.ixratia.ucar.pilot.R.string.text_yuan));
            // The price color comes from the order status, not from the pay-state text.
            viewHolder.priceText.setTextColor(context.getResources().getColor(getPayStateColor(itemInfo.getStatus())));
        }
        else {
            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.priceDescText.setVisibility(View.GONE);
        }
        viewHolder.statusTimeText.setText(itemInfo.getTime());
        viewHolder.getOnText.setText(itemInfo.getStartPoint());
        // Checks both the layout type and the lookup, since type 1 rows have no drop-off view.
        if(tripType == 0 && viewHolder.getOffText != null) {
            viewHolder.getOffText.setText(itemInfo.getEndPoint());
        }
        // An empty passenger description clears the view, so a recycled row does not keep old
        // text.
        if(!TextUtils.isEmpty(itemInfo.getPassangerDesc())) {
            String passangerDesc = itemInfo.getPassangerDesc();
            viewHolder.passengerText.setText(passangerDesc);

        }else{
            viewHolder.passengerText.setText("");
        }
        if(itemInfo.getIsShowRedPoint()) {
            viewHolder.redDot.setVisibility(View.VISIBLE);
        }else{
            viewHolder.redDot.setVisibility(View.GONE);
        }
        // The concierge line is hidden for items that are not pickup VIP, which resets recycled
        // rows.
        if (itemInfo.isPickupVip()) {
            viewHolder.conciergeText.setText(itemInfo.getPickupVipText());
            viewHolder.conciergeItem.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.conciergeItem.setVisibility(View.GONE);
        }

        // Logs the passenger description through Logger.d on every bind.
        Logger.d("itemInfo.passangerDesc = "+itemInfo.getPassangerDesc());
        return convertView;
    }

    /**
     * Returns a color resource id: color_999999 for the four listed status codes and color_dbac6f
     * for any other. For example, status 7100 gives color_999999 and status 0 gives color_dbac6f.
     */
    private int getStatusColor(int status) {
        int resId = R.Color2.color_dbac6f;

        switch (status){
            case 5200:
            case 7100:
            case 7200:
            case 7300:
                resId = R.Color2.color_999999;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Maps the same four status codes the other way: color_333333 for those and color_999999 for
     * any other, so a listed status gives darker pay text and lighter status text by resource
     * name.
     */
    private int getPayStateColor(int status) {
        int resId = R.Color2.color_999999;

        switch (status){
            case 5200:
            case 7100:
            case 7200:
            case 7300:
                resId = R.Color2.color_333333;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * A non-static inner class with a private constructor, so only this adapter creates holders;
     * each instance keeps a reference to its adapter.
     */
    public class TripListHolder {
        LinearLayout conciergeItem;
        TextView conciergeText;
        TextView conciergeDetailText;
        LinearLayout itemLeft;
        TextView statusText;
        TextView subStatusText;
        TextView countTimeText;
        TextView countTimeDescText;
        TextView priceDescText;
        TextView priceText;
        TextView statusTimeText;
        TextView getOnText;
        TextView getOffText;
        TextView passengerText;
        ImageView redDot;
        TextView typeText;

        private TripListHolder() {}
    }

    /**
     * Ids equal positions, so an id names a different trip after the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
