/*
 * Request that deletes one meeting invitation, identified by invitationId, at the
 * delete-invitation endpoint that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 删除一张会议用车邀请函
 */
public class InvitationMeetingDeleteRequest extends HttpMapiRequest {

    private String invitationId;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/meeting/deleteInvitation";
    }

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }
}
