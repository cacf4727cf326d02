/*
 * Serializable reply for the password status query. It holds payPwdStatus (0 not set, 1 set) and
 * the account's mobile number, with plain accessors.
 */
package com.lorvalix.utcar.usercenter.rcaraccount.mapi;

import java.io.Serializable;

public class RcarPasswordStatusResponse implements Serializable{
    /**
     * 是否设置密码，0:未设置密码，1:已设置密码
     */
    private int payPwdStatus;

    private String mobile;

    public int getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(int payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
