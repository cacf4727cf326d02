/*
 * Shows electronic address entries as one-line text rows and sends the tapped entry's order id
 * back to the hosting ElectronicOrderAddressFilterActivity. addAddresses appends entries to the
 * ArrayAdapter's own storage. getAddressItem reads them back, and getView binds each row through a
 * holder cached in the row's tag. Every public method except getItem first calls PatchProxy.proxy
 * with its arguments and a fixed key, and returns that result instead of running its body when the
 * result reports isSupported. The context passed in must be that activity, because the row click
 * casts it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.invoice.activity.ElectronicOrderAddressFilterActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicAddressEntry;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ElectronicAddressAdapter extends ArrayAdapter {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * The resource argument 0 is never used for inflation, because getView inflates its own row
     * layout.
     */
    public ElectronicAddressAdapter(Context context) {
        super(context,0);
        mContext = context;
    }
    /**
     * Appends entries one by one in list order, keeping duplicates; ArrayAdapter.add notifies
     * observers after each one by default. A null list throws NullPointerException in the loop.
     */
    public synchronized void addAddresses(ArrayList<ElectronicAddressEntry> addresses) {
        if(PatchProxy.proxy(new Object[]{addresses},this,changeQuickRedirect,false,17116,new Class[]{ArrayList.class},Void.TYPE).isSupported) {
            return;
        }
        for (ElectronicAddressEntry address : addresses){
            add(address);
        }
    }
    @Override
    public long getItemId(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,17117,new Class[]{Integer.TYPE},Long.TYPE);
        if(result.isSupported) return (Long)result.result;
        return super.getItemId(position);
    }

    /**
     * Typed accessor used by getItem and getView; a position outside the stored entries throws
     * from the base list.
     */
    public ElectronicAddressEntry getAddressItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,changeQuickRedirect,false,17118,new Class[]{Integer.TYPE},ElectronicAddressEntry.class);
        if(result.isSupported) return (ElectronicAddressEntry)result.result;
        return (ElectronicAddressEntry) super.getItem(position);
    }

    /**
     * Routes the untyped accessor through getAddressItem so both share the same proxy check.
     */
    @Override
    public Object getItem(int position) {
        return getAddressItem(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17120,new Class[0],Integer.TYPE);
        if(result.isSupported) return (Integer)result.result;
        return super.getCount();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),view,viewGroup},this,changeQuickRedirect,false,17119,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
        if(result.isSupported) return (View)result.result;
        // Declared final so the click listener below can capture the entry bound at this position.
        final ElectronicAddressEntry address = getAddressItem(position);
        ElectronicAddressHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; the holder saved in its tag
        // spares later findViewById calls.
        if(view == null){
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.Layout.elec_address_search_item,null);
            viewHolder = new ElectronicAddressHolder();
            viewHolder.addressText = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.address_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ElectronicAddressHolder) view.getTag();
        }

        viewHolder.addressText.setText(address.getAddress());
        // Each bind installs a fresh listener that replaces the one from an earlier bind of a
        // recycled row, so a tap always reports the entry shown now.
        view.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart clickJoinPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17121, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is built before the work so the tracker in the finally block
                // still receives it if the activity call throws.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                // The cast throws ClassCastException when the adapter was built with any context
                // other than ElectronicOrderAddressFilterActivity.
                try {
                    ((ElectronicOrderAddressFilterActivity) ElectronicAddressAdapter.this.mContext).finishWithResult(address.getOrderId());
                } finally {
                    // Runs in finally, so the click is tracked whether or not finishWithResult
                    // completes.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }

            // Runs once, from the static initializer, to build the join point that onClick hands
            // to Factory.makeJP.
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17122, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the listener's own anonymous class
                Factory factory = new Factory("ElectronicUpDownAddressListAdapter.java", MethodHandles.lookup().lookupClass());
                // The static join point records the onClick signature, and its last argument is
                // the source line the tracker reports. If the proxy above reports isSupported,
                // clickJoinPoint stays null.
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.adapter.ElectronicUpDownAddressListAdapter$1", "android.view.View", "v", "", "void"), 62);
            }

            static {
                ajc$preClinit();
            }
        });

        return view;
    }

    /**
     * Holds the row's text view between binds; an instance lives in each row's tag.
     */
    public static class ElectronicAddressHolder{
        private TextView addressText;
    }
}
