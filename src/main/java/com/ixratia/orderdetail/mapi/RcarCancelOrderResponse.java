package com.ixratia.orderdetail.mapi;

import java.io.Serializable;

/**
 * Result of a rental order's cancellation: status 0 is cancelled, anything else failed (msg says
 * why).
 */
public class RcarCancelOrderResponse implements Serializable {
    private int status;
    private String msg;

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
