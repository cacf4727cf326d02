/*
 * Result of binding a company email: an int status code and the message msg that goes with it.
 * Both are public and also reachable through getters and setters.
 */
package com.lorvalix.utcar.usercenter.company.response;

import java.io.Serializable;

/**
 * 企业邮箱绑定的结果：status 与说明 msg。
 */
public class CompanyEmailBindResponse implements Serializable {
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
