package com.ixratia.vehicle.mapi.blacklist;

import java.io.Serializable;

/**
 * Whether the user may rent: status -26 is a blacklisted user, -32 an expired ID, anything else
 * may go on; msg is the text shown with a refusal.
 */
public class GetUserInBlackListResponse implements Serializable {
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
