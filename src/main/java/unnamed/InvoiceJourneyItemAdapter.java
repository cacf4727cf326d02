/*
 * List adapter that turns trip orders into selectable rows for an invoice screen. setOrderItems
 * stores two adapter-wide flags and appends the orders to the ArrayAdapter's backing list. getView
 * then reads each order through getOrderItem and fills a row, using the flags to hide the amount
 * block for company lists and to force every checkbox checked and invisible. Checked state comes
 * from the InvoiceJourneyActivity presenter when the context is that activity, otherwise from the
 * order's own flag. Most methods first offer their call to PatchProxy and return the proxied
 * result when it is supported.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceJourneyActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceJourneyItemAdapter extends ArrayAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Maps a position to the row view inflated for it; getView writes to it only when it inflates
     * a new row.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    private boolean checkboxHidden;
    private boolean isCompany;

    public InvoiceJourneyItemAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public synchronized void setOrderItems(ArrayList<InvoiveOrderItemInfo> orders, boolean isCompany, boolean checkboxHidden) {
        if (PatchProxy.proxy(new Object[]{orders, new Byte(isCompany ? (byte) 1 : (byte) 0),
                new Byte(checkboxHidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17133,
                new Class[]{ArrayList.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The flags are stored before addAll so that a redraw triggered by the adapter's change
        // notification already sees the new values. Orders are appended after any earlier ones
        // rather than replacing them, and a null list only updates the flags.
        this.checkboxHidden = checkboxHidden;
        this.isCompany = isCompany;
        if (orders != null) {
            addAll(orders);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 17134, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        InvoiveOrderItemInfo orderItem = getOrderItem(position);
        InvoiceJourneyViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent and tagged with a holder, so recycled views skip the
            // findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.journey_invoice_item, null);
            holder = new InvoiceJourneyViewHolder();
            holder.conciergeLayout = (LinearLayout) convertView.findViewById(R.id.concierge_item);
            holder.conciergeText = (TextView) convertView.findViewById(R.id.concierge_item_text);
            holder.useCarTimeText = (TextView) convertView.findViewById(R.id.use_car_time_text);
            holder.getOnLocationText = (TextView) convertView.findViewById(R.id.get_on_location_text);
            holder.getOffLocationText = (TextView) convertView.findViewById(R.id.get_off_location_text);
            holder.orderAmountText1 = (TextView) convertView.findViewById(R.id.orderAmountNumebr1);
            holder.orderAmountText2 = (TextView) convertView.findViewById(R.id.orderAmountNumebr2);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone_number);
            viewCache.put(position, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceJourneyViewHolder) convertView.getTag();
        }

        // line3 is looked up on every call rather than kept in the holder; it is shown only when
        // the order asks for its end point to be displayed.
        RelativeLayout line3 = (RelativeLayout) convertView.findViewById(R.id.line3);
        holder.useCarTimeText.setText(orderItem.orderTime);
        holder.getOnLocationText.setText(orderItem.startAddress);
        // Drop-off text is written whenever the view exists; a missing address clears it.
        if (holder.getOffLocationText != null) {
            holder.getOffLocationText.setText(orderItem.endAddress);
        }

        if (orderItem.isShowEndPoint) {
            line3.setVisibility(View.VISIBLE);
        } else {
            line3.setVisibility(View.GONE);
        }
        // Only hides the amount block; nothing in this method shows it again, so a recycled row
        // keeps it hidden.
        if (isCompany) {
            convertView.findViewById(R.id.order_money_layout).setVisibility(View.GONE);
        }

        // Appending an empty string turns each amount into its text form before it reaches
        // setText.
        holder.orderAmountText1.setText(orderItem.orderAmount + "");
        holder.orderAmountText2.setText(orderItem.mayOrderAmount + "");
        holder.nameText.setText(orderItem.passengerName);
        holder.phoneText.setText(orderItem.passengerTel);
        // Inside InvoiceJourneyActivity the presenter's selection decides; elsewhere the order's
        // own isChecked flag does. Both branches set the box explicitly, so a recycled row never
        // keeps an earlier row's state.
        if (context instanceof InvoiceJourneyActivity) {
            if (((InvoiceJourneyActivity) context).getPresenter().isOrderSelected(orderItem)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            if (orderItem.isChecked) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }


        // every item counts as selected and the checkbox is not shown
        if (checkboxHidden) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // Both branches set visibility, so a reused row that last showed a pickup label is cleared
        // for an ordinary order.
        if(orderItem.isPickupVip()){
            holder.conciergeText.setText(orderItem.getPickupVipText());
            holder.conciergeLayout.setVisibility(View.VISIBLE);
        }else{
            holder.conciergeLayout.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17135, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return super.getCount();
    }

    public InvoiveOrderItemInfo getOrderItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 17136, new Class[]{int.class}, InvoiveOrderItemInfo.class);
        if (result.isSupported) {
            return (InvoiveOrderItemInfo) result.result;
        }

        // Calls super.getItem rather than this.getItem, because getItem below delegates here and
        // would otherwise recurse.
        return (InvoiveOrderItemInfo) super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids move when items before it change.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    /**
     * Inner holder kept in each row's tag; checkBox is public so code outside the adapter can
     * reach it from a row's tag.
     */
    public class InvoiceJourneyViewHolder {
        TextView useCarTimeText;
        TextView getOnLocationText;
        TextView getOffLocationText;
        TextView nameText;
        TextView phoneText;
        TextView orderAmountText2;
        TextView orderAmountText1;
        public CheckBox checkBox;
        LinearLayout conciergeLayout;
        TextView conciergeText;
    }
}
