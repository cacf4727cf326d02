/*
 * Carries the parameters for fetching a meeting's car invitations: a meeting id and a respOne
 * flag, sent to the fixed path that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 会务车邀请列表
 */
public class MeetingCarInvitationRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;


    private String meetingId;
    /**
     * This is a boxed Boolean, so it stays null when the caller never sets it.
     */
    private Boolean respOne;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public Boolean getRespOne() {
        return respOne;
    }

    public void setRespOne(Boolean respOne) {
        this.respOne = respOne;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/meeting/invitations";
    }
}
