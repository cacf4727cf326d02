/*
 * Holds one party in the member's own party list, the item type inside InvitationMyPartyResponse.
 * Its public fields also have getters and setters, and its string fields start empty rather than
 * null.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class InvitationListMyPartyItemInfo extends BaseEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status codes for partyStatus; nothing in the class checks that a stored value is one of
     * them.
     */
    public static final int INVITAION_STATUS_UNUSED = 1;
    public static final int INVITAION_STATUS_USING  = 2;
    public static final int INVITAION_STATUS_CLOSED = 3;

    public String partyId       = "";
    /**
     * Starts at 0, which matches none of the three status constants, so an item never given a
     * status is in none of those states.
     */
    public int partyStatus      = 0;
    public String partyName     = "";
    public String organizerName = "";
    public String wapURL        = "";

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public int getPartyStatus() {
        return partyStatus;
    }

    public void setPartyStatus(int partyStatus) {
        this.partyStatus = partyStatus;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getWapURL() {
        return wapURL;
    }

    public void setWapURL(String wapURL) {
        this.wapURL = wapURL;
    }


}
