/*
 * Serializable holder for the needPay reply: a flag saying whether payment is required, a title, a
 * description, a picture location, button labels and a forward type. The fields are
 * package-private and are reached through plain getters and setters. Every field starts with a
 * non-null value (false, empty strings, an empty list, 0), so a field the reply leaves out reads
 * as empty rather than null, unless a setter later stores null.
 */
package com.lorvalix.utcar.ucar.book.mapi.needpay;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class NeedPayResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These two values are what forwardType is compared against; the default of 0 matches neither
     * of them.
     */
    public static final int FORWARD_TO_NORMAL_TRIPLIST = 1;
    public static final int FORWARD_TO_PATRY_TRIPLIST = 2;

    boolean isNeedPay = false;
    String title = "";
    String desc = "";
    String picLocation = "";
    /**
     * setButtonDesc stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    ArrayList<String> buttonDesc = new ArrayList<String>();
    int forwardType = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicLocation() {
        return picLocation;
    }

    public void setPicLocation(String picLocation) {
        this.picLocation = picLocation;
    }

    public ArrayList<String> getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(ArrayList<String> buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    /**
     * @return the isNeedPay
     */
    public boolean getIsNeedPay() {
        return isNeedPay;
    }

    /**
     * @param isNeedPay the isNeedPay to set
     */
    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

}
