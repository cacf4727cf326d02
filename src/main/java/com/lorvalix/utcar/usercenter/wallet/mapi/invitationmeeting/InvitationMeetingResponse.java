/*
 * Holds the list of meeting invitations returned by the server as a serializable bean, whose only
 * instance state is the invitations list, read and replaced whole through its getter and setter.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMeetingItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class InvitationMeetingResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<InvitationListMeetingItemInfo> invitations;

    public ArrayList<InvitationListMeetingItemInfo> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<InvitationListMeetingItemInfo> invitations) {
        this.invitations = invitations;
    }
}
