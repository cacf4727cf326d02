/*
 * Binds party invitations into the row layout inherited from MeetingInvitationAdapter. Items come
 * from the parent's storage, cast to InvitationListMyPartyItemInfo. bindItemView fills the title
 * and organizer, then sets the row's view state according to partyStatus.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMyPartyItemInfo;

/**
 * Descrption 派对邀请函adapter
 */
public class InvitationPartyAdapter extends MeetingInvitationAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvitationPartyAdapter(Context context) {
        super(context);
    }

    /**
     * Calls super.getItem rather than getItem, because getItem is overridden to call this method
     * and would recurse. An item of another type throws ClassCastException.
     */
    public InvitationListMyPartyItemInfo getPartyInfo(int position) {
        PatchProxyResult operater = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18576, new Class[]{Integer.TYPE}, InvitationListMyPartyItemInfo.class);
        if (operater.isSupported) {
            return (InvitationListMyPartyItemInfo) operater.result;
        }
        return (InvitationListMyPartyItemInfo) super.getItem(position);
    }

    /**
     * Routes every getItem caller through the typed lookup.
     */
    @Override
    public Object getItem(int position) {
        return getPartyInfo(position);
    }

    @Override
    public void bindItemView(View view, int position) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 18577, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            InvitationListMyPartyItemInfo itemInfo = getPartyInfo(position);
            // Binding is skipped, and the view is left as it was, when the item is null or the
            // view's tag is not a MeetingViewHolder.
            if (itemInfo != null && view.getTag() != null && (view.getTag() instanceof MeetingInvitationAdapter.MeetingViewHolder)) {
                MeetingInvitationAdapter.MeetingViewHolder meetingViewHolder = (MeetingInvitationAdapter.MeetingViewHolder) view.getTag();
                meetingViewHolder.titleText.setText(itemInfo.partyName);
                meetingViewHolder.submitterText.setText(itemInfo.organizerName);
                // Statuses 1 and 2 hide the tip and status text (8 is View.GONE) and show the open
                // button with the party drawable. Status 3 hides the button and shows the tip with
                // the closed-status text. Other statuses change nothing beyond title and
                // organizer.
                switch (itemInfo.partyStatus) {
                    case 1:
                    case 2:
                        meetingViewHolder.clickTipText.setVisibility(8);
                        meetingViewHolder.statusText.setVisibility(8);
                        meetingViewHolder.openBtnLayout.setVisibility(0);
                        meetingViewHolder.openBtn.setImageResource(R.drawable.party_invitation_open_btn);
                        return;
                    case 3:
                        meetingViewHolder.clickTipText.setVisibility(0);
                        meetingViewHolder.statusText.setVisibility(0);
                        meetingViewHolder.openBtnLayout.setVisibility(8);
                        meetingViewHolder.clickTipText.setTextColor(resources.getColor(R.color.common_color_seven_fbaela));
                        meetingViewHolder.statusText.setTextColor(resources.getColor(R.color.color_999999));
                        meetingViewHolder.clickTipText.setText(resources.getString(R.string.user_center_mine_invitation_item_click_tip));
                        meetingViewHolder.statusText.setText(resources.getString(R.string.user_center_invitation_item_party_status_closed));
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
