/*
 * Result of renaming a family account member: a boolean status, false until set, and a message.
 * Unlike the add result, the status here is a flag, not an int code.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.editname;

import java.io.Serializable;

/**
 * 修改亲情账户成员姓名的结果
 */
public class EditNameResponse implements Serializable {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
