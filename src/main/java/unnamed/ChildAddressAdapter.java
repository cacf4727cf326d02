/*
 * Shows each sub-POI's name as a fixed-size button inside the child-address grid of an address
 * row. The listener is set through setOnItemClickListener, and each click reports the child
 * position and its SubPoi. getView inflates a view only when there is none to recycle, stores a
 * ChildViewHolder in its tag, and on every bind sets the button's text and its position tag. The
 * list is taken by reference and must not be null, because getCount and getItem read it directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChildAddressAdapter extends BaseAdapter {

    /**
     * Redirect target that PatchProxy consults at the start of each method; while it is unset, the
     * normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the parent adapter, which uses it to update its row's address and report the
     * selection.
     */
    private OnChildAddressClickListener itemClickListener;
    private Context context;

    private List<SubPoi> list;

    public static class ChildViewHolder {
        Button nameButton;

        ChildViewHolder() {
        }
    }

    public ChildAddressAdapter(Context context, List<SubPoi> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnChildAddressClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnChildAddressClickListener {
        void onChildAddressClick(int position, SubPoi subPoi);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9342, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Needs a non-null list. The parent adapter always passes one, already cut to at most six
        // entries.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9343, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Returns the SubPoi itself, unlike the parent adapter's getItem.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 9344, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_address, null);
            ChildViewHolder holder = new ChildViewHolder();
            holder.nameButton = (Button) convertView.findViewById(R.id.child_address_name);

            // Width and height come from dimension resources, converted to pixels, so every child
            // button has the same size whatever its text.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_188px),
                    context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_50px));

            holder.nameButton.setLayoutParams(params);

            // The click listener is attached only when a new view is inflated. A recycled view
            // keeps the listener it was given then; the listener reads the bound position from
            // the button's tag.
            holder.nameButton.setOnClickListener(new View.OnClickListener() {

                // Made once per anonymous class in the static initializer below. It is combined
                // with the clicked view into the join point passed to ClickEventTracker.
                private static JoinPoint.StaticPart joinPointStaticPart = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9346,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory factory = new Factory("ChildAddressAdapter.java", ChildAddressAdapter.class);
                    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.adapter.ChildAddressAdapter$1", "android.view.View", "v", "", "void"), 59);
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
                    try {
                        // The try/finally reports the click to ClickEventTracker even if the
                        // lookup or the listener throws.
                        int boundPosition = (Integer) v.getTag();
                        itemClickListener.onChildAddressClick(boundPosition, list.get(boundPosition));
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
            // Set only for newly inflated views. The tag then carries the holder through every
            // later recycling of this view.
            convertView.setTag(holder);
        }

        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        holder.nameButton.setText(list.get(position).getSubName());
        // Replaced on every bind. For example, a view made for child 0 and reused for child 3 has
        // tag 3, so a tap reports child 3 and list.get(3).
        holder.nameButton.setTag(position);
        return convertView;
    }
}
