/*
 * Result of a log-off attempt: status says whether it went through, desc carries a text, and
 * failMsgList holds the reasons when it did not.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.logoff;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注销账户的结果: status 1 已注销，0 不能注销（failMsgList 列出原因）
 */
public class AccountLogOffResponse implements Serializable {

    private int status;
    private String desc;
    /**
     * Not initialised here, so it is null until it is set.
     */
    private ArrayList<String> failMsgList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getFailMsgList() {
        return failMsgList;
    }

    public void setFailMsgList(ArrayList<String> failMsgList) {
        this.failMsgList = failMsgList;
    }
}
