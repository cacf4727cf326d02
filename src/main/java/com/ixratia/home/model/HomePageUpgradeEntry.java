/*
 * Serializable bean for version-upgrade content: a message, a new version number, an address and
 * two boolean flags.
 */
package com.ixratia.home.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * UpgradeEntry 版本更新内容
 */
public class HomePageUpgradeEntry implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read through isFocus and written through setIsFocus, whose parameter is named force; false
     * until set.
     */
    private boolean isFocus;

    private String msg;
    private int newver;
    private String address;
    /**
     * Paired with isUpgrade and setIsUpgrade in the same way; also false until set.
     */
    private boolean isUpgrade;

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean force) {
        isFocus = force;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getNewver() {
        return newver;
    }

    public void setNewver(int newver) {
        this.newver = newver;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

}
