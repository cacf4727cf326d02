/*
 * Result of removing a family account: a boolean status and a message. Its getter is named
 * isStatus, while the edit-name and hide-address results name theirs getStatus.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.unbindfamilyaccout;

import java.io.Serializable;

/**
 * 解除亲情账户的结果
 */
public class UnbindResponse implements Serializable {

    private boolean status;
    private String message;

    public boolean isStatus() {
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
