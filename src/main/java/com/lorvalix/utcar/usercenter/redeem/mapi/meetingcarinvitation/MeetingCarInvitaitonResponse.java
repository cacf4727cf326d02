/*
 * Holds the list of meeting car invitations returned for an invitations request, as a serializable
 * bean with one field.
 */
package com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会务车邀请列表
 */
public class MeetingCarInvitaitonResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * This is null until setInvitations assigns it, and the setter stores the caller's list
     * itself.
     */
    private ArrayList<InvitationEntry> invitations;

    public ArrayList<InvitationEntry> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<InvitationEntry> invitations) {
        this.invitations = invitations;
    }
}
