/*
 * Lists saved invoice titles. Each row shows the title, an optional taxpayer number, a company or
 * personal flag, an optional arrow, and a right-hand area whose tap asks the activity to confirm
 * deleting that title. setItems copies titles into the adapter's own list and clearItems empties
 * it, both notifying observers; getCount, getItem and getView read that list. Most methods ask
 * PatchProxy.proxy first and return its result when isSupported. The activity passed in must be an
 * InvoicePriorSetInfoActivity, since the delete tap casts it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoicePriorSetInfoActivity;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InvoicePriorSetInfoAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for the delete callback; inflation and resources go through the application
     * context kept in the next field.
     */
    private BaseActivity activity;
    private Context context;
    /**
     * Owned by the adapter and set here, so getCount and getView never see a null list.
     */
    private List<InvoiceTitle> items = new ArrayList<>();
    /**
     * Read on each bind; setShowArrow does not notify, so a change shows on rows bound after the
     * next refresh.
     */
    private boolean showArrow;

    public InvoicePriorSetInfoAdapter(BaseActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * setItems is called again; a null argument throws in addAll.
     */
    public void setItems(List<InvoiceTitle> items) {
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,17124,new Class[]{List.class},Void.TYPE).isSupported) return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17125,new Class[0],Integer.TYPE);
        if(result.isSupported) return (Integer)result.result;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,17126,new Class[]{Integer.TYPE},Object.class);
        if(result.isSupported) return (Object)result.result;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a different title after setItems or clearItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,17127,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
        if(result.isSupported) return (View)result.result;
        InvoiceHolder viewHolder = null;
        if(convertView == null){
            // Passing the parent with attachToRoot false applies the root's layout params without
            // adding the row to the list.
            convertView = LayoutInflater.from(context).inflate(R.Layout.activity_pre_set_invoice_listviewitem,parent,false);
            viewHolder = new InvoiceHolder();
            viewHolder.rightItem = (LinearLayout) convertView.findViewById(com.ixratia.ucar.pilot.R.id.item_right);
            viewHolder.deleteText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.delete_text);
            viewHolder.titleText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.invoice_title);
            viewHolder.numberText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.invoice_number);
            viewHolder.flagText = (TextView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.invoice_flag);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(com.ixratia.ucar.pilot.R.id.iv_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceHolder) convertView.getTag();
        }
        // Read directly from the list, so it skips getItem's proxy check; declared final so the
        // click listener can capture it.
        final InvoiceTitle title = items.get(position);
        if(title != null){
            viewHolder.titleText.setText(title.getTitle());
            // The taxpayer number view is hidden when the number is empty, so a recycled row does
            // not show the previous title's number.
            if(!TextUtils.isEmpty(title.getTaxpayerNumber())){
                viewHolder.numberText.setVisibility(View.VISIBLE);
                viewHolder.numberText.setText(title.getTaxpayerNumber());
            }else{
                viewHolder.numberText.setVisibility(View.GONE);
            }
            // titleType 1 selects the company label, and any other value selects the personal
            // label.
            viewHolder.flagText.setText(context.getResources().getText(title.titleType == 1 ? com.ixratia.ucar.pilot.R.string.myuser_invoice_company : com.ixratia.ucar.pilot.R.string.myuser_invoice_personal));
        }

        if (showArrow) {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.arrowImage.setVisibility(View.GONE);
        }

        // Each bind installs a fresh listener that replaces the one from an earlier bind, so a tap
        // targets the title shown now.
        viewHolder.rightItem.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart clickJoinPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17129, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is built before the work so the tracker in the finally block
                // still receives it if the activity call throws.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                // The cast throws ClassCastException unless the adapter was built with an
                // InvoicePriorSetInfoActivity; confirmDelete receives the captured title, which
                // may be null.
                try {
                    ((InvoicePriorSetInfoActivity) InvoicePriorSetInfoAdapter.this.activity).confirmDelete(title);
                } finally {
                    // Runs in finally, so the click is tracked whether or not confirmDelete
                    // completes.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }

            // Runs once from the static initializer below to build the join point that onClick
            // passes to Factory.makeJP. If the proxy reports isSupported, clickJoinPoint stays
            // null.
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17130, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the listener's own anonymous class
                Factory factory = new Factory("InvoicePriorSetInfoAdapter.java", MethodHandles.lookup().lookupClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.adapter.InvoicePriorSetInfoAdapter$1", "android.view.View", "v", "", "void"), 101);
            }

            static {
                ajc$preClinit();
            }
        });
        return convertView;
    }

    /**
     * Empties the list and notifies observers, so the list view redraws with no rows.
     */
    public void clearItems() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17128,new Class[0],Void.TYPE).isSupported) return;
        if(items != null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their arrow state until they are rebound.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Caches a row's child views between binds; an instance lives in each row's tag.
     */
    public static class InvoiceHolder {
        private TextView titleText;
        private TextView numberText;
        private TextView flagText;
        LinearLayout rightItem;
        TextView deleteText;
        ImageView arrowImage;
    }
}
