/*
 * Serializable carrier for the same upgrade check data as UpdateInfo. Here the version is kept in
 * newver and the two flags are primitive booleans. The defaults are empty strings, upgrade true
 * and focus false.
 */
package com.lorvalix.businesscomponent.upgrade;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address = "";//下载地址
    public String msg = "";//更新提示
    /**
     * New version string, with the same empty default as the other text fields.
     */
    public String newver = "";
    /**
     * Being primitive, this flag and focus can never be null, unlike the Boolean fields in
     * UpdateInfo.
     */
    public boolean upgrade = true;//true-升级      false-无需升级
    public boolean focus = false;//true-强制升级   false-普通升级


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNewver() {
        return newver;
    }

    public void setNewver(String newver) {
        this.newver = newver;
    }


    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
