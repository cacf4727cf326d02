/*
 * Result of sending electronic itineraries: an int status, where 1 means sent, and msg for the
 * user. The fields are public and have getters and setters, and status starts at 0.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 企业电子行程单发送的结果：status 1 已发送，msg 给用户看。
 */
public class EntElectronicOrderSendResponse implements Serializable {
    public int status;
    public String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
