/*
 * Texts shown before a log-off: a list of tips and one description, both filled through their
 * setters.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.logofftip;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注销账户前的提示
 */
public class AccountLogOffTipResponse implements Serializable {

    /**
     * Null until set; nothing here creates an empty list.
     */
    private ArrayList<String> tipList;
    private String desc;

    public ArrayList<String> getTipList() {
        return tipList;
    }

    public void setTipList(ArrayList<String> tipList) {
        this.tipList = tipList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
