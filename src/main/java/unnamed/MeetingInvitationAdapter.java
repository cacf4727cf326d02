/*
 * A generic ArrayAdapter that inflates invitation list rows and leaves filling them to subclasses.
 * getView inflates invitation_list_item_layout once per recycled view and stores a
 * MeetingViewHolder with its views in the row's tag. It then calls bindItemView, which does
 * nothing here.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MeetingInvitationAdapter<T> extends ArrayAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context mContext;
    /**
     * Cached from the context at construction so subclasses can read strings and colors without
     * looking them up again.
     */
    protected Resources resources;

    public MeetingInvitationAdapter(Context context) {
        super(context, 0);
        mContext = context;
        resources = mContext.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] objArr = {Integer.valueOf(position), convertView, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 18565, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        T item = getItem(position);
        if (item == null) {
            return null;
        }
        // The holder is attached with setTag, so a subclass can fetch it in bindItemView through
        // itemView.getTag().
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invitation_list_item_layout, null);
            MeetingViewHolder holder = new MeetingViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.meeting_title);
            holder.submitterText = (TextView) convertView.findViewById(R.id.meeting_submiter);
            holder.statusText = (TextView) convertView.findViewById(R.id.meeting_status);
            holder.clickTipText = (TextView) convertView.findViewById(R.id.meeting_click_tip);
            holder.openBtnLayout = (RelativeLayout) convertView.findViewById(R.id.open_btn_layout);
            holder.openBtn = (ImageView) convertView.findViewById(R.id.open_btn);
            convertView.setTag(holder);
        } else {
            MeetingViewHolder holder = (MeetingViewHolder) convertView.getTag();
        }
        bindItemView(convertView, position);
        return convertView;
    }

    // Hook for subclasses to fill the row
    public void bindItemView(View itemView, int position) {
    }

    /**
     * Ids are simply row indexes, so an item's id changes when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its package-private fields are
     * reachable from subclasses in the same package.
     */
    public static class MeetingViewHolder {
        RelativeLayout openBtnLayout;
        ImageView openBtn;
        TextView titleText;
        TextView clickTipText;
        TextView submitterText;
        TextView statusText;
    }
}
