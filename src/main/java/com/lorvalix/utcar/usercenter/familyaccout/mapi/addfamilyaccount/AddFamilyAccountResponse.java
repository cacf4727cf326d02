/*
 * Result of opening a family account: an int status, where 1 means opened, and a message that
 * gives the reason otherwise. status starts at 0, which reads as not opened.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.addfamilyaccount;

import java.io.Serializable;

/**
 * 开通亲情账户的结果: status 1 已开通，其他时 message 说明原因
 */
public class AddFamilyAccountResponse implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
