/*
 * Holds one party invitation row, the item type of InvitationPartyResponse. It contains ids, a
 * status, names, an order id, two coordinate pairs and an isShowMap flag. Fields are public with
 * matching getters and setters. Strings start empty, the status starts at 0, and the flag starts
 * false.
 */
package com.lorvalix.utcar.usercenter.wallet.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class InvitationListPartyItemInfo extends BaseEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Four status codes for invitationStatus, numbered 1 to 4; the setter accepts any int without
     * checking it against them.
     */
    public static final int INVITAION_STATUS_UNUSED = 1;
    public static final int INVITAION_STATUS_USING  = 2;
    public static final int INVITAION_STATUS_USED   = 3;
    public static final int INVITAION_STATUS_EXPIRED = 4;
    public String invitationId  = "";
    public String partyId       = "";
    /**
     * Defaults to 0, outside the 1 to 4 range of the constants, so an unset status matches none of
     * them.
     */
    public  int invitationStatus = 0;
    public String partyName     = "";
    public String organizerName = "";
    public String orderId       = "";
    /**
     * Coordinates are kept as strings that are empty when absent; callers must handle the empty
     * case before parsing them as numbers.
     */
    public String slng          = "";
    public String slat          = "";
    public String xlng          = "";
    public String xlat          = "";
    /**
     * Defaults to false; its accessors are getIsShowMap and setIsShowMap rather than an
     * is-prefixed getter.
     */
    public boolean isShowMap = false;

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public int getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(int invitationStatus) {
        this.invitationStatus = invitationStatus;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSlng() {
        return slng;
    }

    public void setSlng(String slng) {
        this.slng = slng;
    }

    public String getSlat() {
        return slat;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public String getXlng() {
        return xlng;
    }

    public void setXlng(String xlng) {
        this.xlng = xlng;
    }

    public String getXlat() {
        return xlat;
    }

    public void setXlat(String xlat) {
        this.xlat = xlat;
    }

    public boolean getIsShowMap() {
        return isShowMap;
    }

    /**
     * The parameter is named showMap, but it writes the isShowMap field.
     */
    public void setIsShowMap(boolean showMap) {
        isShowMap = showMap;
    }


}
