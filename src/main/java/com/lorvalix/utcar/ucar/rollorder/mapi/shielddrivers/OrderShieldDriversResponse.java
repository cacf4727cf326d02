/*
 * Holds the reply listing the drivers shielded for an order, along with warning and dialog text.
 * The list starts as an empty ArrayList, so a reply with no entries reads as empty rather than
 * null, though setList can still store null; both text fields start null.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.model.ShieldDriverEntry;

import java.util.ArrayList;

/**
 * 订单屏蔽司机列表的返回
 */

public class OrderShieldDriversResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<ShieldDriverEntry> list = new ArrayList<ShieldDriverEntry>();

    /**
     * 提示信息
     */
    public String warningTxt;
    /**
     * 弹窗文案
     */
    public String dialogTxt;

    public String getWarningTxt() {
        return warningTxt;
    }

    public void setWarningTxt(String warningTxt) {
        this.warningTxt = warningTxt;
    }

    public String getDialogTxt() {
        return dialogTxt;
    }

    public void setDialogTxt(String dialogTxt) {
        this.dialogTxt = dialogTxt;
    }

    public ArrayList<ShieldDriverEntry> getList() {
        return list;
    }

    public void setList(ArrayList<ShieldDriverEntry> list) {
        this.list = list;
    }
}
