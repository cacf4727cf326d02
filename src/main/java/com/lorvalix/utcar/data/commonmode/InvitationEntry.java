package com.lorvalix.utcar.data.commonmode;

import java.io.Serializable;

/**
 * A meeting invitation the user holds: the meeting, its place and time, and the ride coupon
 * that comes with it.
 */
public class InvitationEntry implements Serializable {

    /** 1: ride to the meeting, 2: ride back from it */
    public int type;

    public String invitationId;

    /** the meeting */
    public String name;

    public String descLine1;

    public String descLine2;

    /** milliseconds */
    public long beginTime;

    /** milliseconds */
    public long endTime;

    /** the meeting place */
    public String addr;

    /** where in the place */
    public String postion;

    public String addrLat;

    public String addrLon;

    public int cityId;

    /** the coupon amount */
    public double amount;

    /** 1: the place (type 1) or the time (type 2) cannot be changed */
    public int isLockAddr;
}
