/*
 * Serializable reply for the need-pay check. It holds a flag, a title, a description, a picture
 * location, button texts and a forward type, each behind a getter and setter.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.needpay;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class NeedPayResponse  implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int FORWARD_TO_NORMAL_TRIPLIST = 1;// tab选项卡默认显示行程单列表
    public static final int FORWARD_TO_PATRY_TRIPLIST = 2;//tab选项卡默认显示赔付单列表
    /**
     * All these fields are package-private. They default to false, empty strings and an empty
     * list, so on a fresh instance no getter returns null.
     */
    boolean isNeedPay = false;
    String title = "";
    String desc = "";
    String picLocation = "";
    ArrayList<String> buttonDesc = new ArrayList<>();

    /**
     * Defaults to 0, which matches neither FORWARD_TO_NORMAL_TRIPLIST (1) nor
     * FORWARD_TO_PATRY_TRIPLIST (2). The setter accepts any int.
     */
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
     * The accessors keep the Is prefix, so they are getIsNeedPay and setIsNeedPay.
     */
    public boolean getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }
}
