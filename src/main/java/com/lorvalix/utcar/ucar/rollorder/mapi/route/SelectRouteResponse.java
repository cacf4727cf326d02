package com.lorvalix.utcar.ucar.rollorder.mapi.route;

import java.io.Serializable;

/**
 * The answer to choosing a route: code 100 refused (msg tells why), 101 or 102 taken with a
 * notice to show, anything else taken.
 */
public class SelectRouteResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
