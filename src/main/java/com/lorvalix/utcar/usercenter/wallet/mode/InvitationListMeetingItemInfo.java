package com.lorvalix.utcar.usercenter.wallet.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * One meeting car invitation in the user's list. invitationStatus 0: not used yet (opens the
 * invitation letter), 1: a trip was booked with it (opens that trip, on the map while it runs),
 * other values: closed. type is the kind of invitation inside the meeting.
 */
public class InvitationListMeetingItemInfo extends BaseEntry {

    public String invitationId = "";
    public String meetingId = "";
    public String type = "";
    public int invitationStatus = 0;
    public String meetingName = "";
    public String organizerName = "";
    public String orderId = "";
    public String slng = "";
    public String slat = "";
    public boolean isShowMap = false;

    public String getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(int invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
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

    public boolean getIsShowMap() {
        return isShowMap;
    }

    public void setIsShowMap(boolean showMap) {
        isShowMap = showMap;
    }
}
