/*
 * Result of hiding or showing trip addresses. It has the same shape as the rename result: a
 * boolean status that defaults to false and a message string.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.hideaddress;

import java.io.Serializable;

/**
 * 隐藏或显示行程地址的结果
 */
public class HideAddressResponse implements Serializable {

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
