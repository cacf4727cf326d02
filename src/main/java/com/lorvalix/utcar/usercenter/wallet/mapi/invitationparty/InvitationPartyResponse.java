/*
 * Holds the list of party invitations in a serializable response, whose only instance state is the
 * invitations list, read and replaced whole through its getter and setter.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationparty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListPartyItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class InvitationPartyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; the setter stores the caller's list reference as is.
     */
    private ArrayList<InvitationListPartyItemInfo>  invitations;


    public ArrayList<InvitationListPartyItemInfo> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<InvitationListPartyItemInfo> invitations) {
        this.invitations = invitations;
    }
}
