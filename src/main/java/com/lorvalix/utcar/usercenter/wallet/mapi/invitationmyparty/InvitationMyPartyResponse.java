/*
 * Carries the party list returned for the paged my-party request and exposes it to the list
 * framework through getList. getList hands back the invitations field unless PatchProxy supplies a
 * result first.
 */
package com.lorvalix.utcar.usercenter.wallet.mapi.invitationmyparty;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMyPartyItemInfo;

import java.util.ArrayList;

public class InvitationMyPartyResponse extends BaseListHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<InvitationListMyPartyItemInfo> invitations;

    @Override
    public ArrayList getList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18692, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return getInvitations();
    }

    public ArrayList<InvitationListMyPartyItemInfo> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<InvitationListMyPartyItemInfo> invitations) {
        this.invitations = invitations;
    }
}
