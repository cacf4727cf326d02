/*
 * Data holder for the mailing-address list reply: buttonStatus, the addTip text and the
 * postalInfoList of MailAddressModel entries. The fields are public and also have getters and
 * setters, so both routes read and write the same values; postalInfoList has no default and stays
 * null until set.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.mailaddr;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.usercenter.setting.model.MailAddressModel;

import java.util.ArrayList;

/**
 * 邮寄地址列表
 */
public class MailAddrListHttpResponse extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int buttonStatus;
    /**
     * 文案
     */
    public String addTip;
    /**
     *  邮寄地址信息
     */
    public ArrayList<MailAddressModel> postalInfoList;

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getAddTip() {
        return addTip;
    }

    public void setAddTip(String addTip) {
        this.addTip = addTip;
    }

    public ArrayList<MailAddressModel> getPostalInfoList() {
        return postalInfoList;
    }

    public void setPostalInfoList(ArrayList<MailAddressModel> postalInfoList) {
        this.postalInfoList = postalInfoList;
    }
}
