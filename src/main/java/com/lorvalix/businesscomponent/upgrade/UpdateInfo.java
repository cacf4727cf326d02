/*
 * Serializable holder for the result of an upgrade check: download address, prompt message, new
 * version string, whether an upgrade applies and whether it is forced. With its defaults (empty
 * strings, upgrade true, focus false), a fresh instance describes an optional upgrade with no
 * details filled in.
 */
package com.lorvalix.businesscomponent.upgrade;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address = "";                //下载地址
    public String msg = "";                    //更新提示
    public String newVersion = "";             //新版本号
    /**
     * This is a boxed Boolean, as is focus, so a setter can store null. A caller that unboxes the
     * getter's result would then get a NullPointerException.
     */
    public Boolean upgrade = true;           //true-升级      false-无需升级
    public Boolean focus = false;            //true-强制升级   false-普通升级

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

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }


    public Boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }

    public Boolean isFocus() {
        return focus;
    }

    public void setFocus(Boolean focus) {
        this.focus = focus;
    }
}
