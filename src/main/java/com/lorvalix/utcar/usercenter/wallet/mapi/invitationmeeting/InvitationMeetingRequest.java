/*
 * Request for one page of the member's meeting invitations, sized by offset and limit, with a
 * switch to include cancelled ones.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 我收到的会议用车邀请函，分页（offset 起，limit 条）
 */
public class InvitationMeetingRequest extends HttpMapiRequest {

    /**
     * Counts items, not pages: with pages of 10, the third page uses offset 20.
     */
    private int offset;
    private int limit;
    /**
     * Defaults to false when never set.
     */
    private boolean showCanceled;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/meeting/myInvitations";
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isShowCanceled() {
        return showCanceled;
    }

    public void setShowCanceled(boolean showCanceled) {
        this.showCanceled = showCanceled;
    }
}
