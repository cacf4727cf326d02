/*
 * Fills invitation rows for a list adapter. getMeetingInfo returns an item after a bounds check,
 * and appendItems adds a page of items. bindItemView shows the meeting and organizer names and
 * chooses between the open button and the tip and status labels by invitationStatus.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMeetingItemInfo;

import java.util.List;

/**
 * 会议用车邀请函adapter: a row per invitation, with the open button while it is unused and the
 * closed label once it is not.
 */
public class InvitationMeetingAdapter extends MeetingInvitationAdapter<InvitationListMeetingItemInfo> {

    public InvitationMeetingAdapter(Context context) {
        super(context);
    }

    public InvitationListMeetingItemInfo getMeetingInfo(int position) {
        // An out-of-range position gives null instead of throwing, and bindItemView relies on that
        // to skip the row.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return getItem(position);
    }

    public void appendItems(List<InvitationListMeetingItemInfo> items) {
        // A null page is ignored.
        if (items != null) {
            addAll(items);
        }
    }

    @Override
    public void bindItemView(View view, int position) {
        InvitationListMeetingItemInfo itemInfo = getMeetingInfo(position);
        // A row whose tag is not a MeetingViewHolder is left as it is.
        if (itemInfo == null || !(view.getTag() instanceof MeetingViewHolder)) {
            return;
        }
        MeetingViewHolder holder = (MeetingViewHolder) view.getTag();
        holder.titleText.setText(itemInfo.meetingName);
        holder.submitterText.setText(itemInfo.organizerName);
        // Status 0 shows only the open button.
        if (itemInfo.invitationStatus == 0) {
            holder.clickTipText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.openBtnLayout.setVisibility(View.VISIBLE);
            holder.openBtn.setImageResource(R.drawable.party_invitation_open_btn);
        } else {
            holder.openBtnLayout.setVisibility(View.GONE);
            holder.clickTipText.setVisibility(View.VISIBLE);
            holder.clickTipText.setText(resources.getString(R.string.user_center_mine_invitation_item_click_tip));
            // Status 1 hides the closed label; any other nonzero status, such as 2, shows it.
            holder.statusText.setVisibility(itemInfo.invitationStatus == 1 ? View.GONE : View.VISIBLE);
            holder.statusText.setText(resources.getString(R.string.user_center_invitation_item_party_status_closed));
        }
    }
}
